/*
 * Starts a download of one document in the selected media type. The locale comes from the current
 * item, or UNKNOWN_LEGACY_CODE when there is none.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.util.getLocale
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class OnDownloadItem(private val model: MainViewModel, private val documentId: DocumentId, private val documentMediaType: DocumentMediaType) {

    suspend operator fun invoke() {
        // The use case shows a dialog by setting dialogUiStateFlow, and dismissing it sets the
        // flow back to null so the dialog is hidden.
        model.downloadSongUseCase(
            locale = (model.currentMediaItemFlow.value?.getLocale() ?: UNKNOWN_LEGACY_CODE).value,
            documentId = documentId,
            selectedDocumentMediaType = documentMediaType,
            showDialog = { model.dialogUiStateFlow.value = it },
            onDismiss = { model.dialogUiStateFlow.value = null }
        )
    }
}
