/*
 * Starts a download of every eligible document in the chosen media type, skipping documents that
 * allDownloadsFlow already holds in that same type.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

suspend fun SongListViewModel.onDownloadItemFromSheet(documentMediaType: DocumentMediaType) {
    val allDownloads = allDownloadsFlow.value
    // For example, with ids a, b and c where b is already downloaded in this type, only a and c
    // are passed to the use case.
    val listDocToDownload = availableItemsToDownload.value
        .filterNot { documentId ->
            allDownloads.any { it.documentId == documentId && it.documentMediaType == documentMediaType }
        }

    downloadPublicationUseCase(
        locale = localeFlow.value.value,
        documentIds = listDocToDownload,
        audioMediaType = documentMediaType,
        publicationId = publicationId,
        onOffline = {},
        onSetFileSaveOptionsDialogVisible = {},
    )
}
