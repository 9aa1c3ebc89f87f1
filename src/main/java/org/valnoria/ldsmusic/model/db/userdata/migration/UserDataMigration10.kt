/*
 * Adds two nullable text columns, sharedKey and sharedStatus, to Playlist, and existing rows get
 * NULL in both.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class UserDataMigration10(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        db.execSQL("ALTER TABLE Playlist ADD COLUMN sharedKey TEXT")
        db.execSQL("ALTER TABLE Playlist ADD COLUMN sharedStatus TEXT")
    }
}
