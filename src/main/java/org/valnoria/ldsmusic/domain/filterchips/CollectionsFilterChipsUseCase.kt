/*
 * Builds filter chips from the library catalog folders of a locale and uses the user's chip
 * selection to narrow lists of document ids. invoke stores the chip list in the inherited
 * chipItemsFlow, and filteredDocumentIds reads the selection back through selectedChipItems, so
 * chips must be built before filtering does anything.
 */
package org.valnoria.ldsmusic.domain.filterchips

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem

class CollectionsFilterChipsUseCase(
    private val application: Application,
    val catalogRepository: CatalogRepository,
) : FilterChipsUseCase() {

    suspend fun filteredDocumentIds(language: String, documentIds: List<DocumentId>): List<DocumentId> {
        val catalogFolderViewItems = selectedChipItems().mapNotNull { (it.item as? CatalogFolderItemView) }
        // With no folder chip selected, the input ids pass through unchanged.
        if (catalogFolderViewItems.isEmpty()) return documentIds
        val publicationIds = catalogRepository.getAllPublicationIdsInFolders(language, catalogFolderViewItems)
        // If no document DAO exists for the language, the list is empty and every id is filtered
        // out.
        val catalogDocumentIds = catalogRepository.documentDao(language)?.findAllDocumentIds(publicationIds.map { it.value }).orEmpty()
        return documentIds.filter { catalogDocumentIds.contains(it.value) }
    }

    operator fun invoke(locale: String): Flow<List<ChipItem>> {
        val existingChipItems = chipItemsFlow.value
        val originalChips = existingChipItems?.count { it.isOption } ?: 0

        // Blocks the calling thread until the repository flow emits its first folder list.
        val libraryFolders = runBlocking {
            catalogRepository.getAllLibraryCatalogFolderItemViewsFlow(locale).first()
        }

        // The cached chips are reused when the count of isOption chips matches the folder count,
        // for example 5 and 5; an empty folder list always rebuilds.
        if (chipItemsFlow.value != null && libraryFolders.isNotEmpty() && originalChips == libraryFolders.size) return chipItemsFlow.map { it.orEmpty() }

        // Both sorts are stable, so the result is ordered by section title, with position deciding
        // order inside a section.
        val sortedChips = libraryFolders
            .sortedBy { it.position }
            .sortedBy { it.sectionTitle }
        val chips = mutableListOf<ChipItem>()
        chips.add(
            ChipItem.Category(
                category = application.getString(R.string.filter_chip_collections),
                text = application.getString(R.string.filter_chip_collections_all),
                checked = true
            )
        )
        sortedChips.forEachIndexed { index, chipItem ->
            chipItem.title?.also {
                sortedChips.getOrNull(index - 1)
                    ?.also { previous ->
                        if (chipItem.sectionTitle != previous.sectionTitle) {
                            chips.add(ChipItem.Divider) // Line
                        }
                    }
                val selectable =
                    ChipItem.Selectable(
                        text = it,
                        item = chipItem,
                    )
                chips.add(selectable)
            }
        }
        // The cache check above compares against this stored list on the next call.
        chipItemsFlow.value = chips

        return chipItemsFlow.map { it.orEmpty() }
    }
}
