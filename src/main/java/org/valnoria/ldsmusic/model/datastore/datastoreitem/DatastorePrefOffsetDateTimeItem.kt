/*
 * Keeps a nullable OffsetDateTime in a string preference: setValue writes UTC instant text, or an
 * empty string for null, and flow parses each snapshot back into a value.
 */
package org.valnoria.ldsmusic.model.datastore.datastoreitem

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatastorePrefOffsetDateTimeItem(
    private val dataStore: DataStore<Preferences>,
    private val preferenceKey: Preferences.Key<String>,
) : DatastorePrefItem<OffsetDateTime?> {

    override val flow: Flow<OffsetDateTime?>
        get() = dataStore.data.map { preferences ->
            val offsetTimeText = preferences[preferenceKey]
            // An empty or "null" text stands for no stored value
            if (offsetTimeText.isNullOrEmpty() || offsetTimeText == "null") null
            else try {
                OffsetDateTime.parse(offsetTimeText)
            } catch (e: Exception) {
                // Text that fails to parse ends the collecting flow with this exception instead of
                // emitting a value.
                throw IllegalArgumentException("Cannot parse date text: $offsetTimeText", e)
            }
        }

    override suspend fun setValue(value: OffsetDateTime?) {
        // ISO_INSTANT renders the moment in UTC with a Z suffix, so the original offset is dropped
        // and reads return offset zero.
        dataStore.edit { preferences ->
            preferences[preferenceKey] = value?.let { DateTimeFormatter.ISO_INSTANT.format(value) } ?: ""
        }
    }
}
