/*
 * Holds a composable lambda that resolves the shared-playlist-deleted message string.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val SharedPlaylistDeletedDescription = @Composable {
    stringResource(R.string.playlist_share_deleted)
}
