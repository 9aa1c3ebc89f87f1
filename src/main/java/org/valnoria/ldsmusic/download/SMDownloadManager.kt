/*
 * Queues audio and catalog files with the Android DownloadManager and records each request as a
 * DownloadQueueItem keyed by the id that DownloadManager returns. downloadAudio and
 * downloadCatalog check connectivity, build source and destination URIs, and pass them to
 * enqueueDownload, which enqueues first and then inserts the row. When a download finishes,
 * handleDownloadSuccess finds that row by its id, marks it as processing and hands the id to a
 * DownloadProcessorWorker through WorkManager. A download that is not started comes back as 0 from
 * downloadAudio and as -1 from downloadCatalog.
 */
package org.valnoria.ldsmusic.download

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import android.widget.Toast
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.download.DownloadRequestData
import org.valnoria.mobile.download.translateReason
import org.valnoria.mobile.download.translateStatus
import org.valnoria.mobile.ext.deleteQuietly
import org.valnoria.mobile.network.NetworkUtil

/**
 * Thin wrapper around Android DownloadManager works with DownloadQueueItem
 */
class SMDownloadManager(
    internal val application: Application,
    private val appDataRepository: AppDataRepository,
    private val appScope: CoroutineScope,
    private val catalogRepository: CatalogRepository,
    private val catalogServiceUtil: CatalogServiceUtil,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val fileUtil: FileUtil,
    private val mainDispatcher: CoroutineDispatcher,
    private val networkUtil: NetworkUtil,
    private val workScheduler: WorkScheduler,
) {
    /**
     * Returns the DownloadManager id, or 0 when there is no network, the type matches neither
     * media group, or the catalog has no suitable audio item. Any earlier queue row for the same
     * document, locale and type is deleted first, even when nothing new is queued.
     */
    suspend fun downloadAudio(
        locale: LegacyLocaleCode,
        documentId: DocumentId,
        downloadType: DownloadItemType
    ): Long {
        // Remove existing record for document
        appDataRepository.downloadQueueItemDao().findAndroidDownloadId(documentId, locale, downloadType)
            ?.let { appDataRepository.downloadQueueItemDao().deleteByAndroidDownloadId(it) }

        return if (networkUsable(showError = true)) {
            // The download type is matched to a media type by enum name, so a DownloadItemType
            // with no DocumentMediaType of the same name becomes UNKNOWN and falls into the else
            // branch below.
            val docType = DocumentMediaType.entries.firstOrNull { it.name == downloadType.name } ?: DocumentMediaType.UNKNOWN
            // Any media type in the same group is accepted. For example, a request for a type in
            // the music-only group can be met by any music-only metadata item.
            val availableDocumentTypes = when {
                docType in DocumentMediaType.wordsAndMusicMediaTypes -> DocumentMediaType.wordsAndMusicMediaTypes
                // This `return` leaves downloadAudio itself, not just the `when`, so no catalog
                // lookup is made.
                docType in DocumentMediaType.musicOnlyMediaTypes -> DocumentMediaType.musicOnlyMediaTypes
                else -> return 0L
            }

            val documentAudioMetaDataItem = catalogRepository.getDocumentAudioMetaDataItem(locale.value, documentId)
            // The first matching item in the repository's order wins, so that list's order decides
            // which source is downloaded.
            documentAudioMetaDataItem?.firstOrNull { it.documentMediaType in availableDocumentTypes }
                ?.let { item ->
                    val sourceUri = item.sourceUri
                    val title = catalogRepository.getDocumentTitle(locale.value, documentId)
                    // The path is built from locale, document id and download type, so different
                    // types for the same document do not overwrite each other.
                    val destination = fileUtil.audioDownloadFilePath(
                        locale = locale.value,
                        documentId = documentId.value,
                        downloadItemType = downloadType
                    ).toFile()
                    val destinationUri = destination.toUri().toString()

                    Logger.i("Downloading [${sourceUri}] -> [${destinationUri}]")

                    enqueueDownload(
                        title = DocumentTitle(title),
                        type = downloadType,
                        lang = locale.value,
                        id = documentId.value,
                        sourceUri = sourceUri.value,
                        destinationUri = destinationUri
                    )
                } ?: 0L
        } else {
            0L
        }
    }

    /**
     * Returns the DownloadManager id, or -1 when offline or when enqueueing throws.
     */
    suspend fun downloadCatalog(lang: String, version: Long): Long {
        return if (networkUsable(showError = true)) {
            val downloadRequestData = getCatalogDownloadRequestData(lang, version)

            // Delete old xz file if exists
            val destinationFile = downloadRequestData.destinationUri.toUri().toFile()
            // Clears any earlier file at the destination so that DownloadManager writes to that
            // exact path.
            deleteQuietly(destinationFile)

            try {
                // For catalog rows, the queue item's locale field holds the version number and its
                // documentId field holds the language code.
                enqueueDownload(
                    title = DocumentTitle(downloadRequestData.title),
                    type = DownloadItemType.CATALOG,
                    lang = version.toString(),
                    id = lang,
                    sourceUri = downloadRequestData.sourceUri,
                    destinationUri = downloadRequestData.destinationUri
                )
            } catch (e: Exception) {
                Logger.e("downloadCatalog", e)
                return -1L
            }
        } else {
            -1L
        }
    }

    /**
     * Exceptions from enqueue or insert are not caught here. The row is inserted only after
     * enqueue, because the row's key is the id that enqueue returns.
     */
    suspend fun enqueueDownload(
        title: DocumentTitle,
        type: DownloadItemType,
        lang: String,
        id: String,
        sourceUri: String,
        destinationUri: String
    ): Long {
        val request = DownloadManager.Request(sourceUri.toUri()).apply {
            setTitle(title.value)
            setDescription(application.getString(R.string.app_name))
            setDestinationUri(destinationUri.toUri())
            setVisibleInDownloadsUi(false)
            // Allows the download over both Wi-Fi and mobile data.
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        }

        // Get the download id
        val androidDownloadId = downloadManagerHelper.androidDownloadManager.enqueue(request)

        // Create a download queue item
        val downloadQueueItem = DownloadQueueItem(
            androidDownloadId = androidDownloadId,
            downloadItemType = type,
            processingDownloadedItem = false,
            documentTitle = title,
            locale = LegacyLocaleCode(lang),
            documentId = DocumentId(id),
            sourceUri = SourceUri(sourceUri),
            destinationUri = DestinationUri(destinationUri)
        )

        Logger.d("Downloading: [${downloadQueueItem.sourceUri}] androidDownloadId [${androidDownloadId}]")

        // Insert the item
        appDataRepository.downloadQueueItemDao().insert(downloadQueueItem)

        return androidDownloadId
    }

    /**
     * Checks connectivity once with no retry. When showError is set, it queues a toast on
     * mainDispatcher without waiting, because a Toast must be shown on the main thread while
     * callers here are suspend functions.
     */
    fun networkUsable(showError: Boolean): Boolean {
        return if (!networkUtil.isConnected()) {
            if (showError) {
                appScope.launch(mainDispatcher) {
                    Toast.makeText(
                        application,
                        application.resources.getString(R.string.toast_error_network_unavailable),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            false
        } else {
            true
        }
    }

    /**
     * Builds the catalog request from a localized title, the service URI for lang and version, and
     * the local .xz file URI from fileUtil.
     */
    suspend fun getCatalogDownloadRequestData(lang: String, version: Long): DownloadRequestData {
        val title = application.getString(R.string.startup_download_catalog_title)
        val sourceUri = catalogServiceUtil.getCatalogDownloadUri(lang, version).toString()
        val destinationUri = Uri.fromFile(fileUtil.getCatalogXzDownloadFile(version, lang)?.toFile()).toString()
        return DownloadRequestData(title, sourceUri, destinationUri)
    }

    /**
     * Runs when DownloadManager reports a finished download. Only ids that have a queue row are
     * processed.
     */
    suspend fun handleDownloadSuccess(androidDownloadId: Long) {
        // Find the download
        val downloadQueueItem =
            appDataRepository.downloadQueueItemDao().findByAndroidDownloadId(androidDownloadId)
                ?: run {
                    // An id with no row here belongs to some other DownloadManager user. Its
                    // status and reason are fetched only to be logged.
                    val downloadProgress = downloadManagerHelper.getDownloadProgress(androidDownloadId)

                    // Android DownloadManager also handles downloads for other things, so we ignore those requests
                    Logger.d("Ignoring unrelated download - androidDownloadId: [$androidDownloadId] uri: [${
                        downloadManagerHelper.getDownload(
                            androidDownloadId
                        )?.uri.orEmpty()
                    }] ${downloadProgress.statusId.translateStatus()} ${downloadProgress.reasonId.translateReason()}")
                    // Exits handleDownloadSuccess so that an unrelated download never reaches the
                    // worker.
                    return
                }

        // Mark the download processing
        appDataRepository.downloadQueueItemDao().updateProcessingDownload(downloadQueueItem.androidDownloadId)

        // Process download
        val data = Data.Builder()
            .putLong("EXTRAS_ANDROID_DOWNLOAD_ID", androidDownloadId)
            .build()

        // The worker gets only the DownloadManager id under the key "EXTRAS_ANDROID_DOWNLOAD_ID",
        // so it must read that key and load the row itself.
        val workRequest = OneTimeWorkRequestBuilder<DownloadProcessorWorker>()
            .setInputData(data)
            .build()

        // The row is already marked as processing before this work request is queued.
        workScheduler.workManager.enqueue(workRequest)
    }
}
