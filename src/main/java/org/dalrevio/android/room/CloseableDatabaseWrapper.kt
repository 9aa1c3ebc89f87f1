package org.dalrevio.android.room

import android.app.Application
import android.content.Context
import androidx.room.RoomDatabase

/**
 * Holds one Room database, built by createDatabase on first use, until closeDatabase closes it.
 */
abstract class CloseableDatabaseWrapper<T : RoomDatabase>(application: Application) {
    val context: Context = application

    private var _database: T? = null

    val database: T
        @Synchronized get() = _database ?: createDatabase().also { _database = it }

    abstract fun createDatabase(): T

    @Synchronized
    fun closeDatabase() {
        _database?.close()
        _database = null
    }
}
