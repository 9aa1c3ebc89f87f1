/*
 * Moves the app database forward one schema step by rebuilding DownloadedAudio, DownloadedPdf,
 * DownloadQueueItem and Language, in that order. For each table, migrate passes migrateTable the
 * new column definitions with the primary key, plus a lambda. The lambda gets an old row as a map
 * keyed by old column names and returns a map keyed by the new names. Most values are copied
 * unchanged and only their keys differ; DownloadedPdf also supplies a default for a missing
 * modification date.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

/**
 * Rebuilds four tables from the column definitions below. Each lambda copies an old row into the
 * new table, under the new column names.
 */
class AppMigration10(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    /**
     * The four rebuilds run one after another on the same db. An exception thrown inside any
     * lambda leaves migrate and stops the rebuilds that come after it.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

        // each lambda maps a row of the old table to the row of the new table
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
        ) { map ->
            mapOf(
                "isoLocale" to map["isoLocale"],
                "documentId" to map["documentId"],
                "itemMediaType" to map["type"],
                "documentTitle" to map["title"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "publicationName" to map["publication"],
                "publicationId" to map["publicationId"],
                "imageRenditions" to map["renditions"],
                "imageAsset" to map["imageAsset"],
                "position" to map["position"],
            )
        }

        // The composite key of locale, document and media type stays the same. The old mediaType
        // and title columns become documentMediaType and documentTitle. lastModifiedDate is now
        // declared NOT NULL, which is why the lambda supplies a default.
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
        ) { map ->
            val lastModifiedDate = (map["lastModifiedDate"] as String?) ?: OffsetDateTime.MIN.toString()
            // A null or missing lastModifiedDate becomes OffsetDateTime.MIN's ISO string,
            // "-999999999-01-01T00:00+18:00", so the NOT NULL column always receives a value. A
            // non-null value that is not a String makes the cast throw.
            mapOf(
                "isoLocale" to map["isoLocale"],
                "documentId" to map["documentId"],
                "documentMediaType" to map["mediaType"],
                "documentTitle" to map["title"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "lastModifiedDate" to lastModifiedDate,
            )
        }

        // The queue is keyed by androidDownloadId alone. The old lang and itemId columns become
        // isoLocale and documentId, so an old row with lang "en" is stored with isoLocale "en".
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
        ) { map ->
            mapOf(
                "androidDownloadId" to map["androidDownloadId"],
                "downloadItemType" to map["type"],
                "processingDownloadedItem" to map["processingDownloadedItem"],
                "documentTitle" to map["title"],
                "isoLocale" to map["lang"],
                "documentId" to map["itemId"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
            )
        }

        // The old isoCode fills isoLocale, the new primary key, and autonym becomes languageName.
        // Two old rows with the same isoCode would collide on that key.
        db.migrateTable(
            TableName("Language"),
            "                `bcp47` TEXT NOT NULL, \n" +
                "                `isoLocale` TEXT NOT NULL, \n" +
                "                `languageName` TEXT NOT NULL, \n" +
                "                `legacyCode` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`)",
        ) { map ->
            mapOf(
                "bcp47" to map["bcp47"],
                "isoLocale" to map["isoCode"],
                "languageName" to map["autonym"],
                "legacyCode" to map["legacyCode"],
            )
        }
    }
}
