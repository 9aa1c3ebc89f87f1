/*
 * Builds a "features" filter chip row for a set of documents and filters documents, playlist items
 * and download items by the selected chips. A publication is first resolved to its document ids.
 * The visual media types of those documents become chip options, and a lyrics option is added when
 * any document's HTML holds a poetry class. The built list is written to chipItemsFlow and its
 * options to currentChipOptionSet, so a later call with the same options returns the existing
 * flow. The filter methods read selectedMediaChipOptions and test each item through hasFeatures.
 */
package org.valnoria.ldsmusic.domain.filterchips

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.MediaChipOption
import org.valnoria.ldsmusic.ux.downloads.DownloadItem

class FeaturesFilterChipsUserCase(
    private val application: Application,
    private val catalogRepository: CatalogRepository,
    private val getAudioItemUseCase: GetAudioItemUseCase,
) : FilterChipsUseCase() {

    /**
     * Null until the first rebuild. It is compared with the freshly computed options to decide
     * whether the current chips can be reused.
     */
    private var currentChipOptionSet: Set<MediaChipOption>? = null

    suspend fun invoke(
        locale: String,
        publicationId: String,
    ): Flow<List<ChipItem>> {
        // Every document of the publication in this locale is passed on by id to the document-id
        // overload.
        val documents = catalogRepository.findAllDocumentsByPublicationId(locale, PublicationId(publicationId))

        return invoke(
            locale = locale,
            documentIds = documents.map { it.id },
        )
    }

    suspend fun invoke(
        locale: String,
        documentIds: List<DocumentId>,
    ): Flow<List<ChipItem>> {
        // This count is taken before the options are rebuilt. The reuse check below compares the
        // counts and which options are present. When there are no visual media types, the list is
        // always rebuilt.
        val currentOptionChipCount = chipItemsFlow.value?.count { it.isOption } ?: 0

        // PDF is folded into MOBILE_PDF so both show as one chip, and distinct drops the
        // duplicate; for example [PDF, MOBILE_PDF] becomes [MOBILE_PDF]. A missing dao gives an
        // empty list.
        val availableDocumentMediaTypes = catalogRepository.documentMediaDao(locale)
            ?.findAllVisualTypes(documentIds)
            ?.map {
                if (it == DocumentMediaType.PDF)
                    DocumentMediaType.MOBILE_PDF
                else
                    it
            }
            ?.distinct()
            .orEmpty()

        val videoMediaChipOptions = availableDocumentMediaTypes.toMediaChipOptions().toMutableList()

        // A document counts for lyrics when its contentHtml contains the poetry class. Any
        // non-empty match adds FEATURES_LYRICS once, however many documents match.
        catalogRepository.documentDao(locale)
            ?.let { dao -> documentIds.filter { dao.getDocument(it)?.contentHtml?.contains("class=\"poetry\"") == true } }
            ?.takeIf { it.isNotEmpty() }
            ?.let { videoMediaChipOptions.add(MediaChipOption.FEATURES_LYRICS) }

        // Reuse the current chips when the set of options has not changed
        return if (
            chipItemsFlow.value != null
            && availableDocumentMediaTypes.isNotEmpty()
            && currentOptionChipCount == videoMediaChipOptions.size
            && currentChipOptionSet == videoMediaChipOptions.toSet()
        ) {
            chipItemsFlow.map { it.orEmpty() }
        } else {
            // sortedBy is stable, so sorting by sortOrder and then by groupId groups the options
            // by groupId while keeping sortOrder order inside each group.
            val limitedChipOptions = videoMediaChipOptions
                .sortedBy { it.sortOrder }
                .sortedBy { it.groupId }

            // The list always starts with a checked "all" category chip ahead of the option chips.
            mutableListOf<ChipItem>(
                ChipItem.Category(
                    category = application.getString(R.string.filter_chip_features),
                    text = application.getString(R.string.filter_chip_features_all),
                    checked = true,
                )
            ).apply {
                // A Divider goes between neighbours whose groupId differs; options in groups [1,
                // 1, 2] give A, B, Divider, C.
                limitedChipOptions.forEachIndexed { index, mediaChipOption ->
                    if (index > 0 && mediaChipOption.groupId != limitedChipOptions.getOrNull(index - 1)?.groupId) add(ChipItem.Divider)
                    add(
                        ChipItem.Selectable(
                            text = application.getString(mediaChipOption.nameId),
                            item = mediaChipOption,
                        )
                    )
                }
            }.run {
                // The list is stored so that a later call with the same option set can reuse it.
                chipItemsFlow.value = this
                // Holds the same options as videoMediaChipOptions, only in sorted order, so the
                // set matches what the reuse check computes next time.
                currentChipOptionSet = limitedChipOptions.toSet()
                chipItemsFlow.map { it.orEmpty() }
            }
        }

    }

    /**
     * With nothing selected the input comes back unchanged; otherwise the ids that pass
     * hasFeatures are kept in their original order.
     */
    suspend fun filteredDocumentIds(locale: String, documentIds: List<DocumentId>): List<DocumentId> = if (selectedMediaChipOptions.isEmpty()) documentIds else {
        mutableListOf<DocumentId>().also { newList ->
            documentIds.forEach { documentId ->
                if (hasFeatures(locale = locale, documentId = documentId, mediaChipOptions = selectedMediaChipOptions)) newList.add(documentId)
            }
        }
    }

    /**
     * Same rule as filteredDocumentIds, but each item supplies its own locale and document id.
     */
    suspend fun filterPlaylistItems(playlistItems: List<PlaylistItem>): List<PlaylistItem> =
        if (selectedMediaChipOptions.isEmpty()) playlistItems
        else mutableListOf<PlaylistItem>().also { newList ->
            playlistItems.forEach { playlistItem ->
                if (hasFeatures(
                        locale = playlistItem.locale.value,
                        documentId = playlistItem.documentId,
                        mediaChipOptions = selectedMediaChipOptions
                    )
                ) newList.add(playlistItem)
            }
        }

    /**
     * Same rule again for downloads, using each item's own locale and document id.
     */
    suspend fun filterDownloadItems(downloadItems: List<DownloadItem>): List<DownloadItem> =
        if (selectedMediaChipOptions.isEmpty()) downloadItems
        else mutableListOf<DownloadItem>().also { newList ->
            downloadItems.forEach { downloadItem ->
                if (hasFeatures(
                        locale = downloadItem.locale.value,
                        documentId = downloadItem.documentId,
                        mediaChipOptions = selectedMediaChipOptions
                    )
                ) newList.add(downloadItem)
            }
        }

    /**
     * A document passes when it has lyrics, tested only if that option is selected, or when media
     * exists for the types derived from the options. The media lookup runs even when lyrics
     * already matched.
     */
    suspend fun hasFeatures(locale: String, documentId: DocumentId, mediaChipOptions: List<MediaChipOption>): Boolean {
        var hasFavoritesLyrics = false

        if (MediaChipOption.FEATURES_LYRICS in mediaChipOptions) {
            hasFavoritesLyrics = catalogRepository.getDocument(locale, documentId)?.contentHtml?.contains("class=\"poetry\"") == true
        }

        val documentMediaTypes = mediaChipOptions.toDocumentMediaTypes()
        // Any non-null media result counts as a match.
        val hasVideo = getAudioItemUseCase.getDocumentMedia(locale, documentId, documentMediaTypes) != null
        return hasFavoritesLyrics || hasVideo
    }
}
