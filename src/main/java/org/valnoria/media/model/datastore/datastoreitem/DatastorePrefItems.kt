package org.valnoria.media.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * An enum kept under a string key, written by DatastorePrefEnumItemSetValue as its name.
 */
class DatastorePrefEnumItem<T : Enum<T>>(
    val dataStore: DataStore<Preferences>,
    val key: Preferences.Key<String>,
    mapEnum: (String?) -> T,
) {
    val flow: Flow<T> = flow {
        dataStore.data.collect(DatastorePrefEnumItemMapDistinctCollector(this, key, mapEnum))
    }.distinctUntilChanged()
}

/**
 * A value kept under its own key, written by DefaultDatastorePrefItemSetValue. The flow emits null
 * while the key is unset.
 */
class DefaultDatastorePrefItem<T>(
    val dataStore: DataStore<Preferences>,
    val key: Preferences.Key<T>,
) {
    val flow: Flow<T?> = flow {
        dataStore.data.collect(DefaultDatastorePrefItemMapDistinctCollector(this, key))
    }.distinctUntilChanged()
}

/**
 * A stored name that matches no constant, or none at all, reads as defaultValue.
 */
inline fun <reified T : Enum<T>> DataStore<Preferences>.enumItem(key: Preferences.Key<String>, defaultValue: T): DatastorePrefEnumItem<T> =
    DatastorePrefEnumItem(this, key) { name -> enumValues<T>().firstOrNull { it.name == name } ?: defaultValue }

fun <T> DataStore<Preferences>.defaultItem(key: Preferences.Key<T>): DefaultDatastorePrefItem<T> = DefaultDatastorePrefItem(this, key)
