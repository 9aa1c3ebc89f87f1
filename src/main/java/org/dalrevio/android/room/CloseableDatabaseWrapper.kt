package org.dalrevio.android.room

import android.content.Context
import androidx.room.RoomDatabase

/**
 * Holds one Room database, built by [createDatabase] on first use of [database] and kept until
 * [closeDatabase]; the next use after closing builds it again.
 */
abstract class CloseableDatabaseWrapper<T : RoomDatabase>(
    val context: Context,
) {
    private var _database: T? = null

    val database: T
        get() = synchronized(this) {
            _database ?: createDatabase().also { _database = it }
        }

    abstract fun createDatabase(): T

    fun closeDatabase() {
        synchronized(this) {
            _database?.close()
            _database = null
        }
    }
}
