package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ReadonlyStateFlow

/**
 * Emits a string resource id for the lyrics tab title.
 */
class LyricsTabNameFlow(private val sourceFlow: ReadonlyStateFlow<List<MessageResult<*>>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        sourceFlow.collect(LyricsTabNameCollector(collector))
    }
}
