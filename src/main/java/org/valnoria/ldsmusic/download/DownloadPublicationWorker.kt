/*
 * Runs the download queue for one media type, whose name is passed in the worker's input data. It
 * reads one snapshot of the queue and handles matching items one by one. For each item it sets the
 * processing flag, downloads the source URI to the local path of the destination URI, then clears
 * the flag. After a good download it loads PDFs, then hands the item to the repository's audio
 * step. If any download fails, the whole run asks WorkManager to retry.
 */
package org.valnoria.ldsmusic.download

import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.SongRepository
import org.valnoria.ldsmusic.util.AssetsUtil

@HiltWorker
class DownloadPublicationWorker @AssistedInject constructor(
    private val appDataRepository: AppDataRepository,
    private val songRepository: SongRepository,
    private val assetsUtil: AssetsUtil,
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // If the key is missing, this is null and no item matches, so the worker succeeds without
        // doing anything.
        val documentMediaType = inputData.getString(KEY_DOCUMENT_MEDIA_TYPE)
        // One failed item only changes the final result. The loop still goes on to the remaining
        // items.
        var isSuccess = true
        // first() takes the queue's current contents only once. Items queued after this point wait
        // for a later run.
        appDataRepository.allDownloadQueueFlow()
            .first()
            .filter { it.downloadItemType.name == documentMediaType }
            .forEach { downloadItem ->
                appDataRepository.downloadQueueItemDao().updateProcessingDownloadItem(
                    documentId = downloadItem.documentId,
                    downloadItemType = downloadItem.downloadItemType,
                    processingDownloadedItem = true,
                )
                val uri = Uri.parse(downloadItem.destinationUri.value)
                // An item whose destination URI has no path is skipped without downloading it.
                val path = uri.path?.toPath() ?: return@forEach
                val success = assetsUtil.downloadAndSave(downloadItem.sourceUri.value, path)
                if (success) {
                    // Loads PDF or saves audio files
                    val mediaType = try {
                        // valueOf throws for names not in DocumentMediaType. Those names map to
                        // UNKNOWN, so only an exact MOBILE_PDF name reaches loadPdf.
                        DocumentMediaType.valueOf(downloadItem.downloadItemType.name)
                    } catch (e: IllegalArgumentException) {
                        DocumentMediaType.UNKNOWN
                    }
                    if (mediaType == DocumentMediaType.MOBILE_PDF) songRepository.loadPdf(downloadItem.locale.value, downloadItem.documentId.value, mediaType)
                    appDataRepository.processAudioDownload(downloadItem)
                } else {
                    isSuccess = false
                }
                appDataRepository.downloadQueueItemDao().updateProcessingDownloadItem(
                    documentId = downloadItem.documentId,
                    downloadItemType = downloadItem.downloadItemType,
                    processingDownloadedItem = false,
                )
            }
        // Retry runs the whole filtered queue again, not just the items that failed.
        return if (isSuccess) Result.success()
        else Result.retry()
    }

    companion object {
        /**
         * Whoever schedules this worker must store the queue item type's enum name under this key
         * for the filter to match.
         */
        const val KEY_DOCUMENT_MEDIA_TYPE = "EXTRAS_DOCUMENT_MEDIA_TYPE"
    }
}
