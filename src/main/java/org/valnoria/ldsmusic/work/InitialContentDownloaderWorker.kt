/*
 * Downloads the MusicXML files for an initial set of content in the current language, skipping any
 * already recorded as downloaded. doWork hands straight to downloadInitialMxlContent. That method
 * combines settings, remote config, the catalog and the downloaded-MusicXML table into a list of
 * missing document IDs, then passes it to downloadDocumentMxls for installation.
 */
package org.valnoria.ldsmusic.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import co.touchlab.kermit.Logger
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.AssetsUtil

@HiltWorker
class InitialContentDownloaderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    private val assetsUtil: AssetsUtil,
    @Assisted workerParams: WorkerParameters,
    private val catalogRepository: CatalogRepository,
    private val settingsRepository: SettingsRepository,
    private val remoteConfig: RemoteConfig,
    private val appDatabaseWrapper: AppDatabaseWrapper,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {

        // An exception thrown during the downloads propagates out of doWork instead of reaching
        // the success return.
        downloadInitialMxlContent()

        return Result.success()
    }

    suspend fun downloadDocumentMxls(
        lang: LegacyLocaleCode,
        documentIds: List<DocumentId>,
    ) {
        // Installs items in list order, one at a time, because each suspend call finishes before
        // the next starts. An empty list does nothing.
        documentIds
            .map { DocumentIdAndLang(it, lang) }
            .forEach {
                assetsUtil.checkAndInstallItemMusicXml(it)
            }
    }

    suspend fun downloadInitialMxlContent() {
        val lang = settingsRepository.getLanguage()
        val uris = remoteConfig.getInitialContentDownloads()

        val allMxls = catalogRepository.getAllMxlDocumentMediaByUris(lang.value, uris)
        // Loads every downloaded row and keeps only the document IDs. For example, if the catalog
        // yields A, B and C and the table holds B, only A and C are downloaded. contains on this
        // List scans it once per media item.
        val downloadedMxls = appDatabaseWrapper.database.downloadedMusicXmlDao().findAll()
            .map { it.documentId }
        val notDownloadedMedia = allMxls
            .filter { !downloadedMxls.contains(it.documentId) }
            .map { it.documentId }
        Logger.i("Downloading ${notDownloadedMedia.size} MXLs for language: ${lang.value}")

        downloadDocumentMxls(lang, notDownloadedMedia)
    }

    companion object {
        const val UNIQUE_ONE_TIME_WORK_NAME = "OneTimeInitialContentDownloaderWorker"
    }
}
