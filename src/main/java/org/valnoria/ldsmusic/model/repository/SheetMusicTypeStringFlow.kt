/*
 * Converts each nullable string of the wrapped flow into a SheetMusicType; nothing is read until
 * collect runs, and each call reads the source again.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.data.SheetMusicType

internal class SheetMusicTypeStringFlow(private val flow: Flow<String?>): Flow<SheetMusicType> {
    override suspend fun collect(collector: FlowCollector<SheetMusicType>) {
        flow.collect {
            collector.emit(
                try {
                    if (it != null) SheetMusicType.valueOf(it) else SheetMusicType.Default
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException from valueOf is caught here; a rejected name
                    // becomes Default.
                    SheetMusicType.Default
                }
            )
        }
    }
}
