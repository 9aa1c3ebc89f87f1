/*
 * Moves the app database from schema 2 straight to schema 7 in one pass, inside the transaction
 * helper. DownloadedAudio is rebuilt so the constructor's locale becomes part of its key. A
 * position column is seeded in title order, and the publication fields start empty before each row
 * is looked up in the catalog repository to fill them. DownloadedCatalog gains a lastSynced
 * column, and a DownloadedMusicXml table is created. The rename, create, copy and drop must run in
 * that order, because the copy reads the renamed table before it is dropped.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.valnoria.ldsmusic.model.db.util.transaction
import co.touchlab.kermit.Logger
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.IsoLocale
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_ISO_LOCALE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository

/**
 * The locale is written into every copied audio row, and catalogRepository is queried once for
 * each row that has a usable locale, id and type.
 */
class AppMigration2To7(
    private val locale: String,
    val catalogRepository: CatalogRepository,
) : Migration(2, 7) {

    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            Logger.i("Migrating AppDatabase from [$startVersion] to [$endVersion]")

            // The block uses db as its receiver, so execSQL and query below act on the database
            // being migrated, and any exception reaches the catch below.
            db.transaction {
                // DOWNLOADED AUDIO
                // Rename table
                execSQL("ALTER TABLE `DownloadedAudio` RENAME TO `DownloadedAudioOld`;")
                // Create new table
                execSQL(("CREATE TABLE IF NOT EXISTS `DownloadedAudio` (\n" +
                        "                        `locale` TEXT NOT NULL, `itemId` TEXT NOT NULL, `type` TEXT NOT NULL, \n" +
                        "                        `title` TEXT NOT NULL, `sourceUri` TEXT NOT NULL, `destinationUri` TEXT NOT NULL, \n" +
                        "                        `publication` TEXT NOT NULL, `publicationId` TEXT NOT NULL, `renditions` TEXT, \n" +
                        "                        `position` INTEGER NOT NULL, PRIMARY KEY(`locale`, `itemId`, `type`)\n" +
                        "                        )").trimMargin())
                // Copy old data to new table and insert as default sort
                query("SELECT `itemId`, `type`, `title`, `sourceUri`, `destinationUri` FROM `DownloadedAudioOld` ORDER BY title ASC;",
                ).use { cursor ->
                    var sort = 0
                    // sort counts up from 0 in title order, so titles Abide, Come and Nearer get
                    // positions 0, 1 and 2, giving the new position column a default ordering.
                    while (cursor.moveToNext()) {
                        // Load old data
                        val itemId = cursor.getString(0)
                        val type = cursor.getString(1)
                        val title = cursor.getString(2)
                        val sourceUri = cursor.getString(3)
                        val destinationUri = cursor.getString(4)

                        // Insert into new table
                        val query = "INSERT INTO `DownloadedAudio` (`locale`, `itemId`, `type`, `title`, `sourceUri`, `destinationUri`,`position`, `publication`,`publicationId`) \n" + "                        VALUES (?,?,?,?,?,?,?,?,?)"
                        // Values bind in the INSERT's column order, with locale first and position
                        // seventh, then two empty strings that satisfy the NOT NULL publication
                        // columns until the catalog pass below fills them.
                        val params: Array<Any?> = arrayOf(
                            IsoLocale(locale),
                            itemId,
                            type,
                            title,
                            sourceUri,
                            destinationUri,
                            sort,
                            "",
                            "",
                        )
                        execSQL(query, params)
                        sort++
                    }
                }
                // Delete old table
                execSQL("DROP TABLE IF EXISTS `DownloadedAudioOld`;")

                // Second pass over the rebuilt table, where SELECT * returns columns in creation
                // order, so index 0 is locale, 1 is itemId and 2 is type.
                query("SELECT * FROM DownloadedAudio ORDER BY title ASC").use { cursor ->
                    while (cursor.moveToNext()) {
                        val lang = (if (!cursor.isNull(0)) cursor.getString(0) else null)?.let { IsoLocale(it) }
                        val documentId = (if (!cursor.isNull(1)) cursor.getString(1) else null)?.let { DocumentId(it) }
                        val typeString = if (!cursor.isNull(2)) cursor.getString(2) else null
                        // valueOf throws for a name that is not a DocumentMediaType constant, and
                        // that throw is mapped to null so the row keeps its empty publication
                        // fields instead of failing the migration.
                        val type = typeString?.let {
                            try {
                                DocumentMediaType.valueOf(typeString)
                            } catch (_: Exception) {
                                null
                            }
                        }

                        // Only rows whose locale and id are present and not the UNKNOWN markers,
                        // and whose type parsed, go to the catalog lookup.
                        if (lang != null && lang != UNKNOWN_ISO_LOCALE &&
                            documentId != null && documentId != UNKNOWN_DOCUMENT_ID &&
                            type != null
                        ) {
                            // Passes the receiver database so the UPDATE runs in the same
                            // transaction as the copy.
                            addPublicationMetadataToDownloadedAudio(this, lang, documentId, type)
                        }
                    }
                }

                // DOWNLOADED CATALOG
                execSQL("ALTER TABLE DownloadedCatalog ADD COLUMN lastSynced TEXT NOT NULL DEFAULT '${OffsetDateTime.MIN}'")

                // DOWNLOADED MUSIC XML
                execSQL("CREATE TABLE IF NOT EXISTS `DownloadedMusicXml` (`publicationId` TEXT NOT NULL, `lang` TEXT NOT NULL, PRIMARY KEY(`publicationId`))")
            }
        } catch (ex: Exception) {
            // Logs and then rethrows, so the failure still propagates out of migrate.
            Logger.e("Failed to Migrate UserData database from $startVersion to $endVersion", ex)
            throw ex
        }
    }

    // Copies the catalog publication's name, id and renditions onto the matching downloaded audio row
    private fun addPublicationMetadataToDownloadedAudio(
        database: SupportSQLiteDatabase,
        lang: IsoLocale,
        documentId: DocumentId,
        type: DocumentMediaType?,
    ) {
        // runBlocking holds the migration thread until the suspending catalog lookup returns, and
        // a null publication skips the update, leaving the row as inserted.
        runBlocking {
            catalogRepository.getPublication(lang.value, documentId)
        }?.let { publication ->
            val publicationName = publication.publicationName
            val renditions = publication.imageRenditions
            val query = """
            UPDATE DownloadedAudio SET 
                publication = ?, 
                publicationId = ?, 
                renditions = ? 
            WHERE locale = ? AND itemId = ? AND type = ?
            """.trimIndent()
            // The last three values match the row's key columns, using the string forms of lang,
            // documentId and the parsed type.
            val params: Array<Any?> = arrayOf(
                "$publicationName",
                "${publication.id}",
                "$renditions",
                "$lang",
                "$documentId",
                "$type",
            )
            database.execSQL(query, params)
        }
    }
}
