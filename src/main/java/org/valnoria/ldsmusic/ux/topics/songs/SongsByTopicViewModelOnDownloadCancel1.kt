/*
 * Cancels downloads of one media type for each selected document, one use case call per id.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

internal suspend fun SongsByTopicViewModel.onDownloadCancel(documentMediaType: DocumentMediaType) {
  // The locale is read from the flow again on each pass.
  selectedDownloadItems.value.forEach { documentId ->
      downloadCancelUseCase.invoke(localeFlow.value.value, documentId, documentMediaType)
    }
}
