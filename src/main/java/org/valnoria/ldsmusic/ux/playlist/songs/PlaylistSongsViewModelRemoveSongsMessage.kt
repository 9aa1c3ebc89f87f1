/*
 * Supplies the localized message asking to remove songs, which can only be read inside
 * composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val playlistSongsRemoveSongsMessage: String
    get() = stringResource(R.string.playlist_songs_remove_songs_message)
