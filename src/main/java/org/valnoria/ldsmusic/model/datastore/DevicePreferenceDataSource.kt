/*
 * Keeps device-level settings in a single Preferences DataStore file named "device" and exposes
 * each setting as a typed item. The Keys object holds the raw names written to disk. Each item
 * property pairs the shared store with one key and, for most items, a fallback value. If the file
 * is corrupt, it is replaced with empty preferences, so no stored values survive. clearAll empties
 * the whole file at once.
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
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.util.Locale
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType
import org.valnoria.ldsmusic.model.datastore.datastoreitem.DatastorePrefItem
import org.valnoria.ldsmusic.model.datastore.datastoreitem.DatastorePrefOffsetDateTimeItem
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.ux.songs.SongTab
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

/**
 * Uses the Application as the receiver for the dataStore extension, so every item below reads and
 * writes through the same DataStore built from this class's delegate.
 */
class DevicePreferenceDataSource(private val application: Application) {

    // Must be declared before the preference items below, which read it during initialization
    val Context.dataStore: DataStore<Preferences> by
    preferencesDataStore(
        "device",
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceMigrations = { listOf() }
    )

    /**
     * The strings passed to each key constructor are the names stored on disk. Renaming a Kotlin
     * constant is harmless, but changing its string leaves values saved under the old name unread.
     * The names mix styles and must be kept exactly as they are.
     */
    object Keys {
        val APP_VERSION = stringPreferencesKey("APP_VERSION")

        val LANGUAGE_ID = stringPreferencesKey("language")
        val SONG_SORT_TYPE = stringPreferencesKey("songSortType")
        val SONG_VIEW_TYPE = stringPreferencesKey("songViewType")
        val SHOW_MUSIC_AS_SHEET = booleanPreferencesKey("showMusicAsSheetMusic")

        // Date-times are stored as text under string keys. They are read through
        // DatastorePrefOffsetDateTimeItem, which is given no default here.
        val LAST_CATALOG_UPDATE_DATE_TIME = stringPreferencesKey("lastCatalogUpdateDateTimeText")

        // Declared but not used by any item in this class.
        val WORK_SCHEDULER_VERSION = intPreferencesKey("workSchedulerVersion")
        val INITIAL_CONTENT_DOWNLOADED = booleanPreferencesKey("initialContentDownloaded")
        val INITIAL_REMOTE_CONFIG_COMPLETE = booleanPreferencesKey("initialRemoteConfigComplete")

        val LAST_INSTALLED_VERSION_CODE = intPreferencesKey("lastInstalledVersionCode")
        val CONTENT_STYLES_VERSION = intPreferencesKey("contentStylesVersion")
        val CONTENT_FONTS_VERSION = intPreferencesKey("contentFontsVersion")
        val LAST_STYLES_UPDATE_DATE_TIME = stringPreferencesKey("lastStylesUpdateDateTimeText")
        val LAST_FONTS_UPDATE_DATE_TIME = stringPreferencesKey("lastFontsUpdateDateTimeText")

        val LYRICS_SIZE = stringPreferencesKey("LYRICS_SIZE")
        val LYRICS_STYLE = stringPreferencesKey("LYRICS_STYLE")
        val LYRICS_COLOR = stringPreferencesKey("LYRICS_COLOR")

        val SHEET_MUSIC_SIZE = stringPreferencesKey("SHEET_MUSIC_SIZE")
        val SHEET_MUSIC_STYLE = stringPreferencesKey("SHEET_MUSIC_STYLE")
        val SHEET_MUSIC_COLOR = stringPreferencesKey("SHEET_MUSIC_COLOR")
        val SHEET_MUSIC_TYPE = stringPreferencesKey("SHEET_MUSIC_TYPE")

        val RECENT_SEARCHES = stringPreferencesKey("RECENT_SEARCHES")

        val SONG_TAB_SELECTED = stringPreferencesKey("SONG_TAB_SELECTED")

        val LANGUAGES_VERSION = intPreferencesKey("LANGUAGES_VERSION")
        val FULL_SCREEN_ENABLED = booleanPreferencesKey("FULL_SCREEN_ENABLED")
        // A long-typed key, so its item's default must be a Long.
        val HIDE_BETA_BANNER = longPreferencesKey("HIDE_BETA_BANNER")
        val SHOW_DISPLAY_OPTIONS_BANNER = booleanPreferencesKey("DISPLAY_OPTIONS_BANNER")
        val SHOW_CATALOG_GRID_VIEW = booleanPreferencesKey("SHOW_CATALOG_GRID_VIEW")

        val AUDIO_MUSIC_PLAYBACK_SPEED_TYPE = stringPreferencesKey("audioMusicPlaybackSpeedType")
        val AUDIO_MUSIC_PLAYBACK_SPEED_CUSTOM = floatPreferencesKey("audioMusicPlaybackSpeedCustom")
        val AUDIO_MUSIC_CONTINUOUS_PLAY = booleanPreferencesKey("audioMusicContinuousPlay")

        // Also declared but not used by any item in this class.
        val CURRENLY_PLAYING_MEDIA_ITEM = stringPreferencesKey("currentlyPlayingMediaItem")
        val CURRENT_MEDIA_SESSION_ID = stringPreferencesKey("currentMediaSessionId")
        val AUDIO_TYPE = stringPreferencesKey("audioType")
    }

    /**
     * Defaults to the empty string until a version is written.
     */
    val appVersion = DatastorePrefItem.create(application.dataStore, Keys.APP_VERSION, "")

    /**
     * The default is the device locale's three-letter ISO 639 language code, for example "eng" for
     * an English locale. It is computed once when this class is constructed, so a later locale
     * change does not alter this instance's default.
     */
    val languagePref = DatastorePrefItem
        .create(application.dataStore, Keys.LANGUAGE_ID, defaultValue = Locale.getDefault().isO3Language)
    /**
     * createEnum takes its default as a lambda rather than a value. Its key is a string key, so
     * the enum value is held as text.
     */
    val songSortTypePref = DatastorePrefItem
        .createEnum(application.dataStore, Keys.SONG_SORT_TYPE) { SongListSortType.NUMERIC }

    val lastCatalogUpdateDateTimePref =
        DatastorePrefOffsetDateTimeItem(application.dataStore, Keys.LAST_CATALOG_UPDATE_DATE_TIME)

    val initialContentDownloadedPref = DatastorePrefItem.create(application.dataStore, Keys.INITIAL_CONTENT_DOWNLOADED, defaultValue = false)

    val lastInstalledVersionCodePref = DatastorePrefItem
        .create(application.dataStore, Keys.LAST_INSTALLED_VERSION_CODE, defaultValue = 0)
    val stylesVersionPref = DatastorePrefItem
        .create(application.dataStore, Keys.CONTENT_STYLES_VERSION, defaultValue = 0)
    val fontsVersionPref = DatastorePrefItem
        .create(application.dataStore, Keys.CONTENT_FONTS_VERSION, defaultValue = 0)

    val lastStylesUpdateDateTimePref = DatastorePrefOffsetDateTimeItem(application.dataStore, Keys.LAST_STYLES_UPDATE_DATE_TIME)
    val lastFontsUpdateDateTimePref = DatastorePrefOffsetDateTimeItem(application.dataStore, Keys.LAST_FONTS_UPDATE_DATE_TIME)

    /**
     * Enum-backed display settings are stored as the constant's name string. A renamed constant
     * will no longer match names saved before the rename.
     */
    val lyricsFontSize = DatastorePrefItem
        .create(application.dataStore, Keys.LYRICS_SIZE, defaultValue = LyricsSize.Default.name)
    val lyricsFontStyle = DatastorePrefItem
        .create(application.dataStore, Keys.LYRICS_STYLE, defaultValue = MusicStyle.DEFAULT.name)
    /**
     * The background default is a literal string, not an enum name, and the sheet music background
     * uses the same literal.
     */
    val lyricsBackgroundPref = DatastorePrefItem
        .create(application.dataStore, Keys.LYRICS_COLOR, defaultValue = "DEVICE_DEFAULT")

    val sheetMusicFontSize = DatastorePrefItem
        .create(application.dataStore, Keys.SHEET_MUSIC_SIZE, defaultValue = SheetMusicSize.Default.name)
    val sheetMusicStylePref = DatastorePrefItem
        .create(application.dataStore, Keys.SHEET_MUSIC_STYLE, defaultValue = MusicStyle.DEFAULT.name)
    val sheetMusicBackgroundPref = DatastorePrefItem
        .create(application.dataStore, Keys.SHEET_MUSIC_COLOR, defaultValue = "DEVICE_DEFAULT")
    /**
     * The sheet music type is kept as a name string through create, unlike the enum items built
     * with createEnum.
     */
    val sheetMusicPreferredType = DatastorePrefItem
        .create(application.dataStore, Keys.SHEET_MUSIC_TYPE, defaultValue = SheetMusicType.Default.name)

    /**
     * The L suffix makes the default a Long, matching the long key type of HIDE_BETA_BANNER.
     */
    val hideBetaBannerPref = DatastorePrefItem.create(application.dataStore, Keys.HIDE_BETA_BANNER, defaultValue = 0L)

    val songTabSelectedPref = DatastorePrefItem.create(application.dataStore, Keys.SONG_TAB_SELECTED, defaultValue = SongTab.Default.name)
    /**
     * Recent searches are kept in one string value, which is empty when nothing has been saved.
     */
    val recentSearches = DatastorePrefItem.create(application.dataStore, Keys.RECENT_SEARCHES, defaultValue = "")

    val languagesVersionPref = DatastorePrefItem
        .create(application.dataStore, Keys.LANGUAGES_VERSION, defaultValue = 0)
    val fullScreenEnabledPref = DatastorePrefItem
        .create(application.dataStore, Keys.FULL_SCREEN_ENABLED, defaultValue = false)
    /**
     * Both the banner and the grid view flags default to true, so they start enabled on a fresh or
     * cleared store.
     */
    val showDisplayOptionsBanner = DatastorePrefItem
        .create(application.dataStore, Keys.SHOW_DISPLAY_OPTIONS_BANNER, defaultValue = true)
    val showCatalogGridView = DatastorePrefItem
        .create(application.dataStore, Keys.SHOW_CATALOG_GRID_VIEW, defaultValue = true)

    /**
     * The playback speed type is an enum defaulting to SPEED_1_0. The custom speed is stored
     * separately as a float defaulting to 1f.
     */
    val audioMusicPlaybackSpeedTypePref = DatastorePrefItem
        .createEnum(application.dataStore, Keys.AUDIO_MUSIC_PLAYBACK_SPEED_TYPE) { MediaLibraryAudioPlaybackSpeedType.SPEED_1_0 }
    val audioMusicPlaybackSpeedCustomPref = DatastorePrefItem
        .create(application.dataStore, Keys.AUDIO_MUSIC_PLAYBACK_SPEED_CUSTOM, defaultValue = 1f)
    val audioMusicContinuousPlayPref = DatastorePrefItem
        .create(application.dataStore, Keys.AUDIO_MUSIC_CONTINUOUS_PLAY, defaultValue = true)

    /**
     * Playback state items default to empty strings or UNKNOWN, so an empty or cleared store reads
     * as having nothing playing.
     */
    val currentlyPlayingMediaItemPref = DatastorePrefItem
        .create(application.dataStore, Keys.CURRENLY_PLAYING_MEDIA_ITEM, defaultValue = "")
    val audioTypePref = DatastorePrefItem
        .createEnum(application.dataStore, Keys.AUDIO_TYPE) { DocumentMediaType.UNKNOWN }
    val currentMediaSessionIdPref = DatastorePrefItem
        .create(application.dataStore, Keys.CURRENT_MEDIA_SESSION_ID, defaultValue = "")

    /**
     * Suspends until the edit transaction finishes. It removes every key in the "device" file,
     * including the app version, version codes and initial download flag, not only display
     * settings.
     */
    suspend fun clearAll() {
        application.dataStore.edit { it.clear() }
    }
}
