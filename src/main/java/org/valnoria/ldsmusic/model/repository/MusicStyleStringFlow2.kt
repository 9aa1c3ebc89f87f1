/*
 * Turns every nullable string of the wrapped flow into a MusicStyle; nothing runs until collect is
 * called, and each call collects the source again.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.data.MusicStyle

internal class MusicStyleStringFlow2(private val flow: Flow<String?>): Flow<MusicStyle> {
    override suspend fun collect(collector: FlowCollector<MusicStyle>) {
        flow.collect {
            collector.emit(
                try {
                    if (it != null) MusicStyle.valueOf(it) else MusicStyle.DEFAULT
                } catch (e: IllegalArgumentException) {
                    // An unmatched name becomes DEFAULT instead of failing the collector.
                    MusicStyle.DEFAULT
                }
            )
        }
    }
}
