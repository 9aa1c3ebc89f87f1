/*
 * Forwards every song-result list from a given song UI state's flow to the collector, suspending
 * until that flow completes.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.ldsmusic.ux.songs.song.SongUiState

class SongResultsFlowSelector {
    suspend operator fun invoke(collector: FlowCollector<List<SongResult>>, state: SongUiState) {
        collector.emitAll(state.songResultsFlow)
    }
}
