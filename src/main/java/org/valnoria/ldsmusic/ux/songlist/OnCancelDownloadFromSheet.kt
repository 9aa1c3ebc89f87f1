package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

suspend fun SongListViewModel.onCancelDownloadFromSheet(documentMediaType: DocumentMediaType) {
    // Queue rows are removed only for these items, and only for the download item type matching
    // the cancelled media type.
    val documentIds = availableItemsToDownload.value
    val downloadQueueItems = downloadingQueueFlow.value

    val itemType = documentMediaType.toDownloadItemType()
    documentIds.forEach { documentId ->
        val downloadQueueItemsToRemove = downloadQueueItems
            .filter { it.documentId == documentId && it.downloadItemType == itemType }
        downloadQueueItemsToRemove.forEach {
            appDataRepository.downloadQueueItemDao().deleteDownloadQueueItem(it.documentId, it.downloadItemType)
        }
    }

    // The work name is the media type name and publication id joined by a hyphen, as DownloadPublicationUseCase schedules it.
    workScheduler.cancelDownload(documentMediaType.name + "-" + publicationId)
}
