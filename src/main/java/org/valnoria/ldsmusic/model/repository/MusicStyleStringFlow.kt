/*
 * Maps each nullable string from the wrapped flow to a MusicStyle, with one emission for each
 * upstream value, in the same order.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.data.MusicStyle

internal class MusicStyleStringFlow(private val flow: Flow<String?>): Flow<MusicStyle> {
    override suspend fun collect(collector: FlowCollector<MusicStyle>) {
        flow.collect {
            collector.emit(
                try {
                    // Null, or an unknown name such as "xyz", gives MusicStyle.DEFAULT.
                    if (it != null) MusicStyle.valueOf(it) else MusicStyle.DEFAULT
                } catch (e: IllegalArgumentException) {
                    MusicStyle.DEFAULT
                }
            )
        }
    }
}
