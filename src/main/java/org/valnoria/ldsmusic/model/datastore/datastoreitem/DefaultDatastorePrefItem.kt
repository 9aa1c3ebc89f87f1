/*
 * Exposes one typed preference as a flow with a fallback default, and writes it back through a
 * DataStore edit.
 */
package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class DefaultDatastorePrefItem<T>(
    private val dataStore: DataStore<Preferences>,
    private val preferenceKey: Preferences.Key<T>,
    private val defaultValue: T,
) : DatastorePrefItem<T> {

    /**
     * A missing key yields defaultValue, and distinctUntilChanged drops repeats, so edits to other
     * keys emit nothing new here.
     */
    override val flow: Flow<T> =
        dataStore.data
            .map { it[preferenceKey] ?: defaultValue }
            .distinctUntilChanged()

    override suspend fun setValue(value: T) {
        dataStore.edit { preferences ->
            preferences[preferenceKey] = value
        }
    }
}
