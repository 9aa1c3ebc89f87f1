/*
 * For the given string, asks the repository for a playlists-with-items flow and forwards all of
 * its emissions to the collector.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistsWithItemsFlatMap(
    private val model: PlaylistsViewModel,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<PlaylistWithPlaylistItems>?>, it: String) {
        model.isPreparingSongList.value = true
        val flow = model.playlistRepository.getPlaylistsWithPlaylistItemsFlow(it)
        // The busy flag covers only obtaining the flow and is cleared before emitAll, which
        // suspends while the repository flow emits.
        model.isPreparingSongList.value = false
        flowCollector.emitAll(flow)
    }
}
