/*
 * Queues PDF and catalog downloads with Android's DownloadManager and records each one in the
 * app's download queue so that finished downloads can be matched back to the app. downloadPdf and
 * downloadCatalog check connectivity, build the source and destination URIs, and pass them to
 * enqueueDownload. enqueueDownload starts the system request and saves a DownloadQueueItem keyed
 * by the Android download id it gets back. When a download finishes, handleDownloadSuccess looks
 * that id up in the queue and schedules processing only for ids the app saved. deleteDownloadedPdf
 * removes the tracking rows and the file.
 */
package org.valnoria.ldsmusic.download

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.model.db.types.ItemSheetType
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.download.DownloadRequestData
import org.valnoria.mobile.ext.LdsFileUtil
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.ext.toastShort
import timber.log.Timber

@Singleton
class LMDownloadManager @Inject constructor(
    private val application: Application,
    private val prefs: Prefs,
    private val fileUtil: FileUtil,
    private val appDataRepository: AppDataRepository,
    private val catalogRepository: CatalogRepository,
    private val networkUtil: NetworkUtil,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val workScheduler: WorkScheduler,
    private val catalogServiceUtil: CatalogServiceUtil
) {

    /**
     * Holds the existing-download lookup and the enqueue under one lock, so two concurrent calls
     * for the same item cannot both miss the lookup and start two downloads.
     */
    private val downloadPdfMutex = Mutex()

    /**
     * Returns the Android download id, or 0 when there is no network or the item has no sheet. The
     * early returns inside withLock still release the lock.
     */
    suspend fun downloadPdf(itemId: Long): Long = downloadPdfMutex.withLock {
        // If this item already has a saved Android download id, that id is returned and nothing
        // new is enqueued.
        appDataRepository.getAndroidDownloadIdByItemId(itemId)?.also { return it }

        if (!networkUsable())
            return 0

        val pdfItemSheet = catalogRepository.getItemSheetByItemId(itemId) ?: return 0
        val sheetType = pdfItemSheet.type
        val sourceUri = pdfItemSheet.url
        val title = getTitle(sheetType, itemId)
        // Only MULTI_ITEM_PDF sheets count as multi-item downloads. Every other sheet type is
        // queued as SINGLE_ITEM_PDF.
        val downloadItemType = if (sheetType == ItemSheetType.MULTI_ITEM_PDF) DownloadItemType.MULTI_ITEM_PDF else DownloadItemType.SINGLE_ITEM_PDF
        val destinationUri = fileUtil.getPdfFile(itemId).let { Uri.fromFile(it).toString() }

        Timber.i("Downloading [$sourceUri] -> [$destinationUri]")

        // The queue row stores the id from fileUtil.getId for this sheet type, not the raw itemId.
        return enqueueDownload(title = title
            , downloadItemType = downloadItemType
            , itemId = fileUtil.getId(sheetType, itemId)
            , sourceUri = sourceUri
            , destinationUri = destinationUri)
    }

    /**
     * Multi-item sheets take the title of their collection and other sheets take the item title. A
     * missing collection or title gives an empty string.
     */
    private suspend fun getTitle(type: ItemSheetType, itemId: Long): String =
        if (type == ItemSheetType.MULTI_ITEM_PDF) {
            catalogRepository.getCollectionIdByItemId(itemId)?.let { catalogRepository.getCollectionTitle(it) }.orEmpty()
        } else {
            catalogRepository.getItemTitleById(itemId).orEmpty()
        }

    /**
     * The toast is posted on the main dispatcher because callers may run on background coroutines.
     * The check returns at once and does not wait for the toast.
     */
    fun networkUsable(showNetworkMessages: Boolean = true): Boolean {
        // If we are not connected to the internet, bail
        if (!networkUtil.isConnected()) {
            if (showNetworkMessages) {
                GlobalScope.launch(Dispatchers.Main) {
                    application.toastShort(application.resources.getString(R.string.network_unavailable_dialog_message))
                }
            }
            return false
        }
        return true
    }

    /**
     * Returns the Android download id, or -1 on failure, which differs from the 0 that downloadPdf
     * uses.
     */
    suspend fun downloadCatalog(catalogVersion: Long): Long {
        if (!networkUsable())
            return -1

        val catalogDownloadRequestData = getCatalogDownloadRequestData(catalogVersion) ?: return -1
        // Removes any zip left at the destination before enqueueing. The step is skipped when the
        // URI has no path.
        Uri.parse(catalogDownloadRequestData.destinationUri).path?.let { LdsFileUtil.deleteQuietly(File(it)) }

        val catalogDownloadId = enqueueDownload(title = catalogDownloadRequestData.title
            , downloadItemType = DownloadItemType.CATALOG
            , itemId = catalogVersion
            , sourceUri = catalogDownloadRequestData.sourceUri
            , destinationUri = catalogDownloadRequestData.destinationUri
        )

        // Saves the id so the catalog download can be found again outside the queue table.
        prefs.setCatalogAndroidDownloadId(catalogDownloadId)

        return catalogDownloadId
    }

    private fun createRequest(title: String, sourceUri: String, destinationUri: String): DownloadManager.Request {
        val downloadRequest = DownloadManager.Request(Uri.parse(sourceUri))
        downloadRequest.setTitle(title)
        downloadRequest.setDescription(application.getString(R.string.app_name))
        downloadRequest.setDestinationUri(Uri.parse(destinationUri))
        // Hides these downloads from the system Downloads list.
        downloadRequest.setVisibleInDownloadsUi(false)

        // Allow downloading over mobile and wifi networks
        downloadRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)

        return downloadRequest
    }

    fun getCatalogDownloadRequestData(catalogVersion: Long): DownloadRequestData? {
        return DownloadRequestData(
            title = application.getString(R.string.catalog_title),
            sourceUri = catalogServiceUtil.getCatalogDownloadUri(catalogVersion).toString(),
            destinationUri = fileUtil.getCatalogZipDownloadFile(catalogVersion).let { Uri.fromFile(it).toString() }
        )
    }

    /**
     * The system download is enqueued before the queue row is saved, because the row needs the id
     * that DownloadManager returns.
     */
    private suspend fun enqueueDownload(title: String
                                        , downloadItemType: DownloadItemType
                                        , itemId: Long
                                        , sourceUri: String
                                        , destinationUri: String
    ): Long {
        // Enqueue android download
        val downloadId = downloadManagerHelper.enqueue(createRequest(title = title, sourceUri = sourceUri, destinationUri = destinationUri))

        // Save to the queue
        DownloadQueueItem(
            androidDownloadId = downloadId,
            downloadItemType = downloadItemType,
            title = title,
            itemId = itemId,
            sourceUri = sourceUri,
            destinationUri = destinationUri
        )
            .also { downloadQueueItem ->
                Timber.d("Downloading: [${downloadQueueItem.sourceUri}] androidDownloadId [${downloadId}]")
                appDataRepository.save(downloadQueueItem)
            }

        return downloadId
    }

    suspend fun handleDownloadSuccess(androidDownloadId: Long) {
        // A count of zero means the completion came from a download this app did not queue, for
        // example another app's download sharing the same broadcast.
        val isRelatedToApp = appDataRepository.getDownloadQueueItemCountByAndroidId(androidDownloadId) > 0
        if (!isRelatedToApp) {
            // The progress and URI are fetched only to log the ignored download.
            val progress = downloadManagerHelper.getDownloadProgress(androidDownloadId)
            val uri = downloadManagerHelper.getUri(androidDownloadId)
            Timber.d(
                "Ignoring unrelated download - androidDownloadId: [%d] uri: [%s] %s %s",
                androidDownloadId,
                uri,
                DownloadManagerHelper.translateStatus(progress.statusId),
                DownloadManagerHelper.translateReason(progress.reasonId)
            )
            return
        }

        // Processing is handed to scheduled work instead of being done here.
        workScheduler.scheduleProcessDownload(androidDownloadId)
    }

    /**
     * Deletes the queue row, then the downloaded-PDF record, then the file itself.
     */
    suspend fun deleteDownloadedPdf(itemId: Long, file: File) {
        // Stop tracking pdf download
        appDataRepository.deleteDownloadQueueItemByItemId(itemId)

        // Remove pdf from the download tracking
        appDataRepository.deleteDownloadedPdfItemId(itemId)

        // Delete the downloaded file
        LdsFileUtil.deleteQuietly(file)
    }
}
