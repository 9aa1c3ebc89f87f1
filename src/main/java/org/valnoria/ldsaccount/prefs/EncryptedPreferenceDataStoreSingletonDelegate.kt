/*
 * Lazily creates and caches one encrypted Preferences DataStore per delegate, used as a read-only
 * property on a Context. The first getValue builds it with the given corruption handler,
 * migrations and scope over EncryptedFileStorage, and later calls return the cached store. A
 * volatile field plus a locked re-check keep concurrent first calls from building two stores.
 */
package org.valnoria.ldsaccount.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class EncryptedPreferenceDataStoreSingletonDelegate(
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Volatile so the unlocked read in getValue sees a store fully published by another thread.
     */
    @Volatile
    private var INSTANCE: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        INSTANCE?.let { return it }

        synchronized(lock) {
            // Re-read under the lock, since another thread may have stored an instance after the
            // unlocked check.
            var localInstance: DataStore<Preferences>? = INSTANCE

            if (localInstance == null) {
                val applicationContext = thisRef.applicationContext

                // Migrations are produced only once, on first creation, from the application
                // context.
                val migrations = produceMigrations(applicationContext)
                localInstance =
                    PreferenceDataStoreFactory.create(
                            storage = EncryptedFileStorage(applicationContext) {
                                // The file name comes from EncryptedFileStorage.fileName, not from
                                // the delegated property's name.
                                applicationContext.preferencesDataStoreFile(EncryptedFileStorage.fileName)
                            },
                            corruptionHandler = corruptionHandler,
                            migrations = migrations,
                            scope = scope,
                    )
                INSTANCE = localInstance
            }

            return localInstance
        }
    }
}
