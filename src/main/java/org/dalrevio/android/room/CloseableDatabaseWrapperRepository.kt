package org.dalrevio.android.room

import android.app.Application
import android.content.Context
import androidx.room.RoomDatabase
import java.io.File

/**
 * Keeps one Room database per key (each registered with its file path), built by createDatabase on
 * first use and kept open until closed.
 */
abstract class CloseableDatabaseWrapperRepository(application: Application) {
    val context: Context = application

    private val databasePaths = mutableMapOf<String, String>()
    private val databases = mutableMapOf<String, RoomDatabase>()

    /**
     * Registers the key when its database file can be found; returns whether it was registered.
     */
    abstract fun autoRegisterDatabase(key: String): Boolean

    /**
     * Builds the database for the key; the key's registered path is handed over as the name.
     */
    abstract fun createDatabase(key: String): RoomDatabase

    @Synchronized
    fun registerDatabase(key: String, databasePath: String) {
        databasePaths[key] = databasePath
    }

    /**
     * Returns the open database of the key, or null when the key is not registered and cannot be.
     */
    @Synchronized
    open fun getDatabase(key: String): RoomDatabase? {
        databases[key]?.let { return it }
        val path = databasePaths[key] ?: if (autoRegisterDatabase(key)) databasePaths[key] else null
        return path?.let { createDatabase(it).also { database -> databases[key] = database } }
    }

    @Synchronized
    fun closeDatabase(catalogLanguage: String, alsoDeleteDatabaseFile: Boolean) {
        databases.remove(catalogLanguage)?.close()
        val path = databasePaths.remove(catalogLanguage)
        if (alsoDeleteDatabaseFile && path != null) {
            context.deleteDatabase(File(path).absolutePath)
        }
    }

    @Synchronized
    fun closeAllDatabases() {
        databases.values.forEach { it.close() }
        databases.clear()
    }
}
