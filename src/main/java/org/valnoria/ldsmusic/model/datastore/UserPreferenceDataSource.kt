/*
 * Stores a user's app settings and sync markers in one Preferences DataStore file and exposes them
 * to callers. Some values are wrapped in preference item objects that are built over the same
 * store. Others are read as flows that map one key and emit only when its value changes, and are
 * written through suspend setters. Because every item, flow and setter uses the same DataStore, a
 * write through any of them, or clearAll, is seen by all readers.
 */
package org.valnoria.ldsmusic.model.datastore

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import java.time.LocalDate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import org.valnoria.ldsmusic.model.datastore.datastoreitem.DatastorePrefItem
import org.valnoria.ldsmusic.model.datastore.datastoreitem.DatastorePrefOffsetDateTimeItem

class UserPreferenceDataSource(
    private val application: Application,
) {
    /**
     * If the stored file cannot be read as preferences, the corruption handler replaces it with an
     * empty set, so each value falls back to its default instead of failing.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "user",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    private val showLoginSyncPromptPref: DatastorePrefItem<Boolean> =
        DatastorePrefItem.create(application.dataStore, Keys.PROMPT_USER_TO_LOGIN_TO_SYNC, true)

    private val showLoginSyncBannerPref: DatastorePrefItem<Boolean> =
        DatastorePrefItem.create(application.dataStore, Keys.BANNER_USER_TO_LOGIN_TO_SYNC, true)

    /**
     * A missing key maps to a default string rather than null, and distinctUntilChanged stops
     * edits to other keys from re-emitting the same value.
     */
    private val feedbackLastViewedFlow: Flow<String> =
        application.dataStore.data.map { prefs -> prefs[Keys.FEEDBACK_LAST_VIEWED] ?: "" }
            .distinctUntilChanged()

    private val feedbackLastPlayedFlow: Flow<String> =
        application.dataStore.data.map { prefs -> prefs[Keys.FEEDBACK_LAST_PLAYED] ?: "" }
            .distinctUntilChanged()

    /**
     * Until a token has been saved, reads return the default string "0".
     */
    private val playlistSyncDataTokenPref: DatastorePrefItem<String> =
        DatastorePrefItem.create(application.dataStore, Keys.PLAYLIST_SYNC_DATA_TOKEN, "0")

    private val lastAnnotationFullSyncDateTimePref: DatastorePrefOffsetDateTimeItem =
        DatastorePrefOffsetDateTimeItem(application.dataStore, Keys.LAST_ANNOTATION_FULL_SYNC_DATE_TIME)

    /**
     * A missing key emits null, while a stored string that is not in LocalDate's ISO format makes
     * LocalDate.parse throw inside the flow.
     */
    private val stopDateFlow: Flow<LocalDate?> =
        application.dataStore.data.map { prefs ->
            prefs[Keys.STOP_DATE]?.let { stopDate -> LocalDate.parse(stopDate) }
        }.distinctUntilChanged()

    /**
     * Removes every key, so each item and flow afterwards reports its default or null.
     */
    suspend fun clearAll() {
        application.dataStore.edit { prefs -> prefs.clear() }
    }

    fun getShowLoginSyncPromptPref() = showLoginSyncPromptPref
    fun getFeedbackLastViewedFlow() = feedbackLastViewedFlow
    fun getFeedbackLastPlayedFlow() = feedbackLastPlayedFlow
    fun getPlaylistSyncDataTokenPref() = playlistSyncDataTokenPref
    fun getLastAnnotationFullSyncDateTimePref() = lastAnnotationFullSyncDateTimePref
    fun getStopDateFlow() = stopDateFlow

    /**
     * Returns the Preferences snapshot produced by this edit.
     */
    suspend fun setFeedbackLastPlayed(value: String): Preferences =
        application.dataStore.edit { prefs ->
            prefs[Keys.FEEDBACK_LAST_PLAYED] = value
        }

    suspend fun setFeedbackLastViewed(value: String): Preferences =
        application.dataStore.edit { prefs ->
            prefs[Keys.FEEDBACK_LAST_VIEWED] = value
        }

    /**
     * Passing null deletes the key rather than storing a marker, so stopDateFlow then emits null;
     * a date is stored with LocalDate.toString, which LocalDate.parse reads back.
     */
    suspend fun setStopDate(stopDate: LocalDate?): Preferences =
        application.dataStore.edit { prefs ->
            if (stopDate == null) {
                prefs.remove(Keys.STOP_DATE)
            } else {
                prefs[Keys.STOP_DATE] = stopDate.toString()
            }
        }

    /**
     * These key names are the names written to the stored file, so renaming one makes values saved
     * under the old name unreadable.
     */
    object Keys {
        val FEEDBACK_LAST_VIEWED = stringPreferencesKey("FEEDBACK_LAST_VIEWED")
        val FEEDBACK_LAST_PLAYED = stringPreferencesKey("FEEDBACK_LAST_PLAYED")
        val PROMPT_USER_TO_LOGIN_TO_SYNC = booleanPreferencesKey("PROMPT_USER_TO_LOGIN_TO_SYNC")
        val BANNER_USER_TO_LOGIN_TO_SYNC = booleanPreferencesKey("BANNER_USER_TO_LOGIN_TO_SYNC")
        val PLAYLIST_SYNC_DATA_TOKEN = stringPreferencesKey("PLAYLIST_SYNC_DATA_TOKEN")
        val LAST_ANNOTATION_FULL_SYNC_DATE_TIME = stringPreferencesKey(name = "lastAnnotationFullSyncDateTime")
        val STOP_DATE = stringPreferencesKey("STOP_DATE")
    }
}
