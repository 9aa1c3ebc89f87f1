/*
 * Maps each list emitted upstream to a Compose SnapshotStateList for observable UI state, and
 * passes a null upstream value on as null.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

class PlaylistsStateMapFlow(
    private val upstream: Flow<List<PlaylistWithPlaylistItems>?>,
) : Flow<SnapshotStateList<PlaylistWithPlaylistItems>?> {
    override suspend fun collect(collector: FlowCollector<SnapshotStateList<PlaylistWithPlaylistItems>?>) = upstream.collect {
        // A new state list is built for each emission, so changes made to an earlier list do not
        // carry over to the next.
        val mutable = it?.toMutableStateList()
        collector.emit(mutable)
    }
}
