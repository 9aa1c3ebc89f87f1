/*
 * Rebuilds PlaylistItem at version 3 so that each row holds a song title, document id, language
 * code and optional asset, media type and url instead of a bare item id. Old rows are matched
 * against a mapping list decoded from a bundled asset JSON file and written to the new table, and
 * then the old table is dropped. Each statement is logged before it runs.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class UserDataMigration3(
    private val application: Application,
    private val json: Json,
) : UserDataMigration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        // A renamed table keeps its index names, and SQLite ignores case, so without this drop the
        // CREATE INDEX below would find the old index and do nothing.
        db.execSQLAndLog("DROP INDEX index_PlayListItem_playlistId")
        db.execSQLAndLog("ALTER TABLE PlayListItem RENAME TO PlayListItem_old")

        db.execSQLAndLog(
            """
                            |CREATE TABLE IF NOT EXISTS `PlaylistItem` 
                            |(`id` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `songTitle` TEXT NOT NULL, `bookTitle` TEXT, `documentId` TEXT NOT NULL, `isoCode` TEXT NOT NULL, `assetId` TEXT, `mediaType` TEXT, 
                            |`url` TEXT, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)
                        """.trimMargin()
        )
        db.execSQLAndLog("CREATE INDEX IF NOT EXISTS `index_PlaylistItem_playlistId` ON `PlaylistItem` (`playlistId`)")

        Logger.i { "Getting v4 to v5 mapping" }
        // The whole mapping file is read and decoded once before any row is copied, and a missing
        // asset or bad JSON throws and stops the migration.
        val v4v5Items =
            application.assets.open(MAP_JSON)
                .bufferedReader()
                .use { json.decodeFromString(ListSerializer(V4V5MappingItem.serializer()), it.readText()) }

        Logger.i { "Migrating data from PlayListItem_old to PlayListItem" }
        Logger.i { "query: SELECT * FROM PlaylistItem_old" }
        // Columns are read by index in the order id, playlistId, itemId, position, which matches
        // the table made by UserDataMigration2; a NULL id gets a fresh UUID and a NULL position
        // becomes 0.
        db.query("SELECT * FROM PlaylistItem_old").use { cursor ->
            while (cursor.moveToNext()) {
                val id: String = (if (cursor.isNull(0)) null else cursor.getString(0)) ?: UUID.randomUUID().toString()
                val playlistId: String? = if (cursor.isNull(1)) null else cursor.getString(1)
                val itemId: Long = cursor.getLong(2)
                val position: Int = (if (cursor.isNull(3)) null else cursor.getInt(3)) ?: 0

                Logger.i { "Migrating itemId: $itemId" }
                // Items whose id has no mapping entry are skipped and are gone once the old table
                // is dropped; each lookup scans the whole list.
                val v4v5Item = v4v5Items.firstOrNull { it.id == itemId } ?: continue

                Logger.i { "Transforming itemId: $itemId" }
                // Missing asset id, media type and url are stored as NULL
                db.execSQLAndLog(
                    "INSERT INTO PlayListItem (id, playlistId, songTitle, documentId, isoCode, assetId, mediaType, url, position) values(?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(id, "$playlistId", "${v4v5Item.songTitle}", "${v4v5Item.songSlug}", "${v4v5Item.isoCode}", v4v5Item.assetId?.toString(), v4v5Item.mediaType?.toString(), v4v5Item.url?.toString(), position)
                )
            }
        }
        db.execSQLAndLog("DROP TABLE PlaylistItem_old")

        Logger.i { "Done!!!!" }
    }

    companion object {
        private const val MAP_JSON = "v4v5Mapping.json"

        private fun SupportSQLiteDatabase.execSQLAndLog(sql: String, bindArgs: Array<Any?>? = null) {
            Logger.i { "execSQL: $sql" }
            if (bindArgs == null) execSQL(sql) else execSQL(sql, bindArgs)
        }
    }
}
