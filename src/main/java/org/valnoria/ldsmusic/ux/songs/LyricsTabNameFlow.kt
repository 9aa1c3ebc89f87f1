/*
 * Wraps a song-result state flow so each collection runs the lyrics tab name mapping, emitting one
 * resource id per state value.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.repository.SongResult

class LyricsTabNameFlow(private val sourceFlow: StateFlow<List<SongResult>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        sourceFlow.collect(LyricsTabNameCollector(collector))
    }
}
