package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Maps each locale emitted by the upstream state flow to the document ids of the model's topic.
 */
internal class TopicDocumentIdsFlow(
    private val upstream: MutableStateFlow<*>,
    private val model: SongsByTopicViewModel,
) : Flow<List<String>> {
    /**
     * This never completes on its own, because collecting a state flow never ends, and each new
     * locale value reruns the query.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        upstream.collect(TopicDocumentIdsCollector(collector, model))
    }
}
