package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of downloaded audio emitted by the upstream flow to their document ids.
 */
internal class TopicDownloadedIdsFlow(
    private val upstream: Flow<*>,
) : Flow<List<String>> {
    /**
     * Emits one id list per upstream list in the same order, and an empty list yields an empty
     * list.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(DownloadedIdsCollector(collector))
    }
}
