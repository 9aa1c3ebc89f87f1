/*
 * Rebuilds the PDF, MusicXml and audio download tables through migrateTable. Each call takes a
 * table name, the new column definitions and a lambda that receives one old row as a map of column
 * name to value and returns the new row's values. The old lang/publicationId columns, and
 * locale/itemId for audio, become isoLocale and documentId in every table. The audio position
 * numbers carry over unchanged.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import co.touchlab.kermit.Logger
import java.time.OffsetDateTime

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

/**
 * Rebuilds the three download tables with the schemas below, turning each old row into a new one.
 */
internal class AppMigration9(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i { "Migrating AppDatabase from [${startVersion}] to [${endVersion}]" }

        // Every converted PDF row gets mediaType MOBILE_PDF, which is now part of a three-column
        // primary key.
        db.migrateTable(
            tableName = TableName("DownloadedPdf"),
            columnDefinitions = "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `mediaType` TEXT NOT NULL, \n" +
                "                `title` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`, `documentId`, `mediaType`)"
        ) { map ->
            val lastModifiedDate = (map["lastModifiedDate"] as String?) ?: OffsetDateTime.MIN.toString()
            // A null or missing lastModifiedDate becomes the text of OffsetDateTime.MIN, so the
            // NOT NULL column accepts it. The remaining values are copied under their old names.
            mapOf(
                "isoLocale" to map["lang"],
                "documentId" to map["publicationId"],
                "mediaType" to "MOBILE_PDF",
                "title" to map["title"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "lastModifiedDate" to lastModifiedDate,
            )
        }

        // The new MusicXml schema has only these three columns, so no other old column survives
        // the rebuild.
        db.migrateTable(
            tableName = TableName("DownloadedMusicXml"),
            columnDefinitions = "`isoLocale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`isoLocale`, `documentId`)"
        ) { map ->
            val lastModifiedDate = OffsetDateTime.MIN.toString()
            // Every MusicXml row gets OffsetDateTime.MIN as its date whatever the old data held,
            // so no earlier date is kept.
            mapOf(
                "isoLocale" to map["lang"],
                "documentId" to map["publicationId"],
                "lastModifiedDate" to lastModifiedDate,
            )
        }

        // The old locale and itemId columns fill isoLocale and documentId, and imageAsset starts
        // empty.
        db.migrateTable(
            tableName = TableName("DownloadedAudio"),
            columnDefinitions = "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `type` TEXT NOT NULL, \n" +
                "                `title` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `publication` TEXT NOT NULL, \n" +
                "                `publicationId` TEXT NOT NULL, \n" +
                "                `renditions` TEXT, \n" +
                "                `imageAsset` TEXT DEFAULT '',\n" +
                "                `position` INTEGER NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`, `documentId`, `type`)"
        ) { map ->
            mapOf(
                "isoLocale" to map["locale"],
                "documentId" to map["itemId"],
                "type" to map["type"],
                "title" to map["title"],
                "sourceUri" to map["sourceUri"],
                "destinationUri" to map["destinationUri"],
                "publication" to map["publication"],
                "publicationId" to map["publicationId"],
                "renditions" to map["renditions"],
                "imageAsset" to "",
                "position" to map["position"],
            )
        }
    }
}
