/*
 * Reduces each playlist-with-items value to a flag telling whether its playlist's share status is
 * SHARED_WITH_ME.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class SharedWithMeCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PlaylistWithPlaylistItems?> {
    override suspend fun emit(value: PlaylistWithPlaylistItems?) {
        // A null value gives false rather than an error.
        collector.emit(value?.playlist?.sharedStatus == ShareStatusType.SHARED_WITH_ME)
    }
}
