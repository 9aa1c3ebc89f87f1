/*
 * Views a flow of playlists with items as a flow of their item document id lists, wrapping each
 * downstream collector in PlaylistItemIdsCollector.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistItemIdsFlow(private val flow: Flow<PlaylistWithPlaylistItems>) : Flow<List<String>?> {
    override suspend fun collect(collector: FlowCollector<List<String>?>) {
        flow.collect(PlaylistItemIdsCollector(collector))
    }
}
