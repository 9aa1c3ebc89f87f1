/*
 * Opens per-key Room catalog databases that already exist on disk, and on every open brings the
 * stored schema metadata, extra tables and extra columns in line with what the app expects.
 * autoRegisterDatabase maps a key to a file through fileUtil and registers its absolute path only
 * when that file exists. createDatabase builds the Room database with an open helper whose
 * callback pins the version at 1, writes the expected identity hash, runs the CREATE statements
 * and adds any missing ALTER columns. getDatabase reads the base class's result and casts it to
 * CatalogDatabase.
 */
package org.valnoria.ldsmusic.model.db.catalog

import android.app.Application
import androidx.room.Room
import co.touchlab.kermit.Logger
import okio.FileSystem
import org.dalrevio.android.room.CloseableDatabaseWrapperRepository
import org.dalrevio.android.room.sqliteorg.SqliteOrgDatabaseUtil
import org.dalrevio.android.room.sqliteorg.SqliteOrgSQLiteOpenHelperFactory
import org.valnoria.ldsmusic.model.db.DefaultContentMigration
import org.valnoria.ldsmusic.model.db.util.AlterTableData
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.util.ext.absolutePath

/**
 * fileSystem and fileUtil are used only to locate a key's catalog file and check whether it
 * exists.
 */
class CatalogDatabaseRepository(
    application: Application,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
): CloseableDatabaseWrapperRepository(application) {

    /**
     * Returns false without registering when no file exists for the key, so a caller can tell a
     * missing catalog from a registered one.
     */
    override fun autoRegisterDatabase(key: String): Boolean {
        val path = fileUtil.getCatalogDatabaseFile(key)
        return if (fileSystem.exists(path)) {
            registerDatabase(key, fileSystem.absolutePath(path).toString())
            true
        } else {
            false
        }
    }

    /**
     * Yields null when the base class has nothing for the key; a non-null database of another type
     * makes the cast throw.
     */
    override fun getDatabase(key: String): CatalogDatabase? = super.getDatabase(key) as CatalogDatabase?

    override fun createDatabase(key: String): CatalogDatabase =
        SqliteOrgSQLiteOpenHelperFactory(
            // runs each time the database is opened
            onOpenCallback = { db ->
                // Check expected hash and update if needed
                if (ROOM_DATABASE_IDENTITY_HASH.isBlank()) {
                    // With a blank expected hash the identity check is skipped, but the CREATE and
                    // ALTER steps below still run.
                    Logger.e { "checkAndFixRoomIdentityHash -- expectedIdentityHash is blank" }
                } else {
                    // Pins the SQLite user_version at 1 on every open, whatever value the file
                    // held before.
                    if (db.version != 1) {
                        db.version = 1
                    }

                    // A missing table, an empty table or a missing identity_hash column all give
                    // null, which never equals the expected hash and so forces the rewrite below.
                    val currentIdentityHash = if (SqliteOrgDatabaseUtil.tableExists(db, "room_master_table")) {
                        db.rawQuery("SELECT identity_hash FROM room_master_table LIMIT 1", null).use { cursor ->
                            if (cursor.moveToFirst()) {
                                val columnIndex = cursor.getColumnIndex("identity_hash")
                                if (columnIndex != -1) cursor.getString(columnIndex) else null
                            } else {
                                Logger.w { "Query: [SELECT identity_hash FROM room_master_table LIMIT 1] returned NO data" }
                                null
                            }
                        }
                    } else {
                        null
                    }

                    // The transaction makes creating the table and writing the row succeed or fail
                    // together; INSERT OR REPLACE on the fixed id 42 overwrites that row on each
                    // rewrite instead of adding a new one.
                    if (currentIdentityHash != ROOM_DATABASE_IDENTITY_HASH) {
                        Logger.w { "checkAndFixRoomIdentityHash -- updating expectedIdentityHash: [$ROOM_DATABASE_IDENTITY_HASH]" }
                        db.beginTransaction()
                        try {
                            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", emptyArray<Any>())
                            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$ROOM_DATABASE_IDENTITY_HASH')", emptyArray<Any>())
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    }
                }

                CREATE_TABLE_LIST.forEach { createSql ->
                    db.execSQL(createSql)
                }

                ALTER_TABLE_LIST.forEach { alterData ->
                    val tableName = alterData.tableName
                    // Each entry gives the table, the column whose presence decides whether to
                    // act, and the SQL to run when that column is absent.
                    val columnNameCheck = alterData.columnNameCheck
                    val alterSql = alterData.alterSql

                    // A missing table is only logged, so the open does not fail and the remaining
                    // entries still run.
                    if (!SqliteOrgDatabaseUtil.tableExists(db, tableName)) {
                        Logger.e { "Cannot ALTER table [$tableName] that does not exist in database [${db.path}]" }
                    } else {
                        // only add the column if it doesn't already exist
                        val columnExists = db.rawQuery("PRAGMA table_info($tableName)", null).use { cursor ->
                            if (cursor.moveToFirst()) {
                                var found = false
                                do {
                                    if (cursor.getString(cursor.getColumnIndexOrThrow("name")) == columnNameCheck) {
                                        found = true
                                    }
                                } while (!found && cursor.moveToNext())
                                found
                            } else {
                                // A table with no reported columns counts as lacking the column,
                                // so the ALTER runs.
                                Logger.w { "Query: [PRAGMA table_info($tableName)] returned NO data" }
                                false
                            }
                        }
                        // Checking first matters because this callback runs on every open, and
                        // adding a column that already exists is an SQLite error.
                        if (!columnExists) {
                            Logger.i { "Adding column [$columnNameCheck] to table [$tableName]" }
                            db.execSQL(alterSql)
                        }
                    }
                }
            },
        ).let { helperFactory ->
            Room.databaseBuilder<CatalogDatabase>(context, CatalogDatabase::class.java, key)
                .openHelperFactory(helperFactory)
                .addMigrations(DefaultContentMigration(0, 1))
                .build()
        }

    companion object {
        const val ROOM_DATABASE_IDENTITY_HASH = "0add445568b7f4356b1e9b8d13b419ec"

        /**
         * These statements run on every open, so each must be safe to repeat, for example CREATE
         * TABLE IF NOT EXISTS.
         */
        internal val CREATE_TABLE_LIST: List<String> = listOf(
        )

        // List of data needed to ALTER TABLES past their original version
        internal val ALTER_TABLE_LIST: List<AlterTableData> = listOf(
        )
    }
}
