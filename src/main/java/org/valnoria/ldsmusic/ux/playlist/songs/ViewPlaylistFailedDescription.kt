/*
 * Holds a composable lambda that resolves the view-unavailable description from string resources.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

internal val ViewPlaylistFailedDescription = @Composable {
    stringResource(R.string.playlist_share_view_unavailable_description)
}
