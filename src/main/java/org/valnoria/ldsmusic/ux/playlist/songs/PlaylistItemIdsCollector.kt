/*
 * Forwards each playlist-with-items value downstream as the list of its items' document id values.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistItemIdsCollector(private val collector: FlowCollector<List<String>?>) : FlowCollector<PlaylistWithPlaylistItems> {
    override suspend fun emit(value: PlaylistWithPlaylistItems) {
        // The list order follows playlistItems, and no items gives an empty list, not null.
        collector.emit(value.playlistItems.map { it.documentId.value })
    }
}
