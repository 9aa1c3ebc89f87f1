/*
 * Converts every nullable string the wrapped flow emits into a MusicBackground; nothing runs until
 * collect is called, and each call collects the source again.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.prefs.MusicBackground

internal class MusicBackgroundStringFlow2(private val flow: Flow<String?>): Flow<MusicBackground> {
    override suspend fun collect(collector: FlowCollector<MusicBackground>) {
        flow.collect {
            collector.emit(
                try {
                    if (it != null) MusicBackground.valueOf(it) else MusicBackground.DEVICE_DEFAULT
                } catch (e: IllegalArgumentException) {
                    // Only IllegalArgumentException is caught, so an unmatched name becomes
                    // DEVICE_DEFAULT instead of ending the flow.
                    MusicBackground.DEVICE_DEFAULT
                }
            )
        }
    }
}
