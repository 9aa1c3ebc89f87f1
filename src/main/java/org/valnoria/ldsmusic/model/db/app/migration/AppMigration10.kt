package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

/**
 * Rebuilds four tables from the column definitions below. Every column keeps its name, so data is
 * copied across column by column with no renames.
 */
class AppMigration10(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

        // each lambda maps a column of the new table to its source column in the old table
        db.migrateTable(
            TableName("DownloadedAudio"),
            "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `itemMediaType` TEXT NOT NULL, \n" +
                "                `documentTitle` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `publicationName` TEXT NOT NULL, \n" +
                "                `publicationId` TEXT NOT NULL, \n" +
                "                `imageRenditions` TEXT, \n" +
                "                `imageAsset` TEXT,\n" +
                "                `position` INTEGER NOT NULL, \n" +
                "                PRIMARY KEY(`isoLocale`, `documentId`, `itemMediaType`)",
        ) { column -> column }

        // The key is isoLocale, documentId and documentMediaType together, so a document is stored
        // once per locale and media type.
        db.migrateTable(
            TableName("DownloadedPdf"),
            "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `documentMediaType` TEXT NOT NULL, \n" +
                "                `documentTitle` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`, `documentId`, `documentMediaType`)",
        ) { column -> column }

        // Rows are keyed by androidDownloadId alone, so there is one row per download id.
        db.migrateTable(
            TableName("DownloadQueueItem"),
            "                `androidDownloadId` INTEGER NOT NULL, \n" +
                "                `downloadItemType` TEXT NOT NULL, \n" +
                "                `processingDownloadedItem` INTEGER NOT NULL, \n" +
                "                `documentTitle` TEXT NOT NULL, \n" +
                "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`androidDownloadId`)",
        ) { column -> column }

        // Language rows are keyed by isoLocale. bcp47, languageName and legacyCode are NOT NULL,
        // so each copied row needs a value for all three.
        db.migrateTable(
            TableName("Language"),
            "                `bcp47` TEXT NOT NULL, \n" +
                "                `isoLocale` TEXT NOT NULL, \n" +
                "                `languageName` TEXT NOT NULL, \n" +
                "                `legacyCode` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`)",
        ) { column -> column }
    }
}
