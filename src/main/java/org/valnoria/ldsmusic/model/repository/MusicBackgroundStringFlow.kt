/*
 * Maps each nullable string from the wrapped flow to a MusicBackground, emitting one value for
 * each upstream value, in the same order.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.prefs.MusicBackground

internal class MusicBackgroundStringFlow(private val flow: Flow<String?>): Flow<MusicBackground> {
    override suspend fun collect(collector: FlowCollector<MusicBackground>) {
        flow.collect {
            collector.emit(
                try {
                    // Null, or a name that valueOf rejects such as "xyz", both fall back to
                    // DEVICE_DEFAULT.
                    if (it != null) MusicBackground.valueOf(it) else MusicBackground.DEVICE_DEFAULT
                } catch (e: IllegalArgumentException) {
                    MusicBackground.DEVICE_DEFAULT
                }
            )
        }
    }
}
