package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * One value kept in a preferences DataStore: flow emits it as it changes, setValue writes it.
 */
interface DatastorePrefItem<T> {
    val flow: Flow<T>

    suspend fun setValue(value: T)

    companion object {
        fun <T> create(dataStore: DataStore<Preferences>, preferenceKey: Preferences.Key<T>, defaultValue: T): DatastorePrefItem<T> =
            DefaultDatastorePrefItem(dataStore, preferenceKey, defaultValue)

        /**
         * The enum is stored by its constant name. A missing name, or one that matches no constant,
         * reads as what defaultValue gives for the stored text ("" when nothing is stored).
         */
        inline fun <reified T : Enum<T>> createEnum(
            dataStore: DataStore<Preferences>,
            preferenceKey: Preferences.Key<String>,
            noinline defaultValue: (String) -> T,
        ): DatastorePrefEnumItem<T> = DatastorePrefEnumItem(dataStore, preferenceKey, enumValues<T>().toList(), defaultValue)
    }
}

/**
 * An enum kept under a string key by its constant name. Setting null removes the key, so the flow
 * reads the default again.
 */
class DatastorePrefEnumItem<T : Enum<T>>(
    private val dataStore: DataStore<Preferences>,
    private val preferenceKey: Preferences.Key<String>,
    private val values: List<T>,
    private val defaultValue: (String) -> T,
) {
    val flow: Flow<T> =
        dataStore.data
            .map { preferences ->
                val name = preferences[preferenceKey]
                values.firstOrNull { it.name == name } ?: defaultValue(name.orEmpty())
            }
            .distinctUntilChanged()

    suspend fun setValue(value: T?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(preferenceKey) else preferences[preferenceKey] = value.name
        }
    }
}
