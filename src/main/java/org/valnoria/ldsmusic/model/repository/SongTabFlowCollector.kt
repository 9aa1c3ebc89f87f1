/*
 * Converts each emitted string to a SongTab by its enum constant name and forwards the result
 * downstream.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.ux.songs.SongTab

class SongTabFlowCollector(
    private val collector: FlowCollector<SongTab>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) = collector.emit(
        try {
            // A null value and a name that matches no constant, where valueOf throws
            // IllegalArgumentException, both give SongTab.Default.
            value?.let { SongTab.valueOf(value) } ?: SongTab.Default
        } catch (ex: IllegalArgumentException) {
            SongTab.Default
        }
    )

}
