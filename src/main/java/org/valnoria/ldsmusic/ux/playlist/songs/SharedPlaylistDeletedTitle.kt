/*
 * Holds a composable lambda resolving the share-not-available string, used as a title.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val SharedPlaylistDeletedTitle = @Composable {
    stringResource(R.string.playlist_share_not_available)
}
