package org.valnoria.ldsmusic.model.db.app

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.db.app.migration.AppMigration10

@RunWith(RobolectricTestRunner::class)
class AppMigration10Test {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name("app-v9.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(9) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // The version 9 tables, as AppMigration9 leaves them.
                    db.execSQL("CREATE TABLE DownloadedAudio (isoLocale TEXT, documentId TEXT, type TEXT, title TEXT, sourceUri TEXT, destinationUri TEXT, publication TEXT, publicationId TEXT, renditions TEXT, imageAsset TEXT, position INTEGER)")
                    db.execSQL("CREATE TABLE DownloadedPdf (isoLocale TEXT, documentId TEXT, mediaType TEXT, title TEXT, sourceUri TEXT, destinationUri TEXT, lastModifiedDate TEXT)")
                    db.execSQL("CREATE TABLE DownloadQueueItem (androidDownloadId INTEGER, type TEXT, processingDownloadedItem INTEGER, title TEXT, lang TEXT, itemId TEXT, sourceUri TEXT, destinationUri TEXT)")
                    db.execSQL("CREATE TABLE Language (bcp47 TEXT, isoCode TEXT, autonym TEXT, legacyCode TEXT)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
    )

    @After
    fun close() = helper.close()

    @Test
    fun oldColumnsAreCopiedUnderTheirNewNames() {
        val db = helper.writableDatabase
        db.execSQL(
            "INSERT INTO DownloadedAudio VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf("eng", "doc-1", "AUDIO_VOCAL", "Song", "https://media.example/song.mp3", "file:///tmp/song.mp3", "Hymns", "hymns", null, "", 0),
        )
        db.execSQL("INSERT INTO Language VALUES (?, ?, ?, ?)", arrayOf("en", "eng", "English", "eng"))

        AppMigration10(9, 10).migrate(db)

        db.query("SELECT itemMediaType, documentTitle, publicationName FROM DownloadedAudio").use { cursor ->
            cursor.moveToFirst()
            assertEquals(listOf("AUDIO_VOCAL", "Song", "Hymns"), (0..2).map { cursor.getString(it) })
        }
        db.query("SELECT isoLocale, languageName FROM Language").use { cursor ->
            cursor.moveToFirst()
            assertEquals(listOf("eng", "English"), (0..1).map { cursor.getString(it) })
        }
    }
}
