/*
 * For one locale, streams the model's topic title from the catalog repository and unwraps each
 * emitted value to a plain string.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.domain.LegacyLocaleCode

internal class TopicTitleFlatMapLatest(
    private val model: SongsByTopicViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<String>, locale: LegacyLocaleCode) {
        val topicTitleFlow = model.catalogRepository.getTopicTitleFlow(locale.value, model.topicId)
        // Suspends until the title flow ends or the calling coroutine is cancelled.
        collector.emitAll(topicTitleFlow.map { it.value })
    }
}
