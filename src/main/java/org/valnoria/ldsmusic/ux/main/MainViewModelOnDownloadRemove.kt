/*
 * Removes a document's downloaded media of one type, using the current media item's language.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.util.getLocale
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

internal suspend fun MainViewModel.onDownloadRemove(documentId: DocumentId, documentMediaType: DocumentMediaType) {
    // With no current media item, UNKNOWN_LEGACY_CODE is used instead.
    val lang = (currentMediaItemFlow.value?.getLocale() ?: UNKNOWN_LEGACY_CODE).value
    downloadRemoveUseCase(lang, documentId, documentMediaType)
}
