/*
 * Exposes the two sleep-timer preference flows from MediaLibraryPreferenceDataSource. It writes
 * them back by passing set-value actions to DataStore.edit on each item's own store.
 */
package org.valnoria.media.model.repository

import androidx.datastore.preferences.core.edit
import org.valnoria.media.model.datastore.MediaLibraryPreferenceDataSource
import org.valnoria.media.model.datastore.datastoreitem.DatastorePrefEnumItemSetValue
import org.valnoria.media.model.datastore.datastoreitem.DefaultDatastorePrefItemSetValue
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

class MediaLibraryPlayerRepository internal constructor(
    private val mediaLibraryPreferenceDataSource: MediaLibraryPreferenceDataSource
) {
    val mediaLibrarySleepTimerTypeFlow =
        mediaLibraryPreferenceDataSource.sleepTimeTypePref.flow
    val sleepTimerMsFlow =
        mediaLibraryPreferenceDataSource.sleepTimeMsPref.flow

    /**
     * edit runs the action in one atomic transaction on a mutable copy and suspends until the new
     * value has been persisted.
     */
    suspend fun setSleepTimerMs(value: Long) {
        mediaLibraryPreferenceDataSource.sleepTimeMsPref.dataStore.edit(
            DefaultDatastorePrefItemSetValue(
                mediaLibraryPreferenceDataSource.sleepTimeMsPref,
                value
            )
        )
    }

    /**
     * Follows the same pattern as setSleepTimerMs, but uses the enum set-value action, which
     * stores the constant's string form.
     */
    suspend fun setSleepTimerType(value: MediaLibrarySleepTimerType) {
        mediaLibraryPreferenceDataSource.sleepTimeTypePref.dataStore.edit(
            DatastorePrefEnumItemSetValue(
                mediaLibraryPreferenceDataSource.sleepTimeTypePref,
                value
            )
        )
    }
}
