/*
 * Deletes the selected items from this playlist, then clears the selection so it no longer holds
 * removed ids.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.update

suspend fun PlaylistSongsViewModel.onRemoveSelectedPlaylistItemsConfirmed() {
    val selectedItemsToRemove = selectedPlaylistItemsIdsFlow.value

    playlistRepository.deletePlaylistItemsByIds(playlistId, selectedItemsToRemove)

    selectedPlaylistItemsIdsFlow.update { emptyList() }
}
