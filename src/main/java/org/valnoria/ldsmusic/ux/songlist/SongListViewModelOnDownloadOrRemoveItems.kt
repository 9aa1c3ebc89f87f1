/*
 * Prepares the download bottom sheet for the whole song list. It reads the first emission of
 * documentListFlow and stores the ids that have media types in availableItemsToDownload, which
 * onDownloadItemFromSheet later reads. It then opens the sheet and builds the media-type choices
 * shown in it, one per distinct type.
 */
package org.valnoria.ldsmusic.ux.songlist

import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.ui.ListElement

suspend fun SongListViewModel.onDownloadOrRemoveItems() {
    // Only ListElement.Item entries are kept and cast to DocumentView, and a null media-type list
    // counts as empty, so that document is dropped.
    availableItemsToDownload.value =
        documentListFlow.first()
            .filterIsInstance<ListElement.Item<*>>()
            .map { it.obj as DocumentView }
            .filter { catalogRepository.getDocumentMediaTypes(localeFlow.value.value, it.id)?.isNotEmpty() ?: false }
            .map { it.id }

    showDownloadBottomSheet.value = true

    // Each remaining document is resolved through findDocument for its chosen types, null lookups
    // are discarded, and distinctBy keeps one entry per type, so ten songs sharing one audio type
    // give one option.
    downloadMediaTypes.value = availableItemsToDownload.value
        .flatMap {
            catalogRepository.getDocumentMediaTypes(localeFlow.value.value, it)
                ?.let { mediaTypes ->
                    // Prefer audio types; otherwise fall back to the type with the lowest sort order
                    mediaTypes.filter { mt -> DocumentMediaType.audioMediaTypes.contains(mt) }
                        .takeIf { it.isNotEmpty() }
                        ?: if (mediaTypes.isNotEmpty()) {
                            // With no audio types and sorts 3 and 1, only the sort-1 type is kept;
                            // minBy throws on empty input, hence the emptiness check.
                            listOf(mediaTypes.minBy { it.sort })
                        } else {
                            emptyList()
                        }
                }
                .orEmpty()
                .map { mediaType ->
                    catalogRepository.findDocument(
                        lang = localeFlow.value.value,
                        documentId = it,
                        mediaType = mediaType
                    )
                }
        }
        .filterNotNull()
        .distinctBy { it.documentMediaType }
}
