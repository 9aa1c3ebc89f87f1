/*
 * Cancels the download of one document's media type. The locale comes from the current player
 * item, or UNKNOWN_LEGACY_CODE when nothing is loaded.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.util.getLocale
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class OnCancelItem(private val model: MainViewModel, private val documentId: DocumentId, private val documentMediaType: DocumentMediaType) {

    suspend operator fun invoke() {
        // The locale is read when this runs, not when the object is built.
        model.downloadCancelUseCase(
            locale = (model.currentMediaItemFlow.value?.getLocale() ?: UNKNOWN_LEGACY_CODE).value,
            documentId = documentId,
            mediaType = documentMediaType
        )
    }
}
