/*
 * Composable lambda that resolves the remove-incomplete dialog title from the playlist-songs
 * string resource during composition.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val ToggleEditModeRemoveIncompleteTitle2: @Composable () -> String = {
  stringResource(id = R.string.playlist_songs_remove_incomplete_dialog_title)
}
