/*
 * Keeps an Int preference as text in a DataStore and parses it back on each read. Assign
 * preferenceKey and dataStore before using flow or setValue.
 */
package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatastorePrefStringToInt : DatastorePrefItem<Int> {
  lateinit var preferenceKey: Preferences.Key<String>
  lateinit var dataStore: DataStore<Preferences>
  var default: Int = 0

  override val flow: Flow<Int> get() {
    // A missing key falls back to default. So does text that isn't a whole number, such as "1.5".
    return dataStore.data.map { preferences ->
      preferences[preferenceKey]?.toIntOrNull() ?: default
    }
  }

  override suspend fun setValue(value: Int) {
    dataStore.edit { it[preferenceKey] = value.toString() }
  }
}
