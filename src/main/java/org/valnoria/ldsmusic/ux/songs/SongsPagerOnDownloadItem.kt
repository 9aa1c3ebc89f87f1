/*
 * Starts downloading the first selected item for the given media type, reporting errors and bytes
 * read back to the view model.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

private class SongsPagerOnDownloadItem(private val model: SongsPagerViewModel, private val documentMediaType: DocumentMediaType) {
    /**
     * Needs a non-empty selection, since first() throws otherwise.
     */
    suspend fun invoke() = model.downloadSongUseCase.invoke(
            locale = model.localeFlow.value,
            documentId = model.selectedDownloadItems.value.first(),
            documentMediaType = documentMediaType,
            onDownloadError = model::onDownloadError,
            onBytesRead = model::onDownloadBytesRead)
}
