/*
 * Composable lambda resolving the downloads_delete_action_incomplete string resource; it must be
 * invoked within a composition.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val DownloadsViewModelOnToggleEditMode2: @Composable () -> String = {
  stringResource(R.string.downloads_delete_action_incomplete)
}
