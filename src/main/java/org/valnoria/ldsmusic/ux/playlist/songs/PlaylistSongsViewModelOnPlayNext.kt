/*
 * Queues a playlist item's song to play next. Any dialog the use case shows goes into
 * dialogUiStateFlow, and the trailing callback dismisses it.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

suspend fun PlaylistSongsViewModel.onPlayNext(playlistItem: PlaylistItem) {
    playNextUseCase(
        playlistItem.locale.value,
        playlistItem.documentId,
        playlistItem.documentMediaType,
        showDialog = { dialogUiStateFlow.value = it },
    ) {
        dialogUiStateFlow.dismissDialog()
    }
}
