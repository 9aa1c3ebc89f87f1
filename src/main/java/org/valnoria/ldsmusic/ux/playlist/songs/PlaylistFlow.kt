/*
 * Views a state flow of playlists with items as a flow of bare playlists, collecting the source
 * through PlaylistCollector.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistFlow(private val flow: StateFlow<PlaylistWithPlaylistItems?>) : Flow<Playlist?> {
    override suspend fun collect(collector: FlowCollector<Playlist?>) {
        // Collecting a state flow never completes, so this call returns only on cancellation.
        flow.collect(PlaylistCollector(collector))
    }
}
