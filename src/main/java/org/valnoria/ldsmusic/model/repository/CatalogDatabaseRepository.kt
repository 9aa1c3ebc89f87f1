/*
 * Finds catalog SQLite database files on disk by key and registers their absolute paths with the
 * inherited database wrapper. It also repairs an already-open catalog database so that Room will
 * accept it. autoRegisterDatabase registers a key only when that key's file exists.
 * checkAndFixDatabase is called separately with an open SQLiteDatabase: it forces version 1,
 * writes the expected identity hash into room_master_table when the hash is absent or different,
 * then runs the table-creation statements and the column additions in that order.
 * getMasterIdentityHash exists only to serve the hash check.
 */
package org.valnoria.ldsmusic.model.repository

import android.app.Application
import co.touchlab.kermit.Logger
import okio.FileSystem
import org.dalrevio.android.room.CloseableDatabaseWrapperRepository
import org.dalrevio.android.room.sqliteorg.SqliteOrgDatabaseUtil
import org.valnoria.ldsmusic.model.db.util.AlterTableData
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.ext.absolutePath
import org.sqlite.database.sqlite.SQLiteDatabase

open class CatalogDatabaseRepository(
    application: Application,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
) : CloseableDatabaseWrapperRepository(application) {
    /**
     * Returns true and registers the path only when the key's catalog file exists; a missing file
     * registers nothing and returns false. Declared final, so subclasses cannot change this
     * lookup.
     */
    final override fun autoRegisterDatabase(key: String): Boolean {
        val databaseFile = fileUtil.getCatalogDatabaseFile_abJ4bHQ(key)
        return if (fileSystem.exists(databaseFile)) {
            val databasePath = fileSystem.absolutePath(databaseFile)
            registerDatabase(key, databasePath.toString())
            true
        } else {
            false
        }
    }

    companion object {
        /**
         * The value that checkAndFixDatabase both compares against and writes, so after a repair
         * the verify step passes on the next call.
         */
        const val ROOM_DATABASE_IDENTITY_HASH = "0add445568b7f4356b1e9b8d13b419ec"

        private val CREATE_TABLE_LIST: List<String> = listOf()
        private val ALTER_TABLE_LIST: List<AlterTableData> = listOf()

        /**
         * Check if the database hash matches the Room Identity Hash of the initial version of the database,
         * and fix it if it does not. Afterwards, create and alter any tables as needed.
         */
        fun checkAndFixDatabase(database: SQLiteDatabase) {
            val expectedIdentityHash = ROOM_DATABASE_IDENTITY_HASH

            if (expectedIdentityHash.isBlank()) {
                Logger.e { "checkAndFixRoomIdentityHash -- expectedIdentityHash is blank" }
            } else {
                // database always has version 1
                if (database.version != 1) database.version = 1

                // VERIFY:
                val identityHashIsValid = SqliteOrgDatabaseUtil.tableExists(database, "room_master_table") &&
                    getMasterIdentityHash(database) == expectedIdentityHash

                // The check fails both when room_master_table is absent and when its first row
                // holds a null or different hash; a matching hash leaves the table untouched.
                if (!identityHashIsValid) {
                    // Room database identity hash needs to be fixed
                    Logger.w { "checkAndFixRoomIdentityHash -- updating expectedIdentityHash: [$expectedIdentityHash]" }

                    // FIX:

                    // wrap in transaction so we don't leave the database in a bad state if an exception occurs
                    database.beginTransaction()
                    // If either execSQL throws, setTransactionSuccessful is skipped, so
                    // endTransaction in the finally block rolls back the CREATE and the INSERT
                    // together.
                    try {
                        // ensure the table exists
                        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", arrayOf<Any>())

                        // add hash to table
                        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$expectedIdentityHash')", arrayOf<Any>())
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            }

            // Create any tables that do not already exist
            CREATE_TABLE_LIST.forEach {
                // Runs whether the hash was blank, valid or just repaired; each statement executes
                // on its own, outside any transaction.
                database.execSQL(it)
            }

            // Alter any tables as needed by adding the specified columns
            ALTER_TABLE_LIST.forEach { alterTableData ->
                val tableName = alterTableData.tableName
                val columnNameCheck = alterTableData.columnNameCheck
                val alterSql = alterTableData.alterSql

                // A missing table is logged and skipped; return@forEach moves on to the next entry
                // instead of leaving checkAndFixDatabase.
                if (!SqliteOrgDatabaseUtil.tableExists(database, tableName)) {
                    Logger.e { "Cannot ALTER table [$tableName] that does not exist in database [${database.path}]" }
                    return@forEach
                }

                val hasColumn = database.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
                    if (cursor.moveToFirst()) {
                        var found = false
                        do {
                            val columnName = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                            if (columnName == columnNameCheck) {
                                found = true
                            }
                        } while (!found && cursor.moveToNext())

                        found
                    } else {
                        // An empty result is treated as not having the column, so the ALTER still
                        // runs.
                        Logger.w { "Query: [PRAGMA table_info($tableName)] returned NO data" }
                        false
                    }
                }

                // Checking first keeps repeated calls from re-adding a column, which SQLite
                // rejects with a duplicate-column error.
                if (!hasColumn) {
                    Logger.i { "Adding column [$columnNameCheck] to table [$tableName]" }
                    database.execSQL(alterSql)
                }
            }
        }

        /**
         * Reads only the first row, with no ordering. Returns null when the table is empty or has
         * no identity_hash column, and the caller treats null as a mismatch.
         */
        private fun getMasterIdentityHash(database: SQLiteDatabase): String? {
            return database.rawQuery("SELECT identity_hash FROM room_master_table LIMIT 1", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex("identity_hash")
                    if (columnIndex != -1) cursor.getString(columnIndex) else null
                } else {
                    Logger.w { "Query: [SELECT identity_hash FROM room_master_table LIMIT 1] returned NO data" }
                    null
                }
            }
        }
    }
}
