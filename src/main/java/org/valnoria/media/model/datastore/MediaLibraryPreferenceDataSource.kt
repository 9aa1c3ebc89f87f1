/*
 * Builds the media library's preference items over a single Preferences DataStore file named
 * "mediaLibrary". It holds an enum item for the sleep-timer type and a plain long item for the
 * sleep-timer duration, both bound to the private Keys.
 */
package org.valnoria.media.model.datastore

import android.app.Application
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import org.valnoria.media.model.datastore.datastoreitem.defaultItem
import org.valnoria.media.model.datastore.datastoreitem.enumItem
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

class MediaLibraryPreferenceDataSource internal constructor(
    application: Application
) {
    /**
     * If the file is corrupted, DataStore replaces its contents with empty preferences, so reads
     * see no stored values instead of failing.
     */
    private val Application.dataStore by preferencesDataStore(
        "mediaLibrary",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
    )

    internal val sleepTimeTypePref =
        application.dataStore
            .enumItem(Keys.SLEEP_TIMER_TYPE, MediaLibrarySleepTimerType.DEFAULT_VALUE)
    internal val sleepTimeMsPref = application.dataStore
        .defaultItem(Keys.SLEEP_TIMER_MS)

    private object Keys {
        // Holds the enum constant as string text, not as an ordinal.
        val SLEEP_TIMER_TYPE = stringPreferencesKey("sleepTimerType")
        val SLEEP_TIMER_MS = longPreferencesKey("sleepTimerMs")
    }
}
