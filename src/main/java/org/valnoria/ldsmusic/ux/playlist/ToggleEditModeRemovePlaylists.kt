/*
 * Composable lambda that returns the localized remove-playlists label; it can only be called from
 * composable code because stringResource is composable.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val ToggleEditModeRemovePlaylists: @Composable () -> String = {
  stringResource(id = R.string.playlist_remove_playlists)
}
