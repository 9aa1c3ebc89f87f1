/*
 * Cancels one queued download by deleting its queue row, then cancelling the scheduled work for
 * the same item.
 */
package org.valnoria.ldsmusic.domain

import javax.inject.Inject
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.work.WorkScheduler

class DownloadCancelUseCase @Inject constructor(
    private val appDataRepository: AppDataRepository,
    private val workScheduler: WorkScheduler,
) {
    suspend operator fun invoke(locale: String, documentId: DocumentId, mediaType: DocumentMediaType) {
        appDataRepository.downloadQueueItemDao().deleteItem(documentId, LegacyLocaleCode(locale), mediaType)
        // The work id joins locale, document id and media type name with colons, so locale en
        // gives an id starting with "en:".
        val id = "$locale:$documentId:${mediaType.name}"
        workScheduler.cancelDownload(id)
    }
}
