package org.valnoria.ldsmusic.model.db.catalog

import android.database.sqlite.SQLiteDatabase
import org.dalrevio.android.room.util.DatabaseUtil

/**
 * The version and hash literal must stay equal to those in CatalogDatabaseWrapper, or the two
 * repairs disagree.
 */
private object CatalogIdentityHashFixer : (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        // Repairs the Room identity hash of a schema version 1 catalog database
        DatabaseUtil.checkAndFixRoomIdentityHash(
            database,
            1,
            "243d5c63b64940a97c5b190ad3bc9a23"
        )
    }
}
