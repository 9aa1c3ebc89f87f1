/*
 * Composable lambda that reads the localized label text for the remove-playlists button.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

private val removePlaylistsButton: @Composable () -> String = {
    stringResource(R.string.playlist_remove_playlists)
}
