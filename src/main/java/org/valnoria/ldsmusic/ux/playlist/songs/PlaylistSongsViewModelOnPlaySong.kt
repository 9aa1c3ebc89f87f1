/*
 * Starts playback of one playlist item, passing its position along with its locale, document id
 * and media type. Dialogs go through dialogUiStateFlow and are dismissed by the callback.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

suspend fun PlaylistSongsViewModel.onPlaySong(
    playlistItem: PlaylistItem,
) {
    playSongUseCase(
        playlistItem.locale.value,
        playlistItem.documentId,
        playlistItem.position,
        mediaType = playlistItem.documentMediaType,
        showDialog = { dialogUiStateFlow.value = it },
    ) {
        dialogUiStateFlow.dismissDialog()
    }
}
