/*
 * Helpers on a raw sqlite.org database: one tests whether a table exists, the other sets the
 * schema version and writes Room's identity hash into room_master_table. The fix reads the stored
 * hash only when that table exists and rewrites it only when it differs from the expected one.
 */
package org.dalrevio.android.room.sqliteorg

import co.touchlab.kermit.Logger
import org.sqlite.database.sqlite.SQLiteDatabase

object SqliteOrgDatabaseUtil {
    /**
     * Binds the name as an argument and counts matching table rows in sqlite_master. An empty
     * cursor or a zero count gives false, and use closes the cursor.
     */
    fun tableExists(database: SQLiteDatabase, tableName: String): Boolean =
        database.rawQuery("SELECT count(1) FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(tableName)).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) > 0
        }

    /**
     * Sets the database to the given version and writes the expected Room identity hash into
     * room_master_table when the stored one differs.
     */
    fun checkAndFixRoomIdentityHash(database: SQLiteDatabase, version: Int, expectedIdentityHash: String) {
        // Writes user_version only when it differs from the expected version.
        if (database.version != version) {
            database.version = version
        }
        // Without room_master_table the current hash is null, so any expected hash leads to the
        // write below.
        val currentIdentityHash = if (tableExists(database, "room_master_table")) {
            database.rawQuery("SELECT identity_hash FROM room_master_table LIMIT 1", null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        } else {
            null
        }
        // A null stored hash (table missing or empty) or a different one leads to the rewrite. An
        // equal hash leaves the file untouched.
        if (currentIdentityHash != expectedIdentityHash) {
            Logger.w { "checkAndFixRoomIdentityHash -- updating expectedIdentityHash: [$expectedIdentityHash]" }
            database.beginTransaction()
            try {
                // Both statements run in one transaction, so the table and its row either both
                // persist or neither does.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row id is fixed, so INSERT OR REPLACE overwrites that one row instead of
                // adding another.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any>(expectedIdentityHash))
                database.setTransactionSuccessful()
            } finally {
                // endTransaction commits only after setTransactionSuccessful ran. An exception
                // from either execSQL rolls back.
                database.endTransaction()
            }
        }
    }
}
