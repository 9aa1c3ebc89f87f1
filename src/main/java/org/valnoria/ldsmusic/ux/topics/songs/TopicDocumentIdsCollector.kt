package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

/**
 * Loads all documents of the model's topic for each received locale and emits their document ids.
 */
internal class TopicDocumentIdsCollector(
    private val collector: FlowCollector<List<String>>,
    private val model: SongsByTopicViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The upstream is untyped, so a value that isn't a LegacyLocaleCode fails here with a
        // ClassCastException.
        val localeCode = value as LegacyLocaleCode
        val result = model.catalogRepository.getAllDocuments(
            localeCode.value, model.topicId
        ).map { it.documentId.value }
        collector.emit(result)
    }
}
