/*
 * Composable lambda that returns the downloads_delete_selected_dialog_action_confirm string
 * resource; it must be called during composition.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val DownloadsViewModelOnToggleEditMode3: @Composable () -> String = {
  stringResource(R.string.downloads_delete_selected_dialog_action_confirm)
}
