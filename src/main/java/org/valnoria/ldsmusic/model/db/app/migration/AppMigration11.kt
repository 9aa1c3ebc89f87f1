/*
 * Rebuilds five tables so that their locale columns hold values from
 * LanguageRepository.localeMappings: an old code that has an entry there is replaced, and any
 * other code is kept. DownloadedCatalog keeps its languageId column but gets rewritten values and
 * a unique index. The four download tables rename isoLocale to locale. Each lambda reads keys
 * named by the earlier rebuild, such as isoLocale, documentTitle and itemMediaType. Two SQL
 * statements follow specific rebuilds: the index after DownloadedCatalog and a media type cleanup
 * after DownloadedAudio.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository

class AppMigration11(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

        // each lambda maps a column of the new table to its source column in the old table
        db.migrateTable(
            TableName("DownloadedCatalog"),
            "                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "                `languageId` TEXT NOT NULL,\n" +
                "                `languageName` TEXT NOT NULL,\n" +
                "                `installedVersion` INTEGER NOT NULL,\n" +
                "                `lastSynced` TEXT NOT NULL",
        ) { map ->
            val languageId = (map["languageId"] as String).let { LanguageRepository.localeMappings[it] ?: it }
            // Every old row must hold a non-null String languageId, or the cast throws. id is
            // copied unchanged, so existing row ids survive into the AUTOINCREMENT column.
            mapOf(
                "id" to map["id"],
                "languageId" to languageId,
                "languageName" to map["languageName"],
                "installedVersion" to map["installedVersion"],
                "lastSynced" to map["lastSynced"],
            )
        }
        // The index is created after the copy, so it checks the remapped values. If two old codes
        // map to the same languageId, this statement fails and the migration fails with it. The
        // name follows Room's index_Table_column pattern.
        db.execSQL("CREATE UNIQUE INDEX index_DownloadedCatalog_languageId ON DownloadedCatalog(languageId)")

        // The lambda is called for each old row. "locale" is filled from the old isoLocale through
        // localeMappings, and every other column keeps its name.
        db.migrateTable(
            TableName("DownloadQueueItem"),
            "                `androidDownloadId` INTEGER NOT NULL, \n" +
                "                `downloadItemType` TEXT NOT NULL, \n" +
                "                `processingDownloadedItem` INTEGER NOT NULL, \n" +
                "                `documentTitle` TEXT NOT NULL, \n" +
                "                `locale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`androidDownloadId`)",
        ) { map ->
            val locale = (map["isoLocale"] as String).let { LanguageRepository.localeMappings[it] ?: it }
            // Apart from locale, every key is read under the name it already had after the earlier
            // rebuild.
            mapOf(
                "androidDownloadId" to map["androidDownloadId"],
                "downloadItemType" to map["downloadItemType"],
                "processingDownloadedItem" to map["processingDownloadedItem"],
                "documentTitle" to map["documentTitle"],
                "locale" to locale,
                "documentId" to map["documentId"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
            )
        }

        db.migrateTable(
            TableName("DownloadedAudio"),
            "                `locale` TEXT NOT NULL, \n" +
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
                "                PRIMARY KEY(`locale`, `documentId`, `itemMediaType`)",
        ) { map ->
            val locale = (map["isoLocale"] as String).let { LanguageRepository.localeMappings[it] ?: it }
            // locale is part of the composite key. Two old rows with different isoLocale codes
            // that map to the same locale, and that share documentId and itemMediaType, would
            // clash.
            mapOf(
                "locale" to locale,
                "documentId" to map["documentId"],
                "itemMediaType" to map["itemMediaType"],
                "documentTitle" to map["documentTitle"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "publicationName" to map["publicationName"],
                "publicationId" to map["publicationId"],
                "imageRenditions" to map["imageRenditions"],
                "imageAsset" to map["imageAsset"],
                "position" to map["position"],
            )
        }
        // Runs on the rebuilt rows and resets any itemMediaType that is not the string form of a
        // DocumentMediaType entry to 'UNKNOWN'. joinToString uses its default ", " separator, so
        // entries A and B give IN ('A', 'B').
        db.execSQL(
            """
            UPDATE DownloadedAudio 
            SET itemMediaType = 'UNKNOWN' 
            WHERE itemMediaType NOT IN (${DocumentMediaType.entries.joinToString { "'$it'" }})
            """.trimIndent()
        )

        // Unlike DownloadedPdf, this table gets no default for lastModifiedDate; the old value is
        // copied as it is.
        db.migrateTable(
            TableName("DownloadedMusicXml"),
            "                `locale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`locale`, 'documentId')",
        ) { map ->
            val locale = (map["isoLocale"] as String).let { LanguageRepository.localeMappings[it] ?: it }
            mapOf(
                "locale" to locale,
                "documentId" to map["documentId"],
                "lastModifiedDate" to map["lastModifiedDate"],
            )
        }

        db.migrateTable(
            TableName("DownloadedPdf"),
            "                `locale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL,\n" +
                "                `documentMediaType` TEXT NOT NULL, \n" +
                "                `documentTitle` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`locale`, `documentId`, `documentMediaType`)",
        ) { map ->
            val locale = (map["isoLocale"] as String).let { LanguageRepository.localeMappings[it] ?: it }
            // Rows from the earlier rebuild already carry a date, but a null value still falls
            // back to OffsetDateTime.MIN's string.
            val lastModifiedDate = (map["lastModifiedDate"] as String?) ?: OffsetDateTime.MIN.toString()
            mapOf(
                "locale" to locale,
                "documentId" to map["documentId"],
                "documentMediaType" to map["documentMediaType"],
                "documentTitle" to map["documentTitle"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "lastModifiedDate" to lastModifiedDate,
            )
        }
    }
}
