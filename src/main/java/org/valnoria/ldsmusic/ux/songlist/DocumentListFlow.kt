/*
 * Narrows a document list through the topic, feature and audio-type chip filters in turn, each
 * taking the ids left by the one before, then turns the remaining documents into list rows keyed
 * by section header, in their original order.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.ui.ListElement

class DocumentListFlow(
    private val viewModel: SongListViewModel,
) {
    suspend operator fun invoke(
        localeCode: LegacyLocaleCode,
        documents: List<DocumentView>,
        trigger: Int
    ): List<ListElement.Item<DocumentView>> {
        val value = localeCode.value
        var documentIds = documents.map { it.id }
        documentIds = viewModel.topicsFilterChipsUseCase.filteredDocumentIds(localeCode, documentIds)
        documentIds = viewModel.featuresFilterChipsUseCase.filteredDocumentIds(value, documentIds)
        documentIds = viewModel.audioTypesFilterChipsUseCase.filteredDocumentIds(value, documentIds)
        // Also sets whether the play section shows: true only when the catalog finds at least one
        // audio type for the remaining ids.
        viewModel.showPlaySectionFlow.value =
            !viewModel.catalogRepository.findAllAudioTypesByDocumentIds(value, documentIds)
                .isNullOrEmpty()
        return documents.filter { document ->
            documentIds.any { it == document.id }
        }.map { document -> ListElement.Item(document.sectionHeader ?: "", document) }
    }
}
