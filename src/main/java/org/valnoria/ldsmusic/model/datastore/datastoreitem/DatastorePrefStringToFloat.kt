/*
 * Keeps a Float preference as text in a DataStore and parses it back on each read. Assign
 * preferenceKey and dataStore before using flow or setValue.
 */
package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatastorePrefStringToFloat : DatastorePrefItem<Float> {
  lateinit var preferenceKey: Preferences.Key<String>
  lateinit var dataStore: DataStore<Preferences>
  var default: Float = 0f

  override val flow: Flow<Float> get() {
    // A missing key falls back to default. So does text that doesn't parse as a float, such as
    // "abc".
    return dataStore.data.map { preferences ->
      preferences[preferenceKey]?.toFloatOrNull() ?: default
    }
  }

  override suspend fun setValue(value: Float) {
    dataStore.edit { it[preferenceKey] = value.toString() }
  }
}
