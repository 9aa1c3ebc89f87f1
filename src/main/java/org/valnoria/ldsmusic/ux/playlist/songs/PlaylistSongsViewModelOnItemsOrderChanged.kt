/*
 * Moves one playlist item to a new position and saves the new order; an out-of-range position is
 * only logged, and nothing is saved.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.firstOrNull

suspend fun PlaylistSongsViewModel.onItemsOrderChanged(
    fromPosition: Int,
    toPosition: Int,
) {
    try {
        val items = playListItemsFlow.firstOrNull().orEmpty().toMutableList()

        val fromItem = items[fromPosition]

        // Removing first shifts later indexes: moving 0 to 2 in [A,B,C] gives [B,C,A].
        items.removeAt(fromPosition)
        items.add(toPosition, fromItem)

        playlistRepository.savePlaylistItemsOrder(items)
    } catch (e: IndexOutOfBoundsException) {
        Logger.e(e) { "Index out of bounds" }
    }
}
