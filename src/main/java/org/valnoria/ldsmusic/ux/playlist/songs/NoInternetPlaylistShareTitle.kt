/*
 * Holds a composable lambda that resolves the no-internet playlist-share title string.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val NoInternetPlaylistShareTitle = @Composable {
    stringResource(R.string.playlist_share_no_internet_title)
}
