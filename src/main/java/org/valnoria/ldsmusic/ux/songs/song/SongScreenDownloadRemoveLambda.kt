/*
 * Runs onDismiss if given, then confirms the download removal with the raw id wrapped in
 * DocumentId.
 */
package org.valnoria.ldsmusic.ux.songs.song

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

internal fun removeDownload(onDismiss: (() -> Unit)?, useCase: DownloadRemoveUseCase, documentId: String, isoCode: String, mediaType: DocumentMediaType) {
// A null onDismiss is skipped; onConfirm still runs.
onDismiss?.invoke()
useCase.onConfirm(isoCode, DocumentId(documentId), mediaType)
}
