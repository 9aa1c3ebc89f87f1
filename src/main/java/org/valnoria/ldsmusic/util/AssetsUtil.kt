/*
 * Manages the app's local assets: per-language catalog databases, downloaded PDFs and MusicXML
 * files, and the links used to share songs, playlists and files. A catalog update runs
 * installOrUpdateCatalog → getUpdateVersion → downloadAndInstallCatalogFull, which downloads an xz
 * archive, decompresses it, validates it and stages it; swapCatalog then replaces the live catalog
 * and schedules content work. Each download goes through DirectDownloader with the shared
 * HttpClient, and its result is recorded in DownloadedCatalogRepository so files on disk and their
 * records stay paired. A companion-level AtomicBoolean lets only one catalog update run at a time
 * across all instances.
 */
package org.valnoria.ldsmusic.util

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import co.touchlab.kermit.Logger
import io.ktor.client.HttpClient
import java.io.IOException
import java.time.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistShareKey
import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper
import org.valnoria.ldsmusic.model.db.app.downloadedmusicxml.DownloadedMusicXml
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogServiceUtil
import org.valnoria.ldsmusic.util.ext.absolutePath
import org.valnoria.ldsmusic.util.ext.decompressXz
import org.valnoria.ldsmusic.util.ext.moveTo
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.download.direct.DirectDownloadRequest
import org.valnoria.mobile.download.direct.DirectDownloader
import org.valnoria.mobile.ext.findTableNames
import org.valnoria.mobile.network.NetworkUtil

class AssetsUtil(
    private val appDatabaseWrapper: AppDatabaseWrapper,
    private val application: Application,
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val catalogRepository: CatalogRepository,
    private val catalogServiceUtil: CatalogServiceUtil,
    private val downloadCatalogRepository: DownloadedCatalogRepository,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
    private val httpClient: HttpClient,
    private val languageRepository: LanguageRepository,
    private val networkUtil: NetworkUtil,
    private val settingsRepository: SettingsRepository,
    private val workScheduler: WorkScheduler,
) {
    fun removeAllAssets() {
        // Both database layers are closed before anything is deleted, so no open handle points at
        // removed files.
        catalogDatabaseRepository.closeAllDatabases()
        appDatabaseWrapper.closeDatabase()

        // Only the audio, pdf and musicXml directories are removed here; catalog database files
        // are not touched by this method.
        fileSystem.deleteRecursively(fileUtil.getDirectory("audio"))
        fileSystem.deleteRecursively(fileUtil.getDirectory("pdf"))
        fileSystem.deleteRecursively(fileUtil.getDirectory("musicXml"))
    }

    suspend fun installStagingCatalog(catalogLanguage: String): Boolean {
        Logger.d { "Installing catalog from download/update" }
        val catalogFile = fileUtil.getCatalogDatabaseFile(catalogLanguage)
        val stagingCatalogFile = fileUtil.getStagingCatalogFile(catalogLanguage)

        // Closes and deletes the live catalog and its downloaded record first, so the staged file
        // can take its place. A failed move below still leaves the old catalog gone.
        deleteCatalogFile(catalogLanguage)

        // A failed move is only logged; the existence check at the end is what reports the outcome
        // to the caller.
        if (!fileSystem.moveTo(stagingCatalogFile, catalogFile)) {
            Logger.w { "Failed to rename ${catalogFile.name}" }
        }

        val catalogVersion = catalogRepository.getVersion(catalogLanguage)
        val catalogLanguageNativeName = languageRepository.getLanguageNativeNameByLocale(LegacyLocaleCode(catalogLanguage))?.value
        // -1 is the value this class treats as "version unknown" (installOrUpdateCatalog starts
        // from it too), so a catalog without a readable version is installed but not recorded as
        // downloaded.
        if (catalogVersion != -1L) {
            downloadCatalogRepository.recordCatalogDownloaded(catalogLanguage, catalogLanguageNativeName, catalogVersion)
        }

        // True only if a catalog file sits at the live path after the move.
        return fileSystem.exists(catalogFile)
    }

    suspend fun downloadAndSave(downloadUrl: String, tempDownloadFile: Path): Boolean {
        val directDownloadRequest = DirectDownloadRequest(
            downloadUrl = downloadUrl,
            fileSystem = fileSystem,
            targetFile = tempDownloadFile,
        )
        val downloader = DirectDownloader()
        // The request writes straight into tempDownloadFile; the caller decides what to do with
        // it. The returned flag mirrors result.success.
        val result = downloader.download(httpClient, directDownloadRequest)
        return if (result.success) {
            Logger.i { "Successfully downloaded $downloadUrl" }
            true
        } else {
            Logger.e {
                """
                |Failed to download $downloadUrl
                |message: ${result.message}
                |code: ${result.code}
                """.trimMargin()
            }
            false
        }
    }

    suspend fun downloadPdf(
        catalogLanguage: String,
        documentMedia: DocumentMedia,
    ): Boolean {
        // The PDF is downloaded straight into its final per-locale path, so no move step follows.
        val tempDownloadFile = fileUtil.getPdfFile(
            locale = catalogLanguage,
            documentId = documentMedia.documentId.value,
            documentMediaType = documentMedia.documentMediaType,
        )
        val directDownloadRequest = DirectDownloadRequest(
            downloadUrl = documentMedia.sourceUri.value,
            fileSystem = fileSystem,
            targetFile = tempDownloadFile,
        )
        val downloader = DirectDownloader()
        val downloadResult = downloader.download(
            httpClient = httpClient,
            request = directDownloadRequest,
        )
        if (downloadResult.success) {
            // The record is written only after a successful download; its result is whether the
            // file is present.
            return updateDownloadedPdf(catalogLanguage, documentMedia, tempDownloadFile)
        } else {
            Logger.e { "Failed to direct download pdf item.  documentId: [${documentMedia.documentId}]  errorCode: [${downloadResult.code}]  message: [${downloadResult.message}]" }
            return false
        }
    }

    suspend fun updateDownloadedPdf(
        catalogLanguage: String,
        documentMedia: DocumentMedia,
        pdfFile: Path,
    ): Boolean {
        // Upserts, so downloading the same locale, document and media type again replaces the
        // earlier record rather than adding one. The title is read from the catalog of the same
        // language at this point.
        downloadCatalogRepository.downloadedPdfDao().upsert(
            DownloadedPdf(
                locale = LegacyLocaleCode(catalogLanguage),
                documentId = documentMedia.documentId,
                documentMediaType = documentMedia.documentMediaType,
                documentTitle = DocumentTitle(catalogRepository.getDocumentTitle(
                    lang = catalogLanguage,
                    documentId = documentMedia.documentId,
                )),
                sourceUri = documentMedia.sourceUri,
                destinationUri = DestinationUri(pdfFile.toString()),
                lastModifiedDate = documentMedia.lastModifiedDate,
            )
        )
        // The record is written even if pdfFile is missing; the return value alone tells the
        // caller whether the file is there.
        return fileSystem.exists(pdfFile)
    }

    suspend fun downloadMusicXml(
        catalogLanguage: String,
        documentId: String,
    ): Boolean {
        // A null DAO (no catalog for the language) and a document without MusicXML media both end
        // in the early false return below.
        val documentMedia = catalogRepository.documentMediaDao(catalogLanguage)?.findMusicXmlMedia(DocumentId(documentId))
        if (documentMedia == null) {
            Logger.i { "No MusicXml file exists for document: [$catalogLanguage $documentId]" }
            return false
        }
        // Downloads to a separate "downloading-<id>.mxl" file so a partial download never sits at
        // the final content path.
        val tempDownloadFile = fileUtil.getDirectory("musicXml").resolve("downloading-$documentId.mxl")
        val musicXmlFile = fileUtil.getContentMusicXmlFile(catalogLanguage, documentId)
        val directDownloadRequest = DirectDownloadRequest(
            downloadUrl = documentMedia.sourceUri.value,
            fileSystem = fileSystem,
            targetFile = tempDownloadFile,
        )
        val downloader = DirectDownloader()
        val downloadResult = downloader.download(
            httpClient = httpClient,
            request = directDownloadRequest,
        )
        if (downloadResult.success) {
            val tempFile: Path = directDownloadRequest.targetFile
            // The record is written before the move, and the move happens only when the downloaded
            // temp file exists.
            if (installDownloadedMusicXml(catalogLanguage, documentId, tempFile)) {
                fileSystem.moveTo(tempDownloadFile, musicXmlFile)
            }
        } else {
            Logger.e { "Failed to direct download pdf item.  documentId: [$documentId]  errorCode: [${downloadResult.code}]  message: [${downloadResult.message}]" }
            return false
        }
        // Reports the final file, not the temp one: if the move did not happen, the result is
        // false unless a file was already in place.
        return fileSystem.exists(musicXmlFile)
    }

    suspend fun installDownloadedMusicXml(
        catalogLanguage: String,
        documentId: String,
        musicXmlFile: Path,
    ): Boolean {
        // The timestamp is the moment of install, not a date taken from the catalog media entry,
        // unlike the PDF record.
        downloadCatalogRepository.downloadedMusicXmlDao()
            .upsert(
                DownloadedMusicXml(
                    locale = LegacyLocaleCode(catalogLanguage),
                    documentId = DocumentId(documentId),
                    lastModifiedDate = OffsetDateTime.now(),
                )
            )
        // Checks the path it is given; downloadMusicXml passes the temp file, before that file is
        // moved.
        return fileSystem.exists(musicXmlFile)
    }

    suspend fun deleteCatalog(catalogLanguage: String) {
        // Removes the database and PDFs for the language; MusicXML files and the shared audio
        // directory stay.
        deleteCatalogFile(catalogLanguage)
        deleteCatalogPdfs(catalogLanguage)
    }

    suspend fun deleteCatalogFile(catalogLanguage: String) {
        // The repository is asked to close and delete first; SQLiteDatabase.deleteDatabase then
        // also removes the journal, WAL and shared-memory files beside the database, and returns
        // false instead of throwing when nothing is there.
        catalogDatabaseRepository.closeDatabase(catalogLanguage = catalogLanguage, alsoDeleteDatabaseFile = true)
        SQLiteDatabase.deleteDatabase(fileUtil.getCatalogDatabaseFile(catalogLanguage).toFile())
        downloadCatalogRepository.downloadedCatalogDao().deleteByLanguageId(LegacyLocaleCode(catalogLanguage))
    }

    suspend fun deleteCatalogPdfs(catalogLanguage: String) {
        // Records are cleared before files, so an interrupted delete leaves stray files rather
        // than records pointing to missing files.
        downloadCatalogRepository.downloadedPdfDao().deleteDownloadedPdfForLocale(LegacyLocaleCode(catalogLanguage))
        // PDFs are stored under pdf/<language>, so removing this one directory clears every PDF of
        // that catalog.
        val catalogPdfDir = fileUtil.getDirectory("pdf").resolve(catalogLanguage)
        fileSystem.deleteRecursively(catalogPdfDir)
    }

    suspend fun installOrUpdateCatalog(catalogLanguage: String): Boolean {
        // The flag is shared by every instance through the companion object; a second caller gets
        // false at once instead of waiting.
        if (!catalogDownloadCheckInProgress.compareAndSet(false, true)) {
            Logger.w { "Catalog Update skipped (already in process)" }
            return false
        }
        try {
            // Offline returns false, and the last-update time below is written only when a check
            // actually starts.
            if (!networkUtil.isConnected()) return false

            // The time is stored before the check itself, so a later failed download still counts
            // as an update attempt.
            settingsRepository.setLastCatalogUpdateDateTimeAsync(OffsetDateTime.now())

            var currentVersion = -1L

            val hasCatalog = fileSystem.exists(fileUtil.getCatalogDatabaseFile(catalogLanguage))
            if (hasCatalog) {
                // A file on disk with no downloaded record (for example one put in place outside
                // this flow) gets a record here, using whatever version the catalog reports, -1
                // included.
                currentVersion = catalogRepository.getVersion(catalogLanguage!!)
                val hasDownloadedCatalog = downloadCatalogRepository.isCatalogInstalled(catalogLanguage)
                if (!hasDownloadedCatalog) {
                    val catalogLanguageNativeName = languageRepository.getLanguageNativeNameByLocale(LegacyLocaleCode(catalogLanguage))?.value
                    downloadCatalogRepository.recordCatalogDownloaded(catalogLanguage, catalogLanguageNativeName, currentVersion)
                }
            }

            // Fetches the online version over the network; its result drives everything below.
            val catalogUpdateVersion = getUpdateVersion(catalogLanguage)

            if (catalogUpdateVersion.updateAvailable) {
                val stagingCatalogDb = fileSystem.exists(
                    fileUtil.getDirectory("catalog-staging").resolve("catalog.db")
                )

                // A catalog already staged at this path is installed as it is, and no new download
                // starts.
                if (stagingCatalogDb) {
                    swapCatalog(catalogLanguage)
                } else {
                    // getUpdateVersion fills newVersion and onlineVersion from the same fetched
                    // value. Example: current 12, online 14 gives a full download; if online and
                    // current are both 14, no branch runs and nothing is fetched.
                    val newVersion = catalogUpdateVersion.newVersion
                    val onlineVersion = catalogUpdateVersion.onlineVersion
                    if (!hasCatalog) {
                        downloadAndInstallCatalogFull(catalogLanguage, newVersion.toString())
                    } else if (currentVersion == -1L) {
                        downloadAndInstallCatalogFull(catalogLanguage, newVersion.toString())
                    } else if (newVersion != onlineVersion) {
                        downloadAndInstallCatalogFull(catalogLanguage, newVersion.toString())
                    } else if (newVersion < currentVersion) {
                        downloadAndInstallCatalogFull(catalogLanguage, newVersion.toString())
                    } else if (newVersion > currentVersion) {
                        downloadAndInstallCatalogFull(catalogLanguage, newVersion.toString())
                    }
                }
            }
            // True means the check ran, not that a catalog was installed: download and install
            // failures in the branches above do not change this result.
            return true
        } finally {
            // Reset in finally, so an exception during the check cannot leave later updates
            // blocked.
            catalogDownloadCheckInProgress.set(false)
        }
    }

    /**
     * Result of getUpdateVersion; newVersion is the version to download and onlineVersion is the
     * version the service reported.
     */
    data class CatalogUpdateVersion(
        val updateAvailable: Boolean,
        val newVersion: Long,
        val onlineVersion: Long,
    )

    suspend fun getUpdateVersion(catalogLanguage: String): CatalogUpdateVersion {
        /**
         * The online version is fetched before any local check, so even a missing catalog costs
         * one network call here.
         */
        val onlineVersion = catalogServiceUtil.fetchCatalogVersion(catalogLanguage)
        val catalogUpdateVersionBase = CatalogUpdateVersion(
            newVersion = onlineVersion,
            onlineVersion = onlineVersion,
            updateAvailable = false,
        )

        if (!fileSystem.exists(fileUtil.getCatalogDatabaseFile(catalogLanguage))) {
            // With no local catalog, any online version counts as an update.
            return catalogUpdateVersionBase.copy(updateAvailable = true)
        } else {
            val currentVersion = catalogRepository.getVersion(catalogLanguage)

            if (!fileSystem.exists(fileUtil.getCatalogDatabaseFile(catalogLanguage))) {
                return catalogUpdateVersionBase.copy(updateAvailable = (onlineVersion != currentVersion))
            } else {
                // A catalog file without a downloaded record is always treated as needing an
                // update; with a record, only a differing version does (for example local 12
                // against online 12 gives false).
                val hasDownloadedCatalog = downloadCatalogRepository.isCatalogInstalled(catalogLanguage)
                return catalogUpdateVersionBase.copy(
                    updateAvailable = if (hasDownloadedCatalog) {
                        (onlineVersion != currentVersion)
                    } else {
                        true
                    }
                )
            }
        }
    }

    suspend fun swapCatalog(catalogLanguage: String): Boolean {
        // The content download is scheduled only when the live catalog file exists after the swap.
        val installSuccess = installStagingCatalog(catalogLanguage)
        if (installSuccess) workScheduler.scheduleInitialContentDownload()
        return installSuccess
    }

    suspend fun downloadAndInstallCatalogFull(
        catalogLanguage: String,
        newVersion: String,
    ): Boolean {
        // error() throws IllegalStateException when no target path is given, and toLong() throws
        // NumberFormatException for a non-numeric version; neither is caught here.
        val stagingLocation = fileUtil.getCatalogXzDownloadFile(newVersion.toLong(), catalogLanguage)
            ?: error("Target file expected")
        val downloadUrl = catalogServiceUtil.getCatalogDownloadUri(catalogLanguage, newVersion.toLong())
        val directDownloadRequest = DirectDownloadRequest(
            downloadUrl = downloadUrl.toString(),
            fileSystem = fileSystem,
            targetFile = stagingLocation,
        )
        val downloader = DirectDownloader()
        val result = downloader.download(
            httpClient = httpClient,
            request = directDownloadRequest,
        )
        var catalogInstalled: Boolean
        if (result.success) {
            val tempFile = directDownloadRequest.targetFile
            Logger.d { "Preparing downloaded catalog..." }

            val stagingCatalogTempFile = fileUtil.getStagingCatalogTempFile(catalogLanguage)

            // The parent directory is created and any old temp database is removed, so a stale
            // file cannot pass the existence check after decompression.
            stagingCatalogTempFile.parent?.let { fileSystem.createDirectories(it) }

            fileSystem.deleteRecursively(stagingCatalogTempFile)

            // Decompresses the xz archive into the temp database path; the archive is deleted only
            // on the success path below and stays on disk when decompression fails.
            val unzipSuccess = tempFile.toFile().decompressXz(stagingCatalogTempFile.toFile())

            catalogInstalled = if (unzipSuccess && fileSystem.exists(stagingCatalogTempFile)) {
                fileSystem.deleteRecursively(tempFile)
                // The "document" table must be queryable before the file is staged; a failed check
                // deletes the decompressed file.
                val validateResult = validateDatabase(
                    fileSystem.absolutePath(stagingCatalogTempFile).toString(),
                    "catalog-$catalogLanguage",
                    "document",
                )
                if (validateResult) {
                    fileSystem.moveTo(stagingCatalogTempFile, fileUtil.getStagingCatalogFile(catalogLanguage))
                    fileSystem.exists(fileUtil.getStagingCatalogFile(catalogLanguage))
                        .also { Logger.d { "Downloaded staging catalog READY [$it]" } }
                } else {
                    Logger.e { "Failed to validate unzipped database file" }
                    fileSystem.deleteRecursively(stagingCatalogTempFile)
                    false
                }
            } else {
                Logger.e { "Unzipped failed or catalog does not exist after unzip" }
                false
            }
            // Reached only when the staged file exists; swapCatalog then replaces the live catalog
            // and schedules content downloads.
            if (catalogInstalled) { // will trigger content updates
                catalogInstalled = swapCatalog(catalogLanguage)
            }
        } else {
            Logger.e {
                "Failed to download catalog full [${directDownloadRequest.downloadUrl}] -> [${directDownloadRequest.targetFile}]  code: [${result.code}]  reason: [${result.message}"
            }
            catalogInstalled = false
        }
        return catalogInstalled
    }

    // Opens the database, checks its integrity and checks that [tableName] can be queried
    private fun validateDatabase(databasePath: String, databaseNameTag: String, tableName: String): Boolean {
        // Elapsed time is measured from here and logged only on success.
        Logger.i { "Checking database integrity for [$databaseNameTag]" }
        val startTime = System.currentTimeMillis()
        try {
            // The lambda replaces the default corruption handler, so corruption is only logged
            // here; the integrity check that follows decides the result.
            SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE) {
                Logger.e { "Database corruption detected [$databasePath]" }
            }.use { database ->
                if (!database.isDatabaseIntegrityOk) {
                    Logger.e { "validateDatabase - database [$databaseNameTag] isDatabaseIntegrityOk check failed" }
                    return false
                }
                if (tableName.isNotBlank()) {
                    // count(1) always returns one row, so this mainly proves the table exists; a
                    // missing table throws and ends in the catch below, returning false.
                    database.rawQuery("SELECT count(1) FROM $tableName", null).use { cursor ->
                        val count = if (cursor.moveToFirst()) cursor.getInt(0) else null
                        if (count == null) {
                            Logger.e { "validateDatabase - table [$tableName] is BLANK for database [$databaseNameTag] is blank" }
                            return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e) { "Failed to validate database [$databaseNameTag]" }
            return false
        }
        Logger.i { "Database integrity for [$databaseNameTag]  OK! (${System.currentTimeMillis() - startTime}ms)" }
        return true
    }

    suspend fun checkAndInstallItemMusicXml(documentIdAndLang: DocumentIdAndLang): Boolean {
        // An existing file is trusted without checking its downloaded record or its age.
        val existingMusicXmlFile = fileUtil.getContentMusicXmlFile(documentIdAndLang.locale.value, documentIdAndLang.documentId.value)
        return if (fileSystem.exists(existingMusicXmlFile)) {
            true
        } else {
            downloadMusicXml(documentIdAndLang.locale.value, documentIdAndLang.documentId.value)
        }
    }

    fun startupCatalogDatabaseCheck(sqliteCode: Int, catalogLanguage: String): Boolean {
        Logger.i { "Preparing Catalog Database..." }
        val catalogDatabaseFile = fileUtil.getCatalogDatabaseFile(catalogLanguage)
        // A path with no parent cannot be prepared, so startup reports false.
        val parent = catalogDatabaseFile.parent ?: return false
        if (!fileSystem.exists(parent)) {
            try {
                fileSystem.createDirectories(parent)
            } catch (e: Exception) {
                return false
            }
        }

        // True is returned only when the file exists, has at least one table and sqliteCode is
        // non-zero; a missing file ends in false.
        if (fileSystem.exists(catalogDatabaseFile)) {
            try {
                val tableNames = catalogDatabaseRepository.getDatabase(catalogLanguage)?.let { findTableNames(it) }.orEmpty()
                // A sqliteCode of 0 is handled like an empty database: the file is closed and
                // removed.
                if (tableNames.isEmpty() || sqliteCode == 0) {
                    Logger.e { "Failed to init catalog on startup, table names .... deleting existing catalog file..." }
                    // Closed without repository deletion, then removed here directly; a failed
                    // delete is only logged and the result is false either way.
                    catalogDatabaseRepository.closeDatabase(catalogLanguage, alsoDeleteDatabaseFile = false)
                    try {
                        fileSystem.deleteRecursively(catalogDatabaseFile)
                    } catch (e: Exception) {
                        Logger.w { "Failed to delete ${catalogDatabaseFile.name}" }
                    }
                    return false
                }
                return true
            } catch (e: Exception) {
                // Any failure while opening or reading table names also removes the file, then
                // falls through to the final false.
                Logger.e(e) { "Failed to init catalog on startup.... deleting existing catalog file..." }
                catalogDatabaseRepository.closeDatabase(catalogLanguage, alsoDeleteDatabaseFile = false)
                try {
                    fileSystem.deleteRecursively(catalogDatabaseFile)
                } catch (e: Exception) {
                    Logger.w { "Failed to delete ${catalogDatabaseFile.name}" }
                }
            }
        }

        return false
    }

    fun extractLanguageCode(filePath: Path): String {
        // Takes the path segment between "/pdf/" and "/PDF/", e.g. ".../pdf/eng/PDF/hymn.pdf"
        // gives "eng". With no match, the null result is turned into the text "null".
        return Regex("/pdf/(\\w+)/PDF/").find(filePath.toString())?.groupValues?.get(1).toString()
    }

    fun appendLanguageCodeToFileName(filePath: Path, languageCode: String): Path {
        // Only the file name is used, so the returned path has no parent directory.
        val fileName = filePath.name

        // Splits at the last dot: "hymn.pdf" with "eng" gives "hymn_eng.pdf". A name with no dot
        // makes lastIndexOf return -1 and substring throw.
        val lastDotIndex = fileName.lastIndexOf('.')
        val baseName = fileName.substring(0, lastDotIndex)
        val extension = fileName.substring(lastDotIndex)

        return "${baseName}_$languageCode$extension".toPath()
    }

    /**
     * The song's web link, on the site whose playlist links the app opens (see ux/NavGraph.kt).
     */
    fun getSongShareUri(documentId: DocumentId, locale: LegacyLocaleCode): Uri =
        Uri.parse("https://www.music-site.example/media/music/songs/${documentId.value}?lang=${locale.value}")

    fun toSharableUri(path: Path): Uri? {
        try {
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // roots; that case falls through to the copy below.
            return FileProvider.getUriForFile(
                application,
                application.getString(R.string.file_provider),
                path.toFile(),
            )
        } catch (e: Exception) {
            try {
                // The copy gets the language code in its name, so PDFs of the same document in
                // different languages get different share names.
                val newFileName = appendLanguageCodeToFileName(path, extractLanguageCode(path))

                val pdfInTempDirectory = fileUtil.getTempFile(newFileName.toString()) ?: return null
                // The temp file's whole parent directory is deleted and recreated, which clears
                // copies left by earlier shares.
                pdfInTempDirectory.parent?.let {
                    fileSystem.deleteRecursively(it)
                }
                pdfInTempDirectory.parent?.let {
                    fileSystem.createDirectories(it)
                }

                fileSystem.copy(path, pdfInTempDirectory)

                return FileProvider.getUriForFile(
                    application,
                    application.getString(R.string.file_provider),
                    pdfInTempDirectory.toFile(),
                )
            } catch (e: IOException) {
                Logger.e(e) { "" }
            }
            return null
        }
    }

    /** The link that opens a shared playlist: the address of the app's playlist deep link (ux/NavGraph.kt). */
    fun getPlaylistShareUrl(shareKey: PlaylistShareKey): String = "https://www.music-site.example/media/music/playlists/${shareKey.value}"

    /**
     * The web link of a song that the app opens again as a deep link, for sharing.
     */
    fun getShareDeepLink(documentId: DocumentId?, locale: LegacyLocaleCode): NavDeepLink =
        navDeepLink { uriPattern = "https://www.hymns.example/media/music/${documentId?.value.orEmpty()}?lang=${locale.value}" }

    companion object {
        /**
         * One flag for the whole process: separate instances of this class still share it, so only
         * one catalog update can run at a time.
         */
        private val catalogDownloadCheckInProgress = AtomicBoolean(false)
    }
}
