/*
 * Turns the audio media types of a set of documents into filter chips, and narrows document ids to
 * the chips picked. Both invoke overloads load types from CatalogRepository and pass them to
 * getChipItems, which writes the chip list into the inherited chipItemsFlow and returns that flow.
 * filteredDocumentIds reads the inherited selectedMediaChipOptions.
 */
package org.valnoria.ldsmusic.domain.filterchips

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes

class AudioTypesFilterChipsUseCase(
    private val application: Application,
    private val catalogRepository: CatalogRepository,
) : FilterChipsUseCase() {

    suspend operator fun invoke(publicationId: PublicationId, type: String): Flow<List<ChipItem>> {
        // Passes type as the locale argument of the overload below.
        val documentIds = catalogRepository.findAllDocumentsByPublicationId(type, publicationId).map { it.id }
        return invoke(type, documentIds)
    }

    /**
     * A null type result counts as no types, and a null chip state is emitted as an empty list.
     */
    suspend operator fun invoke(locale: String, documentIds: List<DocumentId>): Flow<List<ChipItem>> =
        getChipItems(catalogRepository.findAllAudioTypesByDocumentIds(locale, documentIds).orEmpty())
            .map { it.orEmpty() }

    fun getChipItems(audioTypes: List<DocumentMediaType>): MutableStateFlow<List<ChipItem>?> {
        // Keep the current chips when they already hold the options of these audio types
        val optionsCount = chipItemsFlow.value?.count { it.isOption } ?: 0
        // An empty input always rebuilds the list, even when the current list would match.
        if (chipItemsFlow.value != null && audioTypes.isNotEmpty() && optionsCount == audioTypes.size &&
            chipItemsFlow.value?.mapNotNull { (it as? ChipItem.Selectable)?.item }?.toSet() == audioTypes.toMediaChipOptions().toSet()
        ) {
            return chipItemsFlow
        }

        // Both sorts are stable, so chips are grouped by groupId and ordered by sortOrder inside a
        // group: (g1,s2),(g0,s1),(g1,s0) becomes (g0,s1),(g1,s0),(g1,s2).
        val options = audioTypes.toMediaChipOptions()
            .sortedBy { it.sortOrder }.sortedBy { it.groupId }

        chipItemsFlow.value = buildList {
            add(
                ChipItem.Category(
                    application.getString(R.string.filter_chip_audio),
                    application.getString(R.string.filter_chip_audio_all),
                    null,
                    true
                )
            )
            options.forEachIndexed { index, option ->
                val previousOption = options.getOrNull(index - 1)
                // In that example one divider follows (g0,s1).
                if (previousOption != null && option.groupId != previousOption.groupId) {
                    add(ChipItem.Divider)
                }
                add(ChipItem.Selectable(text = application.getString(option.nameId), item = option))
            }
        }
        return chipItemsFlow
    }

    suspend fun filteredDocumentIds(
        locale: String,
        documentIds: List<DocumentId>,
    ): List<DocumentId> {
        // Without a selection the ids come back unchanged.
        if (selectedMediaChipOptions.isNullOrEmpty()) {
            return documentIds
        }

        // If the locale has no media DAO, the result is an empty list, not the input ids.
        return catalogRepository.documentMediaDao(locale)?.filterDocumentIdsByMediaTypes(
            documentIds = documentIds,
            mediaTypes = selectedMediaChipOptions?.toDocumentMediaTypes().orEmpty(),
        ).orEmpty()
    }

}
