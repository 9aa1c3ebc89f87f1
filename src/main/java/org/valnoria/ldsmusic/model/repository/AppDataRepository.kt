/*
 * Keeps the app's record of downloaded PDFs and audio. It finishes items from the download queue
 * by moving or recording their files and writing rows to the app database. It removes downloads
 * the catalog no longer lists, and exposes flows of downloads, queue items and used audio space.
 * Catalog lookups go through CatalogRepository, which receives a back reference to this instance
 * during construction.
 */
package org.valnoria.ldsmusic.model.repository

import android.net.Uri
import androidx.core.net.toFile
import co.touchlab.kermit.Logger
import java.io.File
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okio.FileSystem
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_NAME
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudioDao
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItem
import org.valnoria.ldsmusic.model.db.app.downloadqueueitem.DownloadQueueItemDao
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.ext.moveTo
import org.valnoria.mobile.download.DownloadManagerHelper

class AppDataRepository(
    private val appDatabaseWrapper: AppDatabaseWrapper,
    private val catalogRepository: CatalogRepository,
    private val downloadManagerHelper: DownloadManagerHelper,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
) {

    init {
        // Hands CatalogRepository a reference to this instance as soon as it is built, so the two
        // repositories refer to each other.
        catalogRepository.appDataRepository = this
    }

    fun audioDownloadsFlow(): Flow<List<DownloadedAudio>> =
        downloadedAudioDao().findAllFlow().flowOn(Dispatchers.IO)

    /**
     * The query is wrapped in % wildcards for a LIKE match. For example, "hymn" becomes "%hymn%",
     * which matches the text anywhere in the searched column.
     */
    fun audioDownloadsByQueryFlow(query: String): Flow<List<DownloadedAudio>> =
        downloadedAudioDao().findAllDownloadedAudioFlowByQuery("%$query%").flowOn(Dispatchers.IO)

    /**
     * Returns the fileSize of the first media entry of the requested type as a Float. It returns
     * 0f when no entry has that type or the size is null.
     */
    suspend fun getDocumentMediaItemSize(locale: String, documentId: DocumentId, type: DocumentMediaType): Float =
        catalogRepository
            .getDocumentMedia(locale, documentId)
            .firstOrNull { it.documentMediaType == type }
            ?.fileSize
            ?.toFloat()
            ?: 0f

    /**
     * Moves the file the download manager wrote into the app's PDF location, then records it. It
     * returns false and keeps the queue row when the destination is blank, the catalog has no PDF
     * media for the document, the source file is missing, the move fails, or the target is absent
     * after the move.
     */
    suspend fun processPdfDownload(item: DownloadQueueItem): Boolean {
        val destinationUri = downloadManagerHelper.getDestinationUri(item.androidDownloadId)
        val sourcePath =
            if (!destinationUri.isBlank()) URI.create(destinationUri).toString().toPath() else null
        val targetPath = fileUtil.getPdfFile(item.locale.value, item.documentId.value, DocumentMediaType.MOBILE_PDF)
        // The catalog lookup runs before the move, so a missing PDF entry returns false without
        // touching the downloaded file.
        val media = catalogRepository
            .documentMediaDao(item.locale.value)
            ?.findPdfMedia(item.documentId)
            ?: return false

        if (sourcePath != null && fileSystem.exists(sourcePath)) {
            if (fileSystem.moveTo(sourcePath, targetPath)) {
                if (!fileSystem.exists(targetPath)) {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }

        // The media type and last-modified date come from the catalog entry. The title and source
        // come from the queue item.
        val download = DownloadedPdf(
            locale = item.locale,
            documentId = item.documentId,
            documentMediaType = media.documentMediaType,
            documentTitle = item.documentTitle,
            sourceUri = item.sourceUri,
            destinationUri = DestinationUri(targetPath.toString()),
            lastModifiedDate = media.lastModifiedDate,
        )

        // The PDF row is written only once the file is confirmed at the target. The queue row is
        // deleted after that, so any earlier failure leaves the queue item in place.
        appDatabaseWrapper
            .database
            .downloadedPdfDao()
            .upsert(download)
        downloadQueueItemDao().deleteByAndroidDownloadId(item.androidDownloadId)

        return true
    }

    /**
     * The audio file stays where the download manager put it. Its destinationUri is copied from
     * the queue item without any existence check, and this method always returns true.
     */
    suspend fun processAudioDownload(item: DownloadQueueItem): Boolean {
        val catalogDatabase = catalogRepository.catalogDatabase(item.locale.value)
        val publication = catalogDatabase
            ?.publicationDao()
            ?.getPublication(item.documentId)
        // New audio goes to the end of the saved order, or to position 0 when the DAO returns
        // null.
        val nextPosition = downloadedAudioDao().getNextPosition() ?: 0
        val document = catalogRepository
            .getDocument(item.locale.value, item.documentId)

        val download = DownloadedAudio(
            locale = item.locale,
            documentId = item.documentId,
            documentMediaType = try {
                // Maps the queue item's type to a media type by enum constant name. A name with no
                // matching DocumentMediaType constant throws IllegalArgumentException and becomes
                // UNKNOWN.
                DocumentMediaType.valueOf(item.downloadItemType.name)
            } catch (e: IllegalArgumentException) {
                DocumentMediaType.UNKNOWN
            },
            documentTitle = item.documentTitle,
            sourceUri = item.sourceUri,
            destinationUri = item.destinationUri,
            publicationName = publication?.publicationName ?: UNKNOWN_PUBLICATION_NAME,
            publicationId = publication?.id ?: UNKNOWN_PUBLICATION_ID,
            imageRenditions = document?.imageRenditions,
            imageAsset = document?.imageAsset,
            position = nextPosition,
        )

        // The queue row is deleted before the audio row is inserted.
        downloadQueueItemDao().deleteByAndroidDownloadId(item.androidDownloadId)
        downloadedAudioDao().insert(download)

        return true
    }

    /**
     * Deletes the file first and then the database row. The row is removed even when the delete
     * returns false or the URI cannot be parsed; those failures are only logged.
     */
    suspend fun removeDownloadedAudio(downloadedAudio: DownloadedAudio) {
        Logger.i { "Removing audio file: [${downloadedAudio.destinationUri}]" }
        try {
            // File(URI) accepts only an absolute file URI and throws IllegalArgumentException
            // otherwise. The catch below handles that case.
            val file = File(URI(downloadedAudio.destinationUri.value))
            if (!file.delete()) {
                Logger.e { "Failed to delete audio file [${downloadedAudio.destinationUri}]" }
            }
        } catch (e: Exception) {
            Logger.e(e) { "Failed to delete audio file [${downloadedAudio.destinationUri}]" }
        }
        downloadedAudioDao().delete(downloadedAudio)
    }

    /**
     * Returns the combined count of PDF and audio downloads removed. Each download is checked
     * against the catalog for its own locale.
     */
    suspend fun removeOutdatedContent(): Int {
        Logger.i { "Checking for outdated pdf files..." }
        var pdfRemoved = 0
        var audioRemoved = 0
        appDatabaseWrapper
            .database
            .downloadedPdfDao()
            .findAll()
            .forEach {
                val pdfMedia = catalogRepository
                    .documentMediaDao(it.locale.value)
                    ?.findPdfMedia(it.documentId)
                // This is null when the locale has no media DAO or the DAO has no PDF media for
                // the document, and either case counts as outdated.
                if (pdfMedia == null) {
                    Logger.i { "Removing outdated pdf file: [${it.destinationUri}]" }
                    try {
                        val file = File(URI(it.destinationUri.value))
                        if (!file.delete()) {
                            Logger.e { "Failed to delete pdf file [${it.destinationUri}]" }
                        }
                    } catch (e: Exception) {
                        Logger.e(e) { "Failed to delete pdf file [${it.destinationUri}]" }
                    }
                    appDatabaseWrapper
                        .database
                        .downloadedPdfDao()
                        .delete(it)
                    pdfRemoved++
                }
            }

        Logger.i { "Checking for outdated audio files..." }
        downloadedAudioDao()
            .findAllDownloadedAudio()
            .forEach {
                // Like the PDFs: outdated when the catalog no longer lists this audio media.
                val audioMedia = catalogRepository
                    .getDocumentMedia(it.locale.value, it.documentId)
                    .firstOrNull { media -> media.documentMediaType == it.documentMediaType }
                if (audioMedia == null) {
                    // Reuses removeDownloadedAudio, so outdated audio gets the same
                    // delete-file-then-row handling and logging.
                    removeDownloadedAudio(it)
                    audioRemoved++
                }
            }

        Logger.i { "Cleanup of outdated content complete: pdf removed [$pdfRemoved] audio removed [$audioRemoved]" }
        return pdfRemoved + audioRemoved
    }

    /**
     * Renumbers positions from list order, ignoring any previous values. For example, a list [c,
     * a, b] is saved as c=0, a=1, b=2 in a single updateAll call.
     */
    suspend fun saveDownloadedAudiosOrder(downloadedAudios: List<DownloadedAudio>) {
        downloadedAudioDao().updateAll(ArrayList(downloadedAudios.mapIndexed { index, item -> item.copy(position = index) }))
    }

    /**
     * Re-sums the byte lengths of all downloaded audio files each time the download list emits. An
     * entry whose URI cannot be turned into a file is logged and counts as 0.
     */
    fun audioUsedSpaceFlow(): Flow<Float> = audioDownloadsFlow().map { downloadedAudios ->
        downloadedAudios.map { downloadedAudio ->
            var size = 0L
            try {
                // toFile throws when the URI scheme is not file. File.length returns 0 for a file
                // that does not exist.
                size = Uri.parse(downloadedAudio.destinationUri.value).toFile().length()
            } catch (e: Exception) {
                Logger.e(e) { "Problem with ${downloadedAudio.destinationUri}" }
            }
            size
        }.sum().toFloat()
    }

    /**
     * The DAOs are fetched from the wrapper's current database on every call rather than cached in
     * a field.
     */
    fun downloadedAudioDao(): DownloadedAudioDao = appDatabaseWrapper.database.downloadedAudioDao()

    fun downloadQueueItemDao(): DownloadQueueItemDao = appDatabaseWrapper.database.downloadQueueItemDao()

    /**
     * Unlike the audio flows above, this queue flow is returned without flowOn(Dispatchers.IO).
     */
    fun allDownloadQueueFlow(): Flow<List<DownloadQueueItem>> = downloadQueueItemDao().getAllDownloadQueue()
}
