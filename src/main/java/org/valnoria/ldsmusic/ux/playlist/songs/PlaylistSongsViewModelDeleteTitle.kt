/*
 * Supplies the localized title of the playlist delete dialog, resolved from resources during
 * composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val PlaylistSongsViewModel.deleteDialogTitle: String
    inline get() = stringResource(R.string.playlist_remove_playlists)
