package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.repository.SongRequest

/**
 * Wraps one song request; invoke suspends until the repository flow completes, because collect
 * returns only then.
 */
private class SongsPagerLoadSongsFlow(private val model: SongsPagerViewModel, private val request: SongRequest) {
    // Re-emits the repository's songs into the collector, using a fresh list for each collection
    suspend fun invoke(collector: FlowCollector<List<SongFts>>): Unit = model.songRepository.loadSongFlow(request)
            .collect(SongsPagerLoadSongsFlowCollector(
                list = ArrayList(),
                collector = collector))
}
