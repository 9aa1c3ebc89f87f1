/*
 * Adapts a collector of playlists so it can receive playlist-with-items values, forwarding only
 * the playlist part.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistCollector(private val collector: FlowCollector<Playlist?>) : FlowCollector<PlaylistWithPlaylistItems?> {
    override suspend fun emit(value: PlaylistWithPlaylistItems?) {
        // A null input is forwarded as null.
        collector.emit(value?.playlist)
    }
}
