/*
 * Rewrites three kinds of PlaylistItem media type, the text 'UNKONWN', empty text and NULL, all to
 * 'UNKNOWN', and leaves every other value as it is.
 */
package org.valnoria.ldsmusic.model.db.userdata.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class UserDataMigration8(startVersion: Int, endVersion: Int)
    : UserDataMigration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        super.migrate(db)

        db.execSQL("UPDATE PlaylistItem SET mediaType = 'UNKNOWN' WHERE mediaType = 'UNKONWN'")
        db.execSQL("UPDATE PlaylistItem SET mediaType = 'UNKNOWN' WHERE mediaType = ''")
        db.execSQL("UPDATE PlaylistItem SET mediaType = 'UNKNOWN' WHERE mediaType IS NULL")
    }
}
