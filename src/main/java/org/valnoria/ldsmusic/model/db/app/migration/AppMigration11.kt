package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

/**
 * Renames isoLocale to locale in the download tables and rebuilds DownloadedCatalog.
 */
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
        ) { column -> column }
        // The index is created after the rebuild so that it sits on the new table. A duplicate
        // languageId among the copied rows makes this statement fail, and the migration fails with
        // it.
        db.execSQL("CREATE UNIQUE INDEX index_DownloadedCatalog_languageId ON DownloadedCatalog(languageId)")

        // The lambda is called for each old row. "locale" is filled from the old isoLocale, and
        // every other name maps to itself.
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
        ) { row -> row.mapKeys { (column, _) -> if (column == "isoLocale") "locale" else column } }

        // Same rename as above. locale is now the first part of the primary key.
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
        ) { row -> row.mapKeys { (column, _) -> if (column == "isoLocale") "locale" else column } }
        // This runs after DownloadedAudio is rebuilt. Any itemMediaType that is not the name of a
        // DocumentMediaType entry becomes 'UNKNOWN'. The list is the quoted names joined by ", ",
        // so entries A and B give NOT IN ('A', 'B').
        db.execSQL(
            """
            UPDATE DownloadedAudio 
            SET itemMediaType = 'UNKNOWN' 
            WHERE itemMediaType NOT IN (${DocumentMediaType.entries.joinToString { "'$it'" }})
            """.trimIndent()
        )

        // Same isoLocale-to-locale rename, keyed by locale and documentId.
        db.migrateTable(
            TableName("DownloadedMusicXml"),
            "                `locale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`locale`, 'documentId')",
        ) { row -> row.mapKeys { (column, _) -> if (column == "isoLocale") "locale" else column } }

        // Same rename. The key is locale, documentId and documentMediaType.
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
        ) { row -> row.mapKeys { (column, _) -> if (column == "isoLocale") "locale" else column } }
    }
}
