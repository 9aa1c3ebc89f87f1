/*
 * Adapts Room's SupportSQLiteOpenHelper to a framework SQLiteOpenHelper whose database handles are
 * wrapped as sqlite.org databases. The factory hands Room's configuration and the two optional
 * hooks to each new helper. The inner SQLiteOpenHelper drives configure, create, upgrade,
 * downgrade and open. Each of those callbacks first turns the framework handle into the cached
 * SqliteOrgDatabase through getDatabase, then passes it to Room's callback. close drops the cache,
 * so the next open wraps the handle again.
 */
package org.dalrevio.android.room.sqliteorg

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Opens Room databases through the sqlite.org SQLite bindings. onOpenCallback runs on every open,
 * before Room reads the version; postDatabaseCreateBlock runs after a new file was created.
 */
class SqliteOrgSQLiteOpenHelperFactory(
    private val onOpenCallback: ((SQLiteDatabase) -> Unit)? = null,
    private val postDatabaseCreateBlock: ((SQLiteDatabase) -> Unit)? = null,
) : SupportSQLiteOpenHelper.Factory {
    /**
     * Builds a new helper on each call. The schema version comes from configuration.callback.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        SqliteOrgSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, onOpenCallback, postDatabaseCreateBlock)
}

class SqliteOrgSQLiteOpenHelper(
    context: Context,
    private val name: String?,
    private val callback: SupportSQLiteOpenHelper.Callback,
    private val onOpenCallback: ((SQLiteDatabase) -> Unit)?,
    private val postDatabaseCreateBlock: ((SQLiteDatabase) -> Unit)?,
) : SupportSQLiteOpenHelper {
    /**
     * Cached wrapper shared by all callbacks and both getters. It is replaced once it is no longer
     * open.
     */
    private var database: SqliteOrgDatabase? = null

    /**
     * No cursor factory is passed. callback.version decides whether onCreate, onUpgrade or
     * onDowngrade runs.
     */
    private val openHelper = object : SQLiteOpenHelper(context, name, null, callback.version) {
        override fun onConfigure(db: android.database.sqlite.SQLiteDatabase) {
            // onOpenCallback receives the unwrapped sqlite.org database before Room's onConfigure,
            // the first hook of each open.
            val database = getDatabase(db)
            onOpenCallback?.invoke(database.delegate)
            callback.onConfigure(database)
        }

        override fun onCreate(db: android.database.sqlite.SQLiteDatabase) {
            val database = getDatabase(db)
            // Room creates its tables first, so the post-create block already sees the new schema.
            callback.onCreate(database)
            postDatabaseCreateBlock?.invoke(database.delegate)
        }

        override fun onUpgrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            callback.onUpgrade(getDatabase(db), oldVersion, newVersion)
        }

        override fun onDowngrade(db: android.database.sqlite.SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            callback.onDowngrade(getDatabase(db), oldVersion, newVersion)
        }

        override fun onOpen(db: android.database.sqlite.SQLiteDatabase) {
            callback.onOpen(getDatabase(db))
        }
    }

    /**
     * Synchronized so that threads opening at the same time share one wrapper. A closed wrapper is
     * replaced by wrapping db again.
     */
    @Synchronized
    private fun getDatabase(db: android.database.sqlite.SQLiteDatabase): SqliteOrgDatabase =
        database?.takeIf { it.isOpen } ?: SqliteOrgDatabase(SQLiteDatabase(db)).also { database = it }

    override val databaseName: String?
        get() = name

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        openHelper.setWriteAheadLoggingEnabled(enabled)
    }

    /**
     * On first access this runs the open callbacks above, then returns the cached wrapper.
     */
    override val writableDatabase: SupportSQLiteDatabase
        get() = getDatabase(openHelper.writableDatabase)

    override val readableDatabase: SupportSQLiteDatabase
        get() = getDatabase(openHelper.readableDatabase)

    override fun close() {
        // Closes the framework handle first, then clears the cache, so a later getter wraps the
        // reopened handle.
        openHelper.close()
        database = null
    }
}
