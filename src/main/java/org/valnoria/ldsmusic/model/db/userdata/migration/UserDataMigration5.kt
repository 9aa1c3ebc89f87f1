/*
 * Upgrades the user-data database from version 4 to 5 by adding an imageRenditions column to
 * PlaylistItem and filling it from the catalog database. For each playlist row that has an id and
 * a document id, migrate copies image renditions found in the catalog for the language in
 * settings. When the row also has a locale, it then checks the row's media type against the audio
 * media types the catalog lists for that document. Rows whose document has no usable audio types
 * are deleted, and rows whose type is not in the list get the first type after sorting. Catalog
 * access is suspending, so each call is wrapped in runBlocking.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.core.database.getStringOrNull
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.AssetsUtil
import kotlin.coroutines.EmptyCoroutineContext

class UserDataMigration5(
    private val assetsUtil: AssetsUtil,
    private val catalogDatabaseRepository: CatalogDatabaseRepository,
    private val settingsRepository: SettingsRepository,
) : UserDataMigration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        // Add a new column for imageRenditions
        val sqlAlterTable = "ALTER TABLE PlaylistItem ADD COLUMN imageRenditions TEXT NULL DEFAULT NULL"

        // This runs before the query so that the UPDATE in addImageToPlaylistItem has a column to
        // write to; existing rows start as NULL.
        db.execSQL(sqlAlterTable)

        db.query("SELECT id, documentId, isoCode, mediaType FROM PlaylistItem").use { cursor ->
            while (cursor.moveToNext()) {
                val itemId = cursor.getStringOrNull(0)
                val documentId = cursor.getStringOrNull(1)
                // Rows lacking an id or a document id are left untouched, with no image and no
                // media-type check.
                if (itemId.isNullOrBlank() || documentId.isNullOrBlank()) continue

                addImageToPlaylistItem(db, itemId, documentId)

                // A row with a NULL isoCode still gets its image but skips the media-type check.
                val locale = cursor.getStringOrNull(2) ?: continue
                runBlocking {
                    // Unknown media type names are treated as missing
                    val mediaType = try {
                        // valueOf throws for names that are not enum constants, and the catch
                        // turns that into null. Null never matches the audio list, so such rows
                        // get reassigned or deleted.
                        cursor.getStringOrNull(3)?.let { DocumentMediaType.valueOf(it) }
                    } catch (e: Exception) {
                        null
                    }
                    updateMediaTypeWhenNeeded(db, itemId, LegacyLocaleCode(locale), documentId, mediaType)
                }
            }
        }
    }

    fun addImageToPlaylistItem(
        db: SupportSQLiteDatabase,
        itemId: String,
        documentId: String,
    ) {
        // The image lookup uses the language from settings, not the row's isoCode. If that catalog
        // or document is absent, both lookups yield null and the column stays NULL.
        val locale = runBlocking(EmptyCoroutineContext) { settingsRepository.getLanguage() }
        // Prefer the document's renditions, otherwise fall back to the first media item that has some
        val documentImageRenditions = runBlocking(EmptyCoroutineContext) { catalogDatabaseRepository.getDatabase(locale.value)?.documentDao()?.getDocument(DocumentId(documentId)) }?.imageRenditions
        val renditions = documentImageRenditions?.takeIf { !it.imageRenditions.isNullOrBlank() }
            ?: runBlocking(EmptyCoroutineContext) { catalogDatabaseRepository.getDatabase(locale.value)?.documentMediaDao()?.findAllMedia(DocumentId(documentId)) }?.firstOrNull { !it.imageRenditions?.imageRenditions.isNullOrBlank() }?.imageRenditions

        // The stored value is renditions.toString(), so the column holds that type's string form.
        if (renditions != null) {
            db.execSQL("UPDATE PlaylistItem SET imageRenditions = ? WHERE id = ?", arrayOf(renditions.toString(), itemId))
        }
    }

    private suspend fun updateMediaTypeWhenNeeded(
        db: SupportSQLiteDatabase,
        itemId: String,
        locale: LegacyLocaleCode,
        documentId: String,
        mediaType: DocumentMediaType?,
    ) {
        val mediaTypes = getAudioMediaTypes(locale, documentId)
        // An empty list means either the catalog could not be obtained or it lists no audio media
        // for this document.
        if (mediaTypes.isEmpty()) {
            Logger.e { "Audio media types could not be found [$documentId, ${locale.value}]. Playlist item deleted." }
            db.execSQL("DELETE FROM PlayListItem WHERE id = ?", arrayOf(itemId))
        } else if (mediaTypes.contains(mediaType).not()) {
            db.execSQL("UPDATE PlayListItem SET mediaType = ? WHERE id = ?", arrayOf(mediaTypes.first(), itemId))
        }
    }

    suspend fun getAudioMediaTypes(locale: LegacyLocaleCode, documentId: String): List<DocumentMediaType> {
        // A missing catalog triggers one install attempt and then a single re-check. A second miss
        // returns an empty list.
        var catalogDatabase = catalogDatabaseRepository.getDatabase(locale.value)
        if (catalogDatabase == null) {
            Logger.w { "Catalog (${locale.value}) could not be found. Downloading ..." }
            assetsUtil.installOrUpdateCatalog(locale.value)

            catalogDatabase = catalogDatabaseRepository.getDatabase(locale.value)
            if (catalogDatabase == null) {
                Logger.e { "Unable to download catalog (${locale.value}) during migration" }
                return emptyList()
            }
        }

        val mediaTypes = mutableListOf<DocumentMediaType>()
        // LIKE matches AUDIO anywhere in the stored name, ignoring ASCII case in SQLite. Names
        // that are not enum constants are dropped below.
        catalogDatabase.query("SELECT DISTINCT mediaType FROM DocumentMedia WHERE mediaType LIKE \"%AUDIO%\" AND documentId = ?", arrayOf(documentId)).use { cursor ->
            while (cursor.moveToNext()) {
                val docMediaType = cursor.getStringOrNull(0)?.let {
                    try {
                        DocumentMediaType.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                }
                docMediaType?.let(mediaTypes::add)
            }
        }

        // The list is sorted ascending by sort, so the caller's first() picks the entry with the
        // lowest sort value.
        if (mediaTypes.size > 1) {
            mediaTypes.sortBy { it.sort }
        }

        return mediaTypes
    }
}
