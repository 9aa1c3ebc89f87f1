/*
 * Removes the downloaded media of the first selected item for the given media type.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

private class SongsPagerOnDownloadRemove(private val model: SongsPagerViewModel, private val documentMediaType: DocumentMediaType) {
    /**
     * first() throws if no download item is selected.
     */
    suspend fun invoke() = model.downloadRemoveUseCase.invoke(
            locale = model.localeFlow.value.value,
            documentId = model.selectedDownloadItems.value.first(),
            type = documentMediaType)
}
