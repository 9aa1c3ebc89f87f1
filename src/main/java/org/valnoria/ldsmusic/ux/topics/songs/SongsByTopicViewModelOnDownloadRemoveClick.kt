/*
 * Picks which media types of one document to offer for removal and publishes the matching
 * documents to downloadMediaTypes.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

context(SongsByTopicViewModel)
internal suspend fun onDownloadRemoveClick(documentId: DocumentId) {
    // A null result from the repository becomes an empty list, and audio media types are kept in
    // preference to all others.
    val mediaTypes = catalogRepository.getDocumentMediaTypes(localeFlow.value.value, documentId).orEmpty()
        .let { mediaTypes ->
            mediaTypes
                .filter { it in DocumentMediaType.audioMediaTypes }
                // without audio types, fall back to the lowest-sorted media type
                .ifEmpty {
                    // For example, non-audio types with sort 3 and 1 yield only the sort-1 type,
                    // while no types at all yield an empty list.
                    listOfNotNull(
                        mediaTypes.minByOrNull { it.sort }
                    )
                }
        }
    // Looks up one document for each kept type, in the same order.
    downloadMediaTypes.value = mediaTypes
        .map { mediaType ->
            catalogRepository.findDocument(localeFlow.value.value, documentId, mediaType)
        }
}
