/*
 * Holds developer settings in a preferences DataStore file named "dev" and exposes each one as a
 * DatastorePrefItem built from a key in Keys and a default. The flag, version and server-type
 * items all share that one store, so clearAll resets every one of them to its default at once.
 */
package org.valnoria.ldsmusic.model.datastore

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import org.valnoria.ldsmusic.model.datastore.datastoreitem.DatastorePrefItem
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.prefs.ContentServerType

class DevPreferenceDataSource(
    private val application: Application,
) {
    /**
     * A corrupt file is replaced with empty preferences instead of failing reads, so every item
     * then reads its default.
     */
    val Application.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "dev",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    )

    /**
     * Both developer-mode flags read false until set.
     */
    val developerModePref = DatastorePrefItem.create(application.dataStore, Keys.DEVELOPER_MODE, false)

    val developerModeLitePref = DatastorePrefItem.create(application.dataStore, Keys.DEVELOPER_MODE_LITE, false)

    /**
     * Versions are kept as strings and read as "0" until something writes them.
     */
    val stylesVersionPref =
        DatastorePrefItem.create(application.dataStore, Keys.STYLES_VERSION, "0")
    val fontsVersionPref =
        DatastorePrefItem.create(application.dataStore, Keys.FONTS_VERSION, "0")

    /**
     * Each enum is stored as its constant name. A name with no matching constant (nothing stored)
     * reads as the production server.
     */
    val contentServerTypePref = DatastorePrefItem.createEnum(application.dataStore, Keys.CONTENT_SERVER_TYPE) {
        ContentServerType.MCMS_PROD
    }

    val annotationServerTypePref = DatastorePrefItem.createEnum(application.dataStore, Keys.ANNOTATION_SERVER_TYPE) {
        AnnotationServerType.PROD
    }

    suspend fun clearAll() {
        application.dataStore.edit { it.clear() }
    }

    /**
     * These names are the keys stored on disk; renaming one leaves values saved under the old name
     * unread.
     */
    object Keys {
        val DEVELOPER_MODE = booleanPreferencesKey("developerMode")
        val DEVELOPER_MODE_LITE = booleanPreferencesKey("developerModeLite")
        val CONTENT_SERVER_TYPE = stringPreferencesKey("contentServerType")
        val STYLES_VERSION = stringPreferencesKey("stylesVersion")
        val FONTS_VERSION = stringPreferencesKey("fontsVersion")
        val ANNOTATION_SERVER_TYPE = stringPreferencesKey("annotationServerType")
    }
}
