package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.ldsmusic.model.repository.SongRequest

/**
 * Wraps one song request; invoke suspends until the repository flow completes, because collect
 * returns only then.
 */
internal class SongsPagerLoadSongsFlow(private val model: SongsPagerViewModel, private val request: SongRequest) : Flow<List<SongResult>> {
    // Re-emits the repository's songs into the collector, using a fresh list for each collection
    override suspend fun collect(collector: FlowCollector<List<SongResult>>): Unit = model.songRepository.loadSongFlow(request)
            .collect(SongsPagerViewModelLoadSongsFlowCollector(
                songsResults = ArrayList(),
                flowCollector = collector))
}
