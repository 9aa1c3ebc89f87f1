/*
 * Adds a required description column to Playlist, and its default fills every existing row, which
 * SQLite needs when adding a NOT NULL column.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class UserDataMigration4(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        db.execSQL("ALTER TABLE Playlist ADD COLUMN description TEXT NOT NULL DEFAULT ''")
    }
}
