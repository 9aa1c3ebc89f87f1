/*
 * DataStore edit action that writes the enum's toString() text under the item's string key,
 * replacing any earlier value.
 */
package org.valnoria.media.model.datastore.datastoreitem

import androidx.datastore.preferences.core.MutablePreferences

internal class DatastorePrefEnumItemSetValue<T : Enum<T>>(
    private val item: DatastorePrefEnumItem<T>,
    private val value: T
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[item.key] = value.toString()
    }
}
