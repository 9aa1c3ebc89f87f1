/*
 * Writes app.db as version 9 built it, using raw SQL, then opens it with the app's
 * AppDatabaseWrapper and reads each table back through the current DAOs. installOldDatabase writes
 * the old file with a plain SQLite open helper and closes it. The app's own opener then finds a
 * version-9 database and must migrate it. The assertions pin how old columns map to new fields and
 * how locale codes change.
 */
package org.valnoria.ldsmusic.model.db.app

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.TestStorage

@RunWith(ProgramTestRunner::class)
class AppMigrationsTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val storage = TestStorage(application)

    @After
    fun close() = storage.close()

    @Test
    fun anAppDatabaseOfVersion9OpensInTheCurrentOneWithItsDownloadsCatalogAndLanguage() = runBlocking {
        // app.db as version 9 left it, holding a download, its queue entry, its catalog and its language (Albanian, "sqi" before the locale mapping)
        installOldDatabase(
            application, "app.db", 9,
            "CREATE TABLE DownloadedAudio (isoLocale TEXT, documentId TEXT, type TEXT, title TEXT, sourceUri TEXT, destinationUri TEXT, publication TEXT, publicationId TEXT, renditions TEXT, imageAsset TEXT, position INTEGER)",
            "CREATE TABLE DownloadedPdf (isoLocale TEXT, documentId TEXT, mediaType TEXT, title TEXT, sourceUri TEXT, destinationUri TEXT, lastModifiedDate TEXT)",
            "CREATE TABLE DownloadedMusicXml (isoLocale TEXT, documentId TEXT, lastModifiedDate TEXT)",
            "CREATE TABLE DownloadQueueItem (androidDownloadId INTEGER, type TEXT, processingDownloadedItem INTEGER, title TEXT, lang TEXT, itemId TEXT, sourceUri TEXT, destinationUri TEXT)",
            "CREATE TABLE DownloadedCatalog (id INTEGER PRIMARY KEY AUTOINCREMENT, languageId TEXT, languageName TEXT, installedVersion INTEGER, lastSynced TEXT)",
            "CREATE TABLE Language (bcp47 TEXT, isoCode TEXT, autonym TEXT, legacyCode TEXT)",
            "INSERT INTO DownloadedAudio VALUES ('sqi', 'doc-1', 'AUDIO_VOCAL', 'Song', 'https://media.example/song.mp3', 'file:///tmp/song.mp3', 'Hymns', 'hymns', NULL, '', 0)",
            "INSERT INTO DownloadQueueItem VALUES (7, 'AUDIO_VOCAL', 0, 'Song', 'sqi', 'doc-1', 'https://media.example/song.mp3', 'file:///tmp/song.mp3')",
            "INSERT INTO DownloadedCatalog (languageId, languageName, installedVersion, lastSynced) VALUES ('sqi', 'Shqip', 3, '2024-05-01T10:00Z')",
            "INSERT INTO Language VALUES ('sq', 'sqi', 'Shqip', 'alb')",
        )

        // The program's own opener: the migrations' chain, then Room's check of the schema they left
        val database = storage.appDatabaseWrapper.database

        // Every old locale column held sqi, and each migrated row is expected to read alb, the
        // legacyCode of the old Language row.
        val audio = database.downloadedAudioDao().findAllFlow().first().single()
        assertEquals(
            listOf("alb", "doc-1", "AUDIO_VOCAL", "Song", "Hymns"),
            listOf(audio.locale.value, audio.documentId.value, audio.documentMediaType.name, audio.documentTitle.value, audio.publicationName.value),
        )
        val queued = database.downloadQueueItemDao().getAllDownloadQueue().first().single()
        assertEquals(listOf("alb", "doc-1", "Song"), listOf(queued.locale.value, queued.documentId.value, queued.documentTitle.value))
        val catalog = database.downloadedCatalogDao().findAll().single()
        // installedVersion 3 and the language name Shqip carry over unchanged.
        assertEquals(listOf("alb", "Shqip", "3"), listOf(catalog.languageId.value, catalog.languageName.value, catalog.installedVersion.toString()))
        val language = database.languageDao().findAllLanguageIdAndLocale().single()
        // The Language row keeps sqi as its isoLocale, while its legacyCode alb is the code the
        // other tables now hold.
        assertEquals(listOf("sqi", "Shqip", "alb"), listOf(language.isoLocale.value, language.languageName.value, language.legacyCode.value))
    }
}

/** Leaves the database [name] of [application] in [version], made by [statements], as an older release of the app left it. */
fun installOldDatabase(application: Application, name: String, version: Int, vararg statements: String) {
    // This is a framework SQLite helper, not Room, so no Room schema check or migration runs while
    // the old file is written.
    val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(application)
            .name(name)
            .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                // The statements run only when no file of that name exists yet. They create and
                // fill the old tables in the given order.
                override fun onCreate(db: SupportSQLiteDatabase) = statements.forEach(db::execSQL)

                // An existing file at a lower version is left as it is.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
    )
    // Reading writableDatabase is what opens the file and runs onCreate. Closing it frees the file
    // for the app's opener.
    helper.writableDatabase
    helper.close()
}
