/*
 * Composable lambda that resolves the playlist_songs_remove_incomplete_dialog_title string
 * resource; it can only run during composition.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val DownloadsViewModelOnToggleEditMode1: @Composable () -> String = {
  stringResource(R.string.playlist_songs_remove_incomplete_dialog_title)
}
