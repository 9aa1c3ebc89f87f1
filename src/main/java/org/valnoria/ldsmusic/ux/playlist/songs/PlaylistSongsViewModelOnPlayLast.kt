package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

suspend fun PlaylistSongsViewModel.onPlayLast(playlistItem: PlaylistItem) {
    // Any message the use case reports is shown through the snackbar controller.
    playLastUseCase(
        playlistItem.locale,
        playlistItem.documentId,
        playlistItem.documentMediaType,
        hasSongLookahead = { it.hasCompleteDocuments },
    ) { message ->
        snackbarController.show(message)
    }
}
