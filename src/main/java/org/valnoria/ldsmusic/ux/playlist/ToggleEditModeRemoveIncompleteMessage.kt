/*
 * Composable lambda that reads the remove-incomplete dialog's message string; stringResource
 * requires it to run inside composition.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val ToggleEditModeRemoveIncompleteMessage2: @Composable () -> String = {
  stringResource(id = R.string.playlist_remove_incomplete_dialog_message)
}
