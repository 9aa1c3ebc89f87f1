package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

suspend fun PlaylistSongsViewModel.onPlayNext(playlistItem: PlaylistItem) {
    // Same arguments as play last; reported messages go to the snackbar.
    playNextUseCase(
        playlistItem.locale,
        playlistItem.documentId,
        playlistItem.documentMediaType,
        hasSongLookahead = { it.hasCompleteDocuments },
    ) { message ->
        snackbarController.show(message)
    }
}
