/*
 * Views a state flow of plain lists as a flow of Compose snapshot state lists, converting each
 * value through SongsStateCollector.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SongsStateFlow<T>(private val flow: StateFlow<List<T>>) : Flow<SnapshotStateList<T>> {
    override suspend fun collect(collector: FlowCollector<SnapshotStateList<T>>) {
        // This returns only when cancelled, because state flows never complete.
        flow.collect(SongsStateCollector(collector))
    }
}
