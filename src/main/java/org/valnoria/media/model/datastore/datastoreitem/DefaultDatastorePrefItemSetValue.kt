/*
 * DataStore edit action that stores value under the item's key unchanged, overwriting whatever was
 * there.
 */
package org.valnoria.media.model.datastore.datastoreitem

import androidx.datastore.preferences.core.MutablePreferences

internal class DefaultDatastorePrefItemSetValue<T>(
    private val item: DefaultDatastorePrefItem<T>,
    private val value: T
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[item.key] = value
    }
}
