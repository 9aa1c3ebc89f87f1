/*
 * Converts each emitted list into a new Compose snapshot state list before forwarding it, so
 * downstream code receives a mutable, observable copy.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import kotlinx.coroutines.flow.FlowCollector

class SongsStateCollector<T>(private val collector: FlowCollector<SnapshotStateList<T>>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        collector.emit(value.toMutableStateList())
    }
}
