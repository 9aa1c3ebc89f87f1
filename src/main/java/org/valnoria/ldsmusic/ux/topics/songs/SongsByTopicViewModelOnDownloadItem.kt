package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

context(SongsByTopicViewModel)
/**
 * Starts one download per selected document, all of the given media type. An empty selection does
 * nothing.
 */
internal suspend fun onDownloadItem(documentMediaType: DocumentMediaType) {
    selectedDownloadItems.value.forEach { documentId ->
        downloadSongUseCase(
            locale = localeFlow.value,
            documentId = documentId,
            documentMediaType = documentMediaType,
            onSuccess = ::updateSnack,
            onError = ::updateErrorSnack,
        )
    }
}
