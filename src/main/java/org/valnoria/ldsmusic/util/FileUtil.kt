/*
 * Maps the app's content to okio paths under the directories passed to the constructor: catalog
 * databases, downloads, PDFs, MusicXML, styles, sync JSON, temp files and the image cache. Most
 * getters build a path and also create its folder, through checkOrMakeDirectories or
 * createDirectories. The database, image cache and temp paths are only computed, not created. When
 * externalFilesDirectory is null, downloadsDir logs the storage state and yields null, so catalog
 * downloads return null and audio paths fall back to the public Downloads directory.
 */
package org.valnoria.ldsmusic.util

import android.os.Environment
import co.touchlab.kermit.Logger
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.util.ext.absolutePath

class FileUtil(
    private val fileSystem: FileSystem,
    private val applicationCacheDir: Path,
    private val applicationFilesDir: Path,
    private val externalFilesDirectory: Path?,
    private val databasePath: Path
) {

    /**
     * Resolves dir under the app files directory and makes sure it exists, throwing
     * IllegalStateException if it cannot be created; PDF, style and MusicXML paths all go through
     * it.
     */
    fun getDirectory(dir: String): Path {
        val path = applicationFilesDir / dir
        checkOrMakeDirectories(path)
        return path
    }

    /**
     * Unlike downloadsDir, this stays on internal storage and creates the folder directly, with no
     * existence check afterwards.
     */
    fun getDownloadsDirInternal() = (applicationFilesDir / "Download").apply {
        fileSystem.createDirectories(this)
    }

    /**
     * Recomputed on every read and not created here; the callers create it.
     */
    private val downloadsDir: Path?
        get() = externalFilesDirectory?.resolve("Download") ?: run {
            Logger.e { "Failed to getDownloadsDir() (external dir == null) Storage State: [${Environment.getExternalStorageState()}]" }
            null
        }

    /**
     * Only the pdf root is created; the locale and media-type subfolders are not. Example: locale
     * "eng" and documentId "42" give pdf/eng/<type name>/42.pdf.
     */
    fun getPdfFile(locale: String, documentId: String, documentMediaType: DocumentMediaType) =
        (getDirectory(PDF_DIRECTORY_NAME) / locale / documentMediaType.name / "$documentId.pdf")

    /**
     * Path only; nothing is created.
     */
    val imageCacheDirectory: Path
        get() = applicationCacheDir / "image_cache"

    /**
     * Each read creates the styles directory, but not the CSS file itself.
     */
    val cssFile: Path
        get() = fileSystem.absolutePath(
            path = getDirectory(STYLES_DIRECTORY_NAME) / DEFAULT_CSS_FILENAME
        )

    /**
     * Null when there is no external files directory. The temp folder is not created, and the path
     * is rebuilt from a string joined with the platform separator.
     */
    fun getTempFile(filename: String) =
        externalFilesDirectory?.resolve(TEMP_DIRECTORY_NAME)?.let { "$it${Path.DIRECTORY_SEPARATOR}$filename".toPath() }

    /**
     * The -tmp and final staging files sit beside the live catalog-<lang>.db in databasePath, so a
     * language's three catalog files differ only by name.
     */
    fun getStagingCatalogTempFile(languageId: String) =
        databasePath / "staging-catalog-$languageId-tmp.db"

    fun getStagingCatalogFile(languageId: String) =
        databasePath / "staging-catalog-$languageId.db"

    fun getCatalogDatabaseFile(lang: String) =
        databasePath / "catalog-$lang.db"

    /**
     * Example: fileId 7 and lang "eng" give catalog.eng.core[7].xz in the external Download
     * folder, which is created first. Returns null when external storage is unavailable.
     */
    fun getCatalogXzDownloadFile(fileId: Long, lang: String): Path? {
        val fileName = "catalog.$lang.core[$fileId].xz"
        val okioDownloadsDir = downloadsDir?.let {
            checkOrMakeDirectories(it)
            it
        }
        return okioDownloadsDir?.let {
            okioDownloadsDir / fileName
        }
    }

    /**
     * Creates sync/playlists under the files directory if missing, then returns the request JSON
     * path. The two methods below repeat the same steps for the response and share files, and all
     * three act on FileSystem.SYSTEM rather than the injected fileSystem.
     */
    fun getPlaylistSyncDataRequestPath(): Path {
        val parent = applicationFilesDir / SYNC_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(parent)) {
            FileSystem.SYSTEM.createDirectories(parent)
        }

        val playListParent = parent / SYNC_PLAYLISTS_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(playListParent)) {
            FileSystem.SYSTEM.createDirectories(playListParent)
        }

        return playListParent / SYNC_PLAYLIST_SYNC_DATA_REQUEST_FILENAME.toPath()
    }

    fun getPlaylistSyncDataResponsePath(): Path {
        val parent = applicationFilesDir / SYNC_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(parent)) {
            FileSystem.SYSTEM.createDirectories(parent)
        }

        val playListParent = parent / SYNC_PLAYLISTS_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(playListParent)) {
            FileSystem.SYSTEM.createDirectories(playListParent)
        }

        return playListParent / SYNC_PLAYLIST_SYNC_DATA_RESPONSE_FILENAME.toPath()
    }

    fun getPlaylistShareDataResponsePath(): Path {
        val parent = applicationFilesDir / SYNC_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(parent)) {
            FileSystem.SYSTEM.createDirectories(parent)
        }

        val playListParent = parent / SYNC_PLAYLISTS_DIRECTORY_NAME
        if (!FileSystem.SYSTEM.exists(playListParent)) {
            FileSystem.SYSTEM.createDirectories(playListParent)
        }

        return playListParent / SYNC_PLAYLIST_SHARE_DATA_RESPONSE_FILENAME.toPath()
    }

    /**
     * The MusicXML root is created, but the language subfolder is not; files use the .mxl
     * extension.
     */
    fun getContentMusicXmlFile(lang: String, itemId: String) =
        getDirectory(MUSIC_XML_DIRECTORY_NAME) / lang / "$itemId.mxl"

    fun audioDownloadFilePath(locale: String, documentId: String, downloadItemType: DownloadItemType): Path {
        // Without an external files directory, fall back to the public Downloads directory
        val dir = (downloadsDir ?: Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toOkioPath()
            .apply {
                // Runs only on the public Downloads fallback, because apply is chained to that
                // branch; the audio subfolder is created below in either case.
                if (!fileSystem.exists(this)) {
                    fileSystem.createDirectories(this)
                }
            })
            .let { base ->
                base / AUDIO_DIRECTORY_NAME
            }
        checkOrMakeDirectories(dir)

        // Example: locale "eng", documentId "12" and a type whose string form is T give
        // eng-12-T.mp3.
        val fileName = "$locale-$documentId-$downloadItemType.mp3"
        return dir / fileName
    }

    /**
     * createDirectories also builds missing parents and does not fail if the directory already
     * exists; the check then throws IllegalStateException naming the path if it still does not
     * exist.
     */
    fun checkOrMakeDirectories(file: Path) {
        fileSystem.createDirectories(file)
        check(fileSystem.exists(file)) { "Cannot create directory: [$file]" }
    }

    companion object {
        const val STYLES_STAGING_DIRECTORY_NAME = "styles-staging"
        const val STYLES_DIRECTORY_NAME = "styles"
        const val PDF_DIRECTORY_NAME = "pdf"
        const val MUSIC_XML_DIRECTORY_NAME = "musicXml"
        private const val AUDIO_DIRECTORY_NAME = "audio"
        const val TEMP_DIRECTORY_NAME = "temp"
        const val ZIP_ENTRY_CATALOG_DB_NAME = "Catalog.db"
        /**
         * The zip and xz catalog entry names differ only in case.
         */
        const val XZ_ENTRY_CATALOG_DB_NAME = "catalog.db"
        const val FONTS_DIRECTORY_NAME = "fonts"
        const val FONTS_STAGING_DIRECTORY_NAME = "fonts-staging"
        private const val CATALOG_STAGING_DIRECTORY_NAME = "catalog-staging"
        const val DEFAULT_CSS_FILENAME = "style_sacred-music.css"
        const val SYNC_DIRECTORY_NAME = "sync"
        const val SYNC_PLAYLISTS_DIRECTORY_NAME = "playlists"
        const val SYNC_PLAYLIST_SYNC_DATA_REQUEST_FILENAME = "playlist-sync-data-request.json"
        const val SYNC_PLAYLIST_SYNC_DATA_RESPONSE_FILENAME = "playlist-sync-data-response.json"
        const val SYNC_PLAYLIST_SHARE_DATA_RESPONSE_FILENAME = "playlist-share-data-response.json"
    }
}
