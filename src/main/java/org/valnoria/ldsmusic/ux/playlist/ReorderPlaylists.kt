/*
 * Moves one playlist to a new position in the current list and saves the resulting order.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun PlaylistsViewModel.reorderPlaylists(fromPosition: Int, toPosition: Int) {
    val mutableList = playlistItemsFlow.firstOrNull().orEmpty().toMutableList()
    // Remove then insert: for [A, B, C], moving 0 to 2 gives [B, C], then [B, C, A]; positions
    // outside the list throw.
    val remove = mutableList.removeAt(fromPosition)
    mutableList.add(toPosition, remove)
    playlistRepository.savePlaylistOrder(ArrayList(mutableList.map { it.playlist }))
}
