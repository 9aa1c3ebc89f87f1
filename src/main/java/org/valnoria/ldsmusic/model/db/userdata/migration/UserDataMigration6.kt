/*
 * Adds a position column to Playlist and fills it with each playlist's rank by last modification
 * time.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class UserDataMigration6(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        db.execSQL("ALTER TABLE Playlist ADD COLUMN position INTEGER NOT NULL DEFAULT 0")

        // With three playlists, the oldest gets 0, the next 1 and the newest 2; getString(0)
        // relies on id being the first column.
        db.query("SELECT * FROM Playlist ORDER BY lastModified ASC").use { cursor ->
            var idx = 0
            while (cursor.moveToNext()) {
                db.execSQL("UPDATE Playlist SET position = $idx WHERE id = '${cursor.getString(0)}'")
                idx++
            }
        }
    }
}
