package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

suspend fun PlaylistSongsViewModel.onPlaySong(
    playlistItem: PlaylistItem,
) {
    // Unlike play next and play last, this also passes the item's playlist position.
    playSongUseCase(
        playlistItem.locale,
        playlistItem.documentId,
        playlistItem.position,
        playlistItem.documentMediaType,
        hasSongLookahead = { it.hasCompleteDocuments },
    ) { message ->
        snackbarController.show(message)
    }
}
