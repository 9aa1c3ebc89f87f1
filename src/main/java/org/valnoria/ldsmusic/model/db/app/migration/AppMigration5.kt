/*
 * Takes the app database from schema 4 to 5 by adding publication, publicationId and renditions
 * columns to DownloadedAudio and filling them from the catalog. Each existing row is read and its
 * locale, item id and type are checked. Rows that pass are updated with the matching catalog
 * publication's name, id and image renditions. Rows that fail the checks, or that have no catalog
 * match, keep the column defaults.
 */
package org.valnoria.ldsmusic.model.db.app.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.IsoLocale
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_ISO_LOCALE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.CatalogRepository

class AppMigration5(
    val catalogRepository: CatalogRepository,
) : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Add publication metadata columns to DownloadedAudio table
        db.execSQL("ALTER TABLE DownloadedAudio ADD COLUMN publication TEXT NOT NULL DEFAULT ''")
        // The two text columns get '' defaults so existing rows satisfy NOT NULL, while renditions
        // stays nullable.
        db.execSQL("ALTER TABLE DownloadedAudio ADD COLUMN publicationId TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE DownloadedAudio ADD COLUMN renditions TEXT DEFAULT NULL")

        // ADD COLUMN appends at the end, so indices 0, 1 and 2 still read locale, itemId and type
        // as laid out in schema 4.
        db.query("SELECT * FROM DownloadedAudio").use { cursor ->
            while (cursor.moveToNext()) {
                val lang = (if (!cursor.isNull(0)) cursor.getString(0) else null)?.let { IsoLocale(it) }
                val documentId = (if (!cursor.isNull(1)) cursor.getString(1) else null)?.let { DocumentId(it) }
                val typeString = if (!cursor.isNull(2)) cursor.getString(2) else null
                val type = typeString?.let {
                    try {
                        // An unknown type name makes valueOf throw, which becomes null, so that
                        // row is skipped rather than failing the migration.
                        DocumentMediaType.valueOf(typeString)
                    } catch (_: Exception) {
                        null
                    }
                }

                // The row is updated only when the locale and id are present and not the UNKNOWN
                // markers and the type parsed.
                if (lang != null && lang != UNKNOWN_ISO_LOCALE &&
                    documentId != null && documentId != UNKNOWN_DOCUMENT_ID &&
                    type != null
                ) {
                    addPublicationMetadataToDownloadedAudio(db, lang, documentId, type)
                }
            }
        }
    }

    // Copies the catalog publication's name, id and renditions onto the matching downloaded audio row
    private fun addPublicationMetadataToDownloadedAudio(
        database: SupportSQLiteDatabase,
        lang: IsoLocale,
        documentId: DocumentId,
        type: DocumentMediaType?,
    ) {
        // runBlocking waits for the suspending catalog lookup on the migration thread, and a null
        // publication leaves the row with its defaults.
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
            // The WHERE values are the string forms of the row's locale, id and enum type,
            // matching the key the row was read with.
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
