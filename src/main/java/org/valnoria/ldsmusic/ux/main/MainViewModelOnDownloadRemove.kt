package org.valnoria.ldsmusic.ux.main

import org.valnoria.media.locale
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

internal suspend fun MainViewModel.onDownloadRemove(documentId: String, documentMediaType: DocumentMediaType) {
    // Falls back to UNKNOWN_LEGACY_CODE when nothing is playing or the item has no locale.
    val lang = currentMediaItemFlow.value?.locale ?: UNKNOWN_LEGACY_CODE
    downloadRemoveUseCase(lang, documentId, documentMediaType)
}
