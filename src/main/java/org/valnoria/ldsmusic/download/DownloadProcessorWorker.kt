/*
 * Runs as a WorkManager job after a system download finishes and installs what was downloaded.
 * doWork takes one snapshot of the download queue and passes every entry flagged as processing to
 * processDownloadedQueueItem. That method looks the entry up again by its Android download id and
 * dispatches on its type. Catalogs are unpacked from the file the download manager wrote, while
 * PDFs and audio go to the repository. Any single failure makes the whole job report failure.
 */
package org.valnoria.ldsmusic.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.util.CatalogUtil
import org.valnoria.mobile.download.DownloadManagerHelper

class DownloadProcessorWorker(
    private val catalogUtil: CatalogUtil,
    private val appDataRepository: AppDataRepository,
    private val downloadManagerHelper: DownloadManagerHelper,
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing key reads as 0, not -1, so only an explicit -1 stops the job here.
        val downloadId = inputData.getLong(KEY_ANDROID_DOWNLOAD_ID, 0L)

        if (downloadId == -1L) {
            return Result.failure()
        }

        var success = true

        // first() takes the queue as it is now and does not wait for later changes; a failed item
        // does not stop the remaining ones.
        appDataRepository.allDownloadQueueFlow().first().forEach { downloadQueueItem ->
            if (downloadQueueItem.processingDownloadedItem) {
                if (!processDownloadedQueueItem(androidDownloadId = downloadQueueItem.androidDownloadId)) {
                    success = false
                }
            }
        }

        return if (success) Result.success() else Result.failure()
    }

    suspend fun processDownloadedQueueItem(androidDownloadId: Long): Boolean {
        // The item is fetched again by id, so one that has been removed is logged and counted as a
        // failure.
        val downloadQueueItem = appDataRepository.downloadQueueItemDao().findByAndroidDownloadId(androidDownloadId)
        if (downloadQueueItem == null) {
            Logger.e { "Error processing download: downloadQueueItem does not exist for androidDownloadId[$androidDownloadId]" }
            return false
        }

        return when (downloadQueueItem.downloadItemType) {
            DownloadItemType.CATALOG -> {
                val destinationUri = downloadManagerHelper.getDestinationUri(androidDownloadId)
                // A blank destination URI counts as failure before any file is opened.
                if (destinationUri.isBlank()) {
                    return false
                }
                // File(URI) accepts only absolute file: URIs and throws for other schemes.
                val file = File(URI.create(destinationUri))
                catalogUtil.installDownloadedCompressedCatalog(file)
            }

            DownloadItemType.MOBILE_PDF -> {
                appDataRepository.processPdfDownload(downloadQueueItem)
            }

            // All audio variants go to one repository call, which receives the whole queue item
            // including its type.
            DownloadItemType.AUDIO_VOCAL,
            DownloadItemType.AUDIO_VOCAL_YOUTH,
            DownloadItemType.AUDIO_VOCAL_CHILDREN,
            DownloadItemType.AUDIO_VOCAL_FAMILY,
            DownloadItemType.AUDIO_VOCAL_CONGREGATION,
            DownloadItemType.AUDIO_INSTRUMENTAL,
            DownloadItemType.AUDIO_ACCOMPANIMENT,
            DownloadItemType.AUDIO_ACCOMPANIMENT_GUITAR,
                -> {
                appDataRepository.processAudioDownload(downloadQueueItem)
            }

            else -> {
                // Unhandled types count as failure, so the job result is failure too.
                Logger.e { "Ignoring unrecognized download type ${downloadQueueItem.downloadItemType}" }
                false
            }
        }
    }

    companion object {
        private const val KEY_ANDROID_DOWNLOAD_ID = "EXTRAS_ANDROID_DOWNLOAD_ID"
    }
}
