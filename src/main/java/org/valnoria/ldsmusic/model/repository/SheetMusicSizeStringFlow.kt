/*
 * Maps each nullable string from the wrapped flow to a SheetMusicSize and emits it, keeping
 * upstream order with one output for each input.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.data.SheetMusicSize

internal class SheetMusicSizeStringFlow(private val flow: Flow<String?>): Flow<SheetMusicSize> {
    override suspend fun collect(collector: FlowCollector<SheetMusicSize>) {
        flow.collect {
            collector.emit(
                try {
                    // Null, or a name that valueOf rejects, yields SheetMusicSize.Default.
                    if (it != null) SheetMusicSize.valueOf(it) else SheetMusicSize.Default
                } catch (e: IllegalArgumentException) {
                    SheetMusicSize.Default
                }
            )
        }
    }
}
