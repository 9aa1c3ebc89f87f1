/*
 * Collects song results one at a time, appends each one to a shared list and sends the whole list
 * gathered so far downstream.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.repository.SongResult

internal class SongsPagerViewModelLoadSongsFlowCollector : FlowCollector<SongResult> {
    private val songsResults: kotlin.collections.MutableList<SongResult>

    private val flowCollector: FlowCollector<List<SongResult>>

    constructor(songsResults: kotlin.collections.MutableList<SongResult>, flowCollector: FlowCollector<List<SongResult>>) {
        this.songsResults = songsResults
        this.flowCollector = flowCollector
    }

    public override suspend fun emit(value: SongResult): Unit {
        songsResults.add(value)
        // A copy is emitted so that later additions do not change lists that were already sent.
        // For example, results A and then B emit [A] and then [A, B].
        flowCollector.emit(songsResults.toList())
    }
}
