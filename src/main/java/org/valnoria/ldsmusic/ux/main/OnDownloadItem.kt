package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class OnDownloadItem(private val model: MainViewModel, private val documentId: String, private val documentMediaType: DocumentMediaType) {

    suspend operator fun invoke() {
        // The locale is taken from the playing item even when documentId names another document.
        // UNKNOWN_LEGACY_CODE is used when nothing is playing.
        model.downloadSongUseCase(
            uriLang = model.currentMediaItemFlow.value?.locale ?: UNKNOWN_LEGACY_CODE,
            documentId = documentId,
            documentMediaType = documentMediaType,
            onDownloadComplete = { model.onDownloadCompleteAction() },
            noNetworkAction = { model.onNoNetworkAction() }
        )
    }
}
