/*
 * Opens the download sheet for a single document, offering the same audio-first choice of media
 * types that the whole-list action uses. Each chosen type is resolved with findDocument, and the
 * resulting list is assigned as is.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

suspend fun SongListViewModel.onDownloadRemoveClick(documentId: DocumentId) {
    val documentMediaList =
        catalogRepository.getDocumentMediaTypes(localeFlow.value.value, documentId)
            ?.let { mediaTypes ->
                // Prefer audio types; otherwise fall back to the type with the lowest sort order
                mediaTypes.filter { mt -> DocumentMediaType.audioMediaTypes.contains(mt) }
                    .takeIf { it.isNotEmpty() }
                    ?: if (mediaTypes.isNotEmpty()) {
                        listOf(mediaTypes.minBy { it.sort })
                    } else {
                        emptyList()
                    }
            }
            .orEmpty()
            .map { mediaType ->
                catalogRepository.findDocument(
                    lang = localeFlow.value.value,
                    documentId = documentId,
                    mediaType = mediaType
                )
            }
    // The sheet opens even if documentMediaList is empty, for instance when the repository returns
    // null media types for this document.
    showDownloadBottomSheet.value = true
    downloadMediaTypes.value = documentMediaList
}
