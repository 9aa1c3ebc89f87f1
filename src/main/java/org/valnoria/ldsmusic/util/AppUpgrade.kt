/*
 * Runs one-time data migrations when the app starts after an update, chosen by the version code
 * saved at the last install. upgradeApp blocks the calling thread on the IO dispatcher and reads
 * that code. It then runs the steps from oldest to newest: moving the legacy user database into
 * the standard databases directory and clearing old directories, opening the English catalog, and
 * renaming per-language catalog files. Every path through upgradeApp that finishes saves the
 * current version code.
 */
package org.valnoria.ldsmusic.util

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import org.valnoria.ldsmusic.domain.UNKNOWN_PLAYLIST_ID
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.mobile.ext.deleteDirectory
import org.valnoria.mobile.ext.deleteQuietly
import java.io.File
import java.io.IOException

class AppUpgrade(
    private val application: Application,
    private val playlistRepository: PlaylistRepository,
    private val settingsRepository: SettingsRepository,
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
) {

    /**
     * For each old-to-new locale pair whose old catalog file exists, copies it to the new name and
     * then deletes the old file. Any exception is logged, and the loop moves on to the next pair.
     */
    private fun checkMigrateLanguages() {
        LanguageRepository.localeMappings.forEach { (oldLocaleLanguage, newLocaleLanguage) ->
            val oldDatabaseFile = fileUtil.getCatalogDatabaseFile(oldLocaleLanguage)
            if (fileSystem.exists(oldDatabaseFile)) {
                val newDatabaseFile = fileUtil.getCatalogDatabaseFile(newLocaleLanguage)

                try {
                    fileSystem.copy(oldDatabaseFile, newDatabaseFile)
                    fileSystem.delete(oldDatabaseFile)
                } catch (ex: Exception) {
                    Logger.i("Error renaming database file", ex)
                }
            }
        }
    }

    /**
     * Moves the legacy user-data database to userdata.db in the app's databases path, trying a
     * rename first and falling back to copy-then-delete. The fallback throws IOException if the
     * original can't be removed. It then writes an identity hash into the moved database. The old
     * directories are deleted whether or not the legacy database existed.
     */
    private fun migrateDBToolsDatabase() {
        val userDataDBDir = File("${application.filesDir.absolutePath}/userdata/userdata")
        if (userDataDBDir.exists()) {
            val dtDatabasePath = application.getDatabasePath("userdata.db")

            if (userDataDBDir.isDirectory) {
                // file is directory
                if (!userDataDBDir.renameTo(dtDatabasePath)) {
                    userDataDBDir.copyRecursively(dtDatabasePath, overwrite = true)
                    deleteDirectory(userDataDBDir)
                    if (userDataDBDir.exists()) {
                        throw IOException("Failed to delete original directory '$userDataDBDir' after copy to '$dtDatabasePath'")
                    }
                }
            } else {
                // file is not directory
                if (!userDataDBDir.renameTo(dtDatabasePath)) {
                    userDataDBDir.copyTo(dtDatabasePath, overwrite = true)
                    if (!userDataDBDir.delete()) {
                        // In the single-file case, the copy is removed before throwing, so only
                        // the original remains.
                        deleteQuietly(dtDatabasePath)
                        throw IOException("Failed to delete original file '$userDataDBDir' after copy to '$dtDatabasePath'")
                    }
                }
            }

            val dtDefaultRoomIdentityHash = "xxx" // obsolete dbtools migration
            val db = SQLiteDatabase.openDatabase(dtDatabasePath.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
            db.checkAndFixRoomIdentityHash(dtDefaultRoomIdentityHash)
            db.close()
        }

        deleteQuietly(application.getDatabasePath("lm"))
        deleteDirectory(File("${application.filesDir.absolutePath}/userdata"))
        deleteDirectory(File("${application.filesDir.absolutePath}/catalog"))
        deleteDirectory(File("${application.filesDir.absolutePath}/catalog-staging"))
    }

    private fun migrateTo190() {
        Logger.i("migrateTo190")

        val db = catalogDatabaseRepository.getDatabase("eng")
        Logger.i("exists? ${db?.isOpen}")
    }

    /**
     * Trace: a stored code of 15000 runs the user-data migration, the 190000 step and the language
     * check. A code of 150000 skips only the first step. A code of 0 is treated as a fresh install
     * and only saves the version.
     */
    fun upgradeApp() = runBlocking(Dispatchers.IO) {
        val previousVersionCode = settingsRepository.getLastInstalledVersionCode().toInt()
        Logger.i("Checking for app upgrade from [$previousVersionCode]")

        val userDataDBDir = File("${application.filesDir.absolutePath}/userdata/userdata")

        if (previousVersionCode == 0) {
            Logger.i("Skipping app upgrade on fresh install")
            // join waits for the save to finish before leaving runBlocking.
            settingsRepository.setLastInstalledVersionCodeAsync().join()
            return@runBlocking
        }

        // The thresholds are checked in ascending order, so an older install also goes through
        // every later step.
        if (previousVersionCode < 20000) {
            migrateDBToolsDatabase()

            playlistRepository.getPlaylistTitle(UNKNOWN_PLAYLIST_ID)
        }

        if (previousVersionCode < 190000) {
            migrateTo190()
        }

        // Runs on every upgrade, whatever the previous version.
        checkMigrateLanguages()

        settingsRepository.setLastInstalledVersionCodeAsync().join()
    }
}

// Writes the expected Room identity hash into room_master_table
private fun SQLiteDatabase.checkAndFixRoomIdentityHash(expectedIdentityHash: String) {
    execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE overwrites any existing row with the same id, so repeated calls still
    // leave one row for it.
    execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(expectedIdentityHash))
}
