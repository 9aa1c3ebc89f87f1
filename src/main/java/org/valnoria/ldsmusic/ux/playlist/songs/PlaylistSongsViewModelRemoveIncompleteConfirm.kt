/*
 * Supplies the localized confirm label for the incomplete-removal dialog, which can only be read
 * inside composition.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R

@get:Composable
internal val playlistSongsRemoveIncompleteConfirm: String
    get() = stringResource(R.string.playlist_songs_remove_incomplete_dialog_action_confirm)
