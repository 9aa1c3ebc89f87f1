/*
 * Moves playlists from the old playlist and playlist_item tables into new Playlist and
 * PlaylistItem tables keyed by random UUID strings, all in one transaction. Each old playlist gets
 * a fresh id, and its items are copied under it with positions shifted down by one. The old tables
 * and DBTOOLS_METADATA are then dropped, and any exception rolls everything back, is logged and is
 * rethrown.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import co.touchlab.kermit.Logger
import java.util.UUID

class UserDataMigration2(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        // Logs with the version pair and rethrows, so the failure still reaches the caller of
        // migrate.
        try {
            db.beginTransaction()
            try {
                // Drop old tables that are no longer used
                db.execSQL("DROP TABLE IF EXISTS recent_language")
                db.execSQL("DROP TABLE IF EXISTS search_history")

                // SQLite ignores case in table names, so the old table must be renamed first;
                // otherwise CREATE TABLE IF NOT EXISTS `Playlist` would find it and create
                // nothing.
                db.execSQL("ALTER TABLE playlist RENAME TO playlist_old;")

                db.execSQL(
                    """
                                |CREATE TABLE IF NOT EXISTS `Playlist` 
                                |(`id` TEXT NOT NULL, `title` TEXT NOT NULL, `created` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `status` TEXT NOT NULL, `dirty` INTEGER NOT NULL, 
                                |`syncedToServer` INTEGER NOT NULL, PRIMARY KEY(`id`))
                            """.trimMargin()
                )

                db.execSQL("ALTER TABLE playlist_item RENAME TO playlist_item_old;")

                db.execSQL(
                    """
                                |CREATE TABLE IF NOT EXISTS `PlaylistItem` 
                                |(`id` TEXT NOT NULL, `playlistId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`playlistId`) 
                                |REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)
                            """.trimMargin()
                )

                db.execSQL("CREATE INDEX IF NOT EXISTS `index_PlaylistItem_playlistId` ON `PlaylistItem` (`playlistId`)")

                // Old playlists are keyed by an integer _id, which is kept only to find their
                // items, while the new row uses a UUID.
                val cursor = db.query("SELECT _id, title FROM playlist_old;")
                while (cursor.moveToNext()) {
                    val playlistId: Int = cursor.getInt(0)
                    val playlistTitle: String? = if (cursor.isNull(1)) null else cursor.getString(1)

                    // Each copied playlist gets a new UUID, created and lastModified both set to
                    // the current UTC time, status ACTIVE, dirty 1 and syncedToServer 0.
                    val newPlaylistId = UUID.randomUUID().toString()
                    // A missing title is stored as the text "null"
                    db.execSQL(
                        """
                                    |INSERT INTO Playlist (id, title, created, lastModified, status, dirty, syncedToServer) 
                                    |VALUES (?, ?, strftime('%Y-%m-%dT%H:%M:%fZ', 'now'), strftime('%Y-%m-%dT%H:%M:%fZ', 'now'), 'ACTIVE', 1, 0)
                                """.trimMargin(),
                        arrayOf<Any?>(newPlaylistId, playlistTitle.toString())
                    )

                    val cursor2 = db.query("SELECT item_id, position FROM playlist_item_old WHERE playlist_id = $playlistId;")
                    while (cursor2.moveToNext()) {
                        val itemId = cursor2.getInt(0)
                        // Old positions start one higher: an old position of 1 becomes 0, and 2
                        // becomes 1.
                        val position = cursor2.getInt(1) - 1
                        val newPlaylistItemId = UUID.randomUUID().toString()
                        db.execSQL("INSERT INTO PlaylistItem (id, playlistId, itemId, position) VALUES ('$newPlaylistItemId', '$newPlaylistId', $itemId, $position)")
                    }
                    cursor2.close()
                }
                cursor.close()

                // Runs only after both loops finish, since they read from these tables.
                db.execSQL("DROP TABLE IF EXISTS playlist_old;")
                db.execSQL("DROP TABLE IF EXISTS playlist_item_old;")
                db.execSQL("DROP TABLE IF EXISTS DBTOOLS_METADATA;")

                // Without this call, endTransaction rolls back every statement above, including
                // the renames and drops.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } catch (e: Exception) {
            Logger.e(e) { "Failed to Migrate UserData database from $startVersion to $endVersion" }
            throw e
        }
    }
}
