/*
 * Passes the selected document's locale and id, plus the selected audio type, to the media-type
 * selection use case.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang

private class SongsPagerOnAddToPlaylist(private val model: SongsPagerViewModel) {
    suspend fun invoke() {
        val selectedDocument: DocumentIdAndLang = model.selectedDocumentFlow.value
        val selectItemMediaTypeUseCase = model.selectItemMediaTypeUseCase
        val locale = selectedDocument.locale
        val documentId = selectedDocument.documentId
        val selectedAudioType = model.selectedAudioType()
        // All three callbacks clear the selected item and type, so every outcome resets the
        // selection.
        selectItemMediaTypeUseCase.invoke(locale, documentId, selectedAudioType, {
            model.clearSelecteditemAndType()
        }, {
            model.clearSelecteditemAndType()
        }, {
            model.clearSelecteditemAndType()
        })
    }
}
