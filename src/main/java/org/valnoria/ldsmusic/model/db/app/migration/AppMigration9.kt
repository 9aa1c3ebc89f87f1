package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import co.touchlab.kermit.Logger

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.util.TableName
import org.valnoria.ldsmusic.model.db.util.migrateTable

/**
 * Rebuilds the three download tables with the schemas below, turning each old row into its entity.
 */
internal class AppMigration9(
    startVersion: Int,
    endVersion: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        Logger.i { "Migrating AppDatabase from [${startVersion}] to [${endVersion}]" }

        // The key is locale, document and media type, so one document can have rows for several
        // media types in the same locale.
        db.migrateTable(
            tableName = TableName("DownloadedPdf"),
            createTableSchema = "                `isoLocale` TEXT NOT NULL, \n" +
                "                `documentId` TEXT NOT NULL, \n" +
                "                `mediaType` TEXT NOT NULL, \n" +
                "                `title` TEXT NOT NULL, \n" +
                "                `sourceUri` TEXT NOT NULL, \n" +
                "                `destinationUri` TEXT NOT NULL, \n" +
                "                `lastModifiedDate` TEXT NOT NULL, \n" +
                "                 PRIMARY KEY(`isoLocale`, `documentId`, `mediaType`)"
        ) { oldRows ->
            oldRows.map { row ->
                DownloadedPdfEntity(
                    isoLocale = row["isoLocale"].asString().asLocale(),
                    documentId = DocumentId(row["documentId"].asString()),
                    mediaType = row["mediaType"].asString().asEnum(),
                    title = Title(row["title"].asString()),
                    sourceUri = row["sourceUri"].asString().asUri(),
                    destinationUri = row["destinationUri"].asString().asUri(),
                    lastModifiedDate = Publication.parseLastModified(row["lastModifiedDate"].asString()),
                )
            }
        }

        // Without a media type, each locale and document pair holds at most one row.
        db.migrateTable(
            tableName = TableName("DownloadedMusicXml"),
            createTableSchema = "`isoLocale` TEXT NOT NULL, `documentId` TEXT NOT NULL, `lastModifiedDate` TEXT NOT NULL, PRIMARY KEY(`isoLocale`, `documentId`)"
        ) { oldRows ->
            oldRows.map { row ->
                DownloadedMusicXmlEntity(
                    isoLocale = row["isoLocale"].asString().asLocale(),
                    documentId = DocumentId(row["documentId"].asString()),
                    lastModifiedDate = Publication.parseLastModified(row["lastModifiedDate"].asString()),
                )
            }
        }

        // The old `type` column fills documentType, and a NULL imageAsset stays null instead of
        // being parsed.
        db.migrateTable(
            tableName = TableName("DownloadedAudio"),
            createTableSchema = "                `isoLocale` TEXT NOT NULL, \n" +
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
        ) { oldRows ->
            oldRows.map { row ->
                DownloadedAudioEntity(
                    isoLocale = row["isoLocale"].asString().asLocale(),
                    documentId = DocumentId(row["documentId"].asString()),
                    documentType = row["type"].asString().asEnum(),
                    title = Title(row["title"].asString()),
                    sourceUri = row["sourceUri"].asString().asUri(),
                    destinationUri = row["destinationUri"].asString().asUri(),
                    publication = row["publication"].asString().asJsonToObject(),
                    publicationId = PublicationId(row["publicationId"].asString()),
                    renditions = row["renditions"].asString().asJsonToObjectNullable(),
                    imageAsset = row["imageAsset"].asStringOrNull()?.asJsonToObjectNullable(),
                    position = row["position"].asLong(),
                )
            }
        }
    }
}
