/*
 * Removes the downloaded files of one media type for each selected document, using the current
 * locale.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

context(SongsByTopicViewModel)
internal suspend fun onDownloadRemove(documentMediaType: DocumentMediaType) {
    // An empty selection makes no calls, and each call waits for the previous one.
    selectedDownloadItems.value.forEach { documentId ->
        downloadRemoveUseCase(
            locale = localeFlow.value.value,
            documentId = documentId,
            type = documentMediaType,
        )
    }
}
