/*
 * Builds topic filter chips for a set of catalog documents and uses the chosen topics to narrow
 * playlist items and document ids. The invoke overloads load the topics through the repository and
 * write the chip list into the inherited chipItemsFlow only when the topic set differs from what
 * it holds. The filter methods read the selection at call time through getSelectedTopicIds and
 * return their input unchanged when nothing is selected. A separate state flow holds the topic
 * search text.
 */
package org.valnoria.ldsmusic.domain.filterchips

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import java.util.Locale

class TopicsFilterChipsUseCase(
    private val application: Application,
    private val catalogRepository: CatalogRepository,
) : FilterChipsUseCase() {

    /**
     * Starts empty and is written only by topicFilterQueryChanged.
     */
    private val _querySearchFlow = MutableStateFlow("")
    val querySearchFlow = _querySearchFlow.asStateFlow()

    suspend fun invoke(
        localeTag: LegacyLocaleCode?,
        publicationId: PublicationId?,
    ): Flow<List<ChipItem>> {
        // A null locale becomes an empty language string here and in the other overload.
        val documents = catalogRepository.findAllDocumentsByPublicationId(
            lang = localeTag?.value.orEmpty(),
            publicationId = publicationId,
        )

        return invoke(localeTag, documents.map { it.id })
    }

    suspend fun invoke(localeId: LegacyLocaleCode?, documentIds: List<DocumentId>): Flow<List<ChipItem>> {
        // A null result counts as no topics, so the chips end up as just the header.
        val allTopics = catalogRepository.getAllTopicsForDocuments(localeId?.value.orEmpty(), documentIds) ?: emptyList()

        // Rebuild the chips only when the topic options have changed
        val currentOptionsCount = chipItemsFlow.value?.count { it.isOption } ?: 0
        // An empty topic list always rebuilds, leaving only the header. The same set of topics
        // keeps the old chips and their selection.
        val listsAreEqual = chipItemsFlow.value != null &&
                allTopics.isNotEmpty() &&
                currentOptionsCount == allTopics.size &&
                chipItemsFlow.value?.filter { it.isOption }?.map { ((it as? ChipItem.Selectable)?.item as? Topic)?.id } == allTopics.map { it.id }

        // Ids are compared in order: chips holding topics [3, 7] against loaded [3, 7] keep the
        // old list and its selection, while [7, 3] rebuilds it.
        if (!listsAreEqual) {
            val categoryHeader: ChipItem = ChipItem.Category(
                application.getString(R.string.filter_chip_topics),
                application.getString(R.string.filter_chip_topics_all),
                null,
                true,
            )

            val list = mutableListOf<ChipItem>()
            list.add(categoryHeader)
            list.addAll(
                allTopics.map {
                    // Only the first character is upper-cased, with the root locale, so "faith"
                    // shows as "Faith".
                    ChipItem.Selectable(it.name.value.replaceFirstChar { c -> c.uppercase(Locale.ROOT) }, item = it)
                }
            )

            chipItemsFlow.value = list
        }

        // A null chip list is exposed as an empty list.
        return chipItemsFlow.map { it ?: emptyList() }
    }

    suspend fun filterPlaylistItems(playlistItems: List<PlaylistItem>): List<PlaylistItem> {
        if (getSelectedTopicIds().isEmpty()) return playlistItems

        // Each item costs one repository count query, and the selected ids are rebuilt for every
        // item; an item stays when its document has at least one selected topic.
        val filteredPlaylistItems = playlistItems.filter { playlistItem ->
            val count = catalogRepository.documentTopicCount(
                lang = playlistItem.locale.value,
                documentId = playlistItem.documentId,
                topicIds = getSelectedTopicIds()
            )
            count > 0
        }
        return filteredPlaylistItems
    }

    suspend fun filteredDocumentIds(localeId: LegacyLocaleCode?, documentIds: List<DocumentId>): List<DocumentId> {
        if (getSelectedTopicIds().isEmpty()) return documentIds

        // With no catalog database for the language, the result is an empty list rather than the
        // input ids.
        val catalogTopicDao = catalogRepository.catalogDatabase(localeId?.value.orEmpty())?.topicDao()
        return catalogTopicDao?.filterDocumentIdsByTopicIds(documentIds, getSelectedTopicIds()) ?: emptyList()
    }

    /**
     * Selected chips whose item is not a Topic, such as the header, add nothing.
     */
    fun getSelectedTopicIds(): ArrayList<TopicId> {
        val topicIds = ArrayList<TopicId>()
        selectedChipItems().forEach { chipItem ->
            (chipItem.item as? Topic)?.id?.let {
                topicIds.add(it)
            }
        }
        return topicIds
    }

    fun topicFilterQueryChanged(query: String) {
        _querySearchFlow.value = query
    }
}
