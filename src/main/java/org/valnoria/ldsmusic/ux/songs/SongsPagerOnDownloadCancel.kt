/*
 * Cancels the download of the first selected item for the given media type.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

private class SongsPagerOnDownloadCancel(private val model: SongsPagerViewModel, private val documentMediaType: DocumentMediaType) {
    /**
     * first() throws if the selection is empty.
     */
    suspend fun invoke() = model.downloadCancelUseCase.invoke(
            locale = model.localeFlow.value.value,
            documentId = model.selectedDownloadItems.value.first(),
            mediaType = documentMediaType)
}
