/*
 * Manages the local catalog database for a locale: it compares the online catalog version with the
 * installed one, stages a downloaded catalog, and installs it. checkForCatalogUpdate runs
 * performUpdateCatalog in the background. That method either swaps in an already staged catalog or
 * enqueues a download. A downloaded xz file goes through installDownloadedCompressedCatalog, which
 * decompresses it into the catalog-staging directory and checks the database's integrity before
 * moving it to staging/catalog.db. swapCatalog then moves that file over the locale's catalog
 * file, removes outdated content and schedules the initial content download.
 */
package org.valnoria.ldsmusic.util

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import co.touchlab.kermit.Logger
import java.io.File
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.download.SMDownloadManager
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.ext.absolutePath
import org.valnoria.ldsmusic.util.ext.decompressXz
import org.valnoria.ldsmusic.util.ext.moveTo
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.DownloadRequestData
import org.valnoria.mobile.network.NetworkUtil

class CatalogUtil(
    private val appScope: CoroutineScope,
    private val appDataRepository: AppDataRepository,
    private val catalogRepository: CatalogRepository,
    private val catalogServiceUtil: CatalogServiceUtil,
    private val downloadManager: SMDownloadManager,
    private val defaultDispatcher: CoroutineDispatcher,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
    private val networkUtil: NetworkUtil,
    private val settingsRepository: SettingsRepository,
    private val workScheduler: WorkScheduler,
) {
    enum class CatalogUpdateCheckStatus {
        IDLE,
        CHECKING_FOR_UPDATE,
    }

    /**
     * getUpdateVersion fills both newVersion and onlineVersion with the same fetched online
     * version.
     */
    class CatalogUpdateVersion(
        val newVersion: Long,
        private val onlineVersion: Long,
        val updateAvailable: Boolean,
    )

    /**
     * androidDownloadId keeps -1 unless performUpdateCatalog enqueued a catalog download.
     */
    class CatalogUpdateState(
        private val ready: Boolean,
        private val androidDownloadId: Long = -1,
        private val networkError: Boolean = false,
    )

    /**
     * Per-instance status, while the check guard below is shared by every instance.
     */
    private val _stateFlow = MutableStateFlow<CatalogUpdateCheckStatus>(CatalogUpdateCheckStatus.IDLE)

    companion object {
        /**
         * Lives in the companion, so at most one catalog check runs at a time across all
         * CatalogUtil instances.
         */
        private val checkInProgress = AtomicBoolean(false)
    }

    fun checkForCatalogUpdate(locale: LegacyLocaleCode) {
        appScope.launch(defaultDispatcher) {
            // A second call made while a check is running is logged and dropped, not queued.
            if (!checkInProgress.compareAndSet(false, true)) {
                Logger.w { "Catalog Update skipped (already in process)" }
                return@launch
            }
            try {
                _stateFlow.value = CatalogUpdateCheckStatus.CHECKING_FOR_UPDATE

                Logger.i { "Catalog Update..." }
                // The returned CatalogUpdateState is discarded here, so callers only observe the
                // status flow.
                performUpdateCatalog(true, locale)

            } finally {
                // The flag and the status are reset in finally, so a throwing update cannot leave
                // later checks blocked.
                checkInProgress.set(false)
                _stateFlow.value = CatalogUpdateCheckStatus.IDLE
            }
        }
    }

    suspend fun getCatalogDownloadRequestData(language: LegacyLocaleCode): DownloadRequestData? {
        // Returns null both when offline and when no newer version exists.
        if (!networkUtil.isConnected()) return null
        val updateVersion = getUpdateVersion(language)
        return if (updateVersion.updateAvailable) {
            downloadManager.getCatalogDownloadRequestData(language.value, updateVersion.newVersion)
        } else {
            Logger.e { "Invalid catalog version [${updateVersion.newVersion}]" }
            null
        }
    }

    fun getLocaleFileSize(locale: LegacyLocaleCode): Long {
        // java.io.File.length returns 0 when the file does not exist, so a missing catalog reports
        // size 0.
        return fileUtil.getCatalogDatabaseFile(locale.value).toFile().length()
    }

    suspend fun getUpdateVersion(language: LegacyLocaleCode): CatalogUpdateVersion {
        val onlineVersion = catalogServiceUtil.fetchCatalogVersion(language.value)

        // With no local database, an update is always available. Otherwise any difference counts:
        // online 42 vs local 41 or 43 gives true, and 42 vs 42 gives false.
        return if (!fileSystem.exists(fileUtil.getCatalogDatabaseFile(language.value))) {
            CatalogUpdateVersion(onlineVersion, onlineVersion, true)
        } else {
            val localVersion = catalogRepository.getVersion(language.value)
            CatalogUpdateVersion(onlineVersion, onlineVersion, onlineVersion != localVersion)
        }
    }

    suspend fun installDownloadedCompressedCatalog(zipFile: File) : Boolean {
        Logger.d { "Preparing downloaded catalog..." }
        val downloadFolder = fileUtil.getDirectory("catalog-staging")
        val stagingCatalogPath = fileUtil.getDirectory("catalog-staging") / "catalog.db"
        // Removes any earlier staged catalog so that a failed decompression cannot leave a stale
        // file to be swapped in.
        fileSystem.deleteRecursively(stagingCatalogPath)
        val zipFileOut = File(downloadFolder.toFile(), "Catalog.db")

        // The result is only logged; the existence check below decides whether to continue.
        val success = zipFile.decompressXz(zipFileOut)

        Logger.i { "decompressed? $success" }

        val catalogDatabasePath = downloadFolder / "Catalog.db"
        if(!fileSystem.exists(catalogDatabasePath)) {
            Logger.e { "Unzipped catalog does not exist"}
            return false
        }

        // The compressed download is deleted once a decompressed file exists, even before
        // validation.
        fileSystem.deleteRecursively(zipFile.toOkioPath())

        val workDbPath = fileSystem.absolutePath(catalogDatabasePath).toString()
        var workDbSuccess = true

        Logger.i { "Checking database integrity for []" }
        val workDbTestStartTimeMs = System.currentTimeMillis()
        try {
            // Flags 0 opens the file read-write; the custom error handler only logs, so a corrupt
            // file is left in place for the cleanup below.
            SQLiteDatabase.openDatabase(
                workDbPath,
                null,
                0,
                databaseErrorHandler(workDbPath),
            ).use { db ->
                if (db.isDatabaseIntegrityOk) {
                    if (!"".isBlank()) {
                        db.rawQuery(
                            "SELECT count(1) FROM " + "", null
                        ).use { cursor ->
                            val tableCount = if (cursor.moveToFirst()) {
                                cursor.getInt(0)
                            } else {
                                null
                            }
                            if (tableCount == null) {
                                Logger.e { "validateDatabase - table [] is BLANK for database [] is blank" }
                                workDbSuccess = false
                            }
                        }
                    }
                } else {
                    Logger.e { "validateDatabase - database [] isDatabaseIntegrityOk check failed" }
                    workDbSuccess = false
                }
            }
        } catch (e: Exception) {
            Logger.e(e) { "Failed to validate database []" }
            workDbSuccess = false
        }

        if (!workDbSuccess) {
            Logger.e { "Failed to validate unzipped database file" }
            // The rejected file is deleted so it cannot be staged later.
            fileSystem.deleteRecursively(catalogDatabasePath)
            return false
        } else {
            val workDbTestElapsedMs = System.currentTimeMillis() - workDbTestStartTimeMs
            Logger.i { "Database integrity for []  OK! (${workDbTestElapsedMs}ms)" }
        }

        // A failed move only logs a warning; whether the staging file exists decides the result.
        val renamed = fileSystem.moveTo(catalogDatabasePath, stagingCatalogPath)
        if (!renamed) {
            Logger.w { "Unable to rename ${stagingCatalogPath.name}" }
        }

        val installed = fileSystem.exists(stagingCatalogPath)
        Logger.d { "Downloaded staging catalog READY [$installed]" }

        if (installed) {
            swapCatalog()
        }

        return installed
    }

    suspend fun installStagingCatalog() : Boolean {
        Logger.d { "Installing catalog from download/update" }
        // The destination comes from the language in settings, not from a language passed by the
        // caller.
        val language = settingsRepository.getLanguage()
        val destFile = fileUtil.getCatalogDatabaseFile(language.value)
        fileSystem.moveTo(fileUtil.getDirectory("catalog-staging") / "catalog.db", destFile)
        val fileInstalled = fileSystem.exists(destFile)
        Logger.i { "install catalog result $fileInstalled" }
        return fileInstalled
    }

    suspend fun performUpdateCatalog(allowNetwork: Boolean, language: LegacyLocaleCode): CatalogUpdateState {
        // The attempt time is recorded first, even when the network turns out to be unusable.
        settingsRepository.setLastCatalogUpdateDateTimeAsync(OffsetDateTime.now())

        if (!downloadManager.networkUsable(allowNetwork)) {
            return CatalogUpdateState(ready = false, networkError = true)
        }

        val versionInfo = getUpdateVersion(language)
        if (!versionInfo.updateAvailable) {
            val readyFileExists = fileSystem.exists(fileUtil.getCatalogDatabaseFile(language.value))
            return CatalogUpdateState(readyFileExists)
        } else {
            val staging = fileSystem.exists(fileUtil.getDirectory("catalog-staging") / "catalog.db")

            // A catalog already staged by an earlier download is installed instead of downloading
            // again.
            if (staging) {
                swapCatalog()
            } else {
                val downloadId = downloadManager.downloadCatalog(
                    lang = language.value,
                    version = versionInfo.newVersion,
                )

                // The download finishes later, so this call reports not ready and hands back the
                // download id.
                return CatalogUpdateState(ready = false, androidDownloadId = downloadId)
            }
        }

        // After a swap, readiness depends only on whether the locale's catalog file now exists.
        val readyFileExists = fileSystem.exists(fileUtil.getCatalogDatabaseFile(language.value))
        return CatalogUpdateState(readyFileExists)
    }

    private fun databaseErrorHandler(databasePath: String) = DatabaseErrorHandler {
        Logger.e { "Database corruption detected [$databasePath]" }
    }

    suspend fun swapCatalog() {
        // The install result is not checked, so outdated content is removed and the download is
        // scheduled even if the move failed.
        installStagingCatalog()

        appDataRepository.removeOutdatedContent()
        workScheduler.scheduleInitialContentDownload()
    }
}
