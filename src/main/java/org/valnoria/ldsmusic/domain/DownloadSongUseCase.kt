/*
 * Queues a download of one media type of a song and schedules background work to fetch it.
 * Everything runs inside the block handed to IfNetworkAvailableUseCase. The block reads the
 * document's audio metadata from the catalog and picks the entry for the selected type. It then
 * builds a local file URI and stores a DownloadQueueItem in the app database. Only then does it
 * call scheduleDownload. If the metadata or a matching entry is missing, the block ends early and
 * nothing is queued or scheduled.
 */
package org.valnoria.ldsmusic.domain

import android.net.Uri
import java.security.SecureRandom
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.ldsmusic.work.scheduleDownload
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

class DownloadSongUseCase(
    private val catalogRepository: CatalogRepository,
    private val fileUtil: FileUtil,
    private val appDataRepository: AppDataRepository,
    private val workScheduler: WorkScheduler,
    private val ifNetworkAvailableUseCase: IfNetworkAvailableUseCase
) {
    suspend operator fun invoke(
        locale: String,
        documentId: DocumentId,
        selectedDocumentMediaType: DocumentMediaType,
        showDialog: (MessageDialogUiState) -> Unit,
        onDismiss: () -> Unit
    ) {
        // The block runs only as ifNetworkAvailableUseCase allows. showDialog and onDismiss are
        // passed through to it.
        ifNetworkAvailableUseCase(showDialog, onDismiss) {
            val downloadItemType = selectedDocumentMediaType.toDownloadItemType()
            // return@ifNetworkAvailableUseCase leaves only this lambda, not the enclosing invoke.
            val metadata = catalogRepository.getDocumentAudioMetaDataItem(locale, documentId) ?: return@ifNetworkAvailableUseCase
            val mediaMetadata = metadata.firstOrNull { x -> x.documentMediaType == selectedDocumentMediaType } ?: return@ifNetworkAvailableUseCase
            val title = catalogRepository.getDocumentTitle(locale, documentId)
            // The path comes from fileUtil for this locale, document and download type.
            // Uri.fromFile turns it into a string with the file scheme.
            val audioFilePath = Uri.fromFile(fileUtil.audioDownloadFilePath(locale, documentId.value, downloadItemType).toFile()).toString()
            // The queue id is a random 64-bit value from SecureRandom, stored as
            // androidDownloadId.
            val queueId = SecureRandom().nextLong()
            val downloadQueueItem = DownloadQueueItem(
                androidDownloadId = queueId,
                downloadItemType = downloadItemType,
                processingDownloadedItem = false,
                documentTitle = DocumentTitle(title),
                locale = LegacyLocaleCode(locale),
                documentId = documentId,
                sourceUri = mediaMetadata.sourceUri,
                destinationUri = DestinationUri(audioFilePath)
            )
            // The row is inserted before the work is scheduled, so it already exists by the time
            // scheduling happens.
            appDataRepository.downloadQueueItemDao().insert(downloadQueueItem)
            // The work name joins the locale, the documentId string form and the enum name with
            // colons. The same song and type always give the same name.
            workScheduler.scheduleDownload(selectedDocumentMediaType, "$locale:$documentId:${selectedDocumentMediaType.name}")
        }
    }

}
