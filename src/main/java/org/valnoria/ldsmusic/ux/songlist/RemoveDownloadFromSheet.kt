/*
 * Removes downloads of one media type for every id in availableItemsToDownload.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

suspend fun SongListViewModel.removeDownloadFromSheet(documentMediaType: DocumentMediaType) {
    // Each removal is awaited before the next, so ids are handled in list order.
    availableItemsToDownload.value.forEach { item ->
        downloadRemoveUseCase(locale = localeFlow.value.value, documentId = item, type = documentMediaType)
    }
}
