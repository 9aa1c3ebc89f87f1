/*
 * Puts two preference stores, one for device-wide settings and one for per-user settings, behind a
 * single settings API. Reads come out as Flows, mostly straight from each preference's flow.
 * Values stored as strings are turned back into typed values through map or a wrapping flow class.
 * Writes either suspend until stored or are launched on appScope and return at once, so a read
 * made right after an Async setter may still see the old value. One-shot getters suspend for the
 * first emission of a flow and return that current value.
 */
package org.valnoria.ldsmusic.model.repository

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.BuildConfig
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType
import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.ux.songs.SongTab
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

/**
 * appScope runs the fire-and-forget writes, so they are not cancelled with the caller and finish
 * as long as that scope lives.
 */
class SettingsRepository(
    private val appScope: CoroutineScope,
    private val devicePreferenceDataSource: DevicePreferenceDataSource,
    private val userPreferenceDataSource: UserPreferenceDataSource,
) {
    /**
     * Suspends until both stores are cleared, user store first. If the user clear throws, the
     * device store is left untouched.
     */
    suspend fun clearAll() {
        userPreferenceDataSource.clearAll()
        devicePreferenceDataSource.clearAll()
    }

    /**
     * A getter body, so each access reads the preference again rather than caching a flow at
     * construction.
     */
    val initialContentDownloadedFlow: Flow<Boolean> get() = devicePreferenceDataSource.initialContentDownloadedPref.flow

    /**
     * Written as an expression body, so the launched Job is returned and a caller can join it to
     * wait for the write. Block-bodied setters further down return nothing to wait on.
     */
    fun setInitialContentDownloadedAsync(downloaded: Boolean) = appScope.launch {
        devicePreferenceDataSource.initialContentDownloadedPref.setValue(downloaded)
    }

    /**
     * The raw stored value is wrapped in LegacyLocaleCode on every emission. setLanguageAsync
     * stores language.value, so a code round-trips through its value.
     */
    val languageFlow get() = devicePreferenceDataSource.languagePref.flow.map { LegacyLocaleCode(it) }

    fun setLanguageAsync(language: LegacyLocaleCode) = appScope.launch {
        devicePreferenceDataSource.languagePref.setValue(language.value)
    }

    /**
     * Takes no argument: it always records the running build's code. getLastInstalledVersionCode
     * reads the stored value back.
     */
    fun setLastInstalledVersionCodeAsync() = appScope.launch {
        // version code of the running build
        devicePreferenceDataSource.lastInstalledVersionCodePref.setValue(BuildConfig.VERSION_CODE)
    }

    /**
     * The user source hands out this preference through a getter function, called again on every
     * access of this property.
     */
    val lastAnnotationFullSyncDateTimeFlow get() = userPreferenceDataSource.getLastAnnotationFullSyncDateTimePref().flow

    /**
     * Suspends until stored. A null value is passed through to the preference as it is.
     */
    suspend fun setLastAnnotationFullSyncDateTime(value: OffsetDateTime?) {
        userPreferenceDataSource.getLastAnnotationFullSyncDateTimePref().setValue(value)
    }

    val fullScreenEnabledFlow: Flow<Boolean> get() = devicePreferenceDataSource.fullScreenEnabledPref.flow

    fun setFullScreenEnabledAsync(enabled: Boolean) = appScope.launch {
        devicePreferenceDataSource.fullScreenEnabledPref.setValue(enabled)
    }

    fun setLastCatalogUpdateDateTimeAsync(value: OffsetDateTime?) = appScope.launch {
        devicePreferenceDataSource.lastCatalogUpdateDateTimePref.setValue(value)
    }

    /**
     * The stored string is turned back into a SheetMusicSize by SheetMusicSizeStringFlow.
     */
    val sheetMusicSizeFlow: Flow<SheetMusicSize> get() = SheetMusicSizeStringFlow(devicePreferenceDataSource.sheetMusicFontSize.flow)

    fun setSheetMusicSizeAsync(sheetMusicSize: SheetMusicSize) {
        appScope.launch {
            // The size is stored by its name and read back through SheetMusicSizeStringFlow.
            // Changing that name would stop stored values from matching.
            devicePreferenceDataSource.sheetMusicFontSize.setValue(sheetMusicSize.name)
        }
    }

    /**
     * Stored as the LyricsSize name and mapped back through LyricsSize.getLyricsSize on each
     * emission. Any name saved in the past must still be accepted by that lookup.
     */
    val lyricsSizeFlow get() = devicePreferenceDataSource.lyricsFontSize.flow.map { LyricsSize.getLyricsSize(it) }

    fun setLyricsSizeAsync(lyricsSize: LyricsSize) {
        appScope.launch {
            devicePreferenceDataSource.lyricsFontSize.setValue(lyricsSize.name)
        }
    }

    val sheetMusicStyleFlow: Flow<MusicStyle> get() = MusicStyleStringFlow(devicePreferenceDataSource.sheetMusicStylePref.flow)

    fun setSheetMusicStyleAsync(musicStyle: MusicStyle) {
        appScope.launch {
            // The style is stored by name and mapped back by MusicStyleStringFlow. The name must stay
            // stable for saved choices to keep resolving.
            devicePreferenceDataSource.sheetMusicStylePref.setValue(musicStyle.name)
        }
    }

    /**
     * Lyrics style uses MusicStyleStringFlow2, not the MusicStyleStringFlow used for sheet music,
     * over its own preference.
     */
    val lyricsStyleFlow: Flow<MusicStyle> get() = MusicStyleStringFlow2(devicePreferenceDataSource.lyricsFontStyle.flow)

    fun setLyricsStyleAsync(musicStyle: MusicStyle) {
        appScope.launch {
            devicePreferenceDataSource.lyricsFontStyle.setValue(musicStyle.name)
        }
    }

    /**
     * Styles and fonts each keep a version number plus a last-update time in separate preferences.
     * Each pair is written by separate launches, so the shown code does not order them against
     * each other.
     */
    val stylesVersionFlow: Flow<Int> get() = devicePreferenceDataSource.stylesVersionPref.flow

    fun setStylesVersionAsync(value: Int) {
        appScope.launch {
            devicePreferenceDataSource.stylesVersionPref.setValue(value)
        }
    }

    fun setLastStylesUpdateDateTimeAsync(value: OffsetDateTime?) {
        appScope.launch {
            devicePreferenceDataSource.lastStylesUpdateDateTimePref.setValue(value)
        }
    }

    val fontsVersionFlow: Flow<Int> get() = devicePreferenceDataSource.fontsVersionPref.flow

    fun setFontsVersionAsync(value: Int) {
        appScope.launch {
            devicePreferenceDataSource.fontsVersionPref.setValue(value)
        }
    }

    fun setLastFontsUpdateDateTimeAsync(value: OffsetDateTime?) {
        appScope.launch {
            devicePreferenceDataSource.lastFontsUpdateDateTimePref.setValue(value)
        }
    }

    /**
     * A plain function, not a property, yet it also re-fetches the preference from the user source
     * on every call.
     */
    fun getPromptUserToSignInFlow(): Flow<Boolean> = userPreferenceDataSource.getShowLoginSyncPromptPref().flow

    fun setPromptUserToSignInAsync(value: Boolean) {
        appScope.launch {
            userPreferenceDataSource.getShowLoginSyncPromptPref().setValue(value)
        }
    }

    /**
     * Delegates to a method on the user source rather than to a pref object. stopDateFlow reads
     * the same value back.
     */
    suspend fun setStopDate(value: LocalDate?) {
        userPreferenceDataSource.setStopDate(value)
    }

    /**
     * Feedback markers are strings. feedbackLastViewed and feedbackLastPlayed read them back with
     * first().
     */
    fun setFeedbackLastViewed(lastViewed: String) {
        appScope.launch {
            userPreferenceDataSource.setFeedbackLastViewed(lastViewed)
        }
    }

    fun setFeedbackLastPlayed(lastPlayed: String) {
        appScope.launch {
            userPreferenceDataSource.setFeedbackLastPlayed(lastPlayed)
        }
    }

    val sheetMusicBackgroundFlow: Flow<MusicBackground> get() =
        MusicBackgroundStringFlow(devicePreferenceDataSource.sheetMusicBackgroundPref.flow)

    fun setSheetMusicBackground(musicBackground: MusicBackground) {
        appScope.launch {
            // Stored by name and read back through MusicBackgroundStringFlow, so the name
            // is the persisted key.
            devicePreferenceDataSource.sheetMusicBackgroundPref.setValue(musicBackground.name)
        }
    }

    /**
     * Lyrics background uses MusicBackgroundStringFlow2 over its own preference, separate from the
     * sheet music background.
     */
    val lyricsBackgroundFlow: Flow<MusicBackground> get() =
        MusicBackgroundStringFlow2(devicePreferenceDataSource.lyricsBackgroundPref.flow)

    fun setLyricsBackgroundAsync(musicBackground: MusicBackground) {
        appScope.launch {
            devicePreferenceDataSource.lyricsBackgroundPref.setValue(musicBackground.name)
        }
    }

    val appVersionFlow get() = devicePreferenceDataSource.appVersion.flow

    fun setAppVersionAsync(version: String) {
        appScope.launch {
            devicePreferenceDataSource.appVersion.setValue(version)
        }
    }

    /**
     * Writes the same preference that getSavedPlayerStatePref reads through
     * savedPlayerStatePrefFlow.
     */
    fun setSavedPlayerStatePref(value: String) {
        appScope.launch {
            devicePreferenceDataSource.currentlyPlayingMediaItemPref.setValue(value)
        }
    }

    /**
     * Returns the preference flow unmapped. setAudioType accepts null and hands it to the
     * preference as it is.
     */
    fun getAudioTypeFlow() = devicePreferenceDataSource.audioTypePref.flow
    suspend fun setAudioType(audioType: DocumentMediaType?) {
        devicePreferenceDataSource.audioTypePref.setValue(audioType)
    }

    /**
     * Unlike the getter-backed flows, this is read once at construction and the same Flow is
     * reused by getAudioMusicPlaybackSpeedType.
     */
    val audioMusicPlaybackSpeedTypeFlow = devicePreferenceDataSource.audioMusicPlaybackSpeedTypePref.flow
    suspend fun setAudioMusicPlaybackSpeedType(value: MediaLibraryAudioPlaybackSpeedType?) {
        devicePreferenceDataSource.audioMusicPlaybackSpeedTypePref.setValue(value)
    }

    /**
     * first() suspends until the preference emits once, then returns that value without keeping a
     * collection open.
     */
    suspend fun getAudioMusicPlaybackSpeedType() = audioMusicPlaybackSpeedTypeFlow.first()

    val audioMusicPlaybackSpeedCustomFlow = devicePreferenceDataSource.audioMusicPlaybackSpeedCustomPref.flow
    /**
     * Example: 4.0 is stored as 3.0, 0.2 as 0.5, and 1.25 is kept as it is. Clamping happens only
     * here on write, not on read.
     */
    suspend fun setAudioMusicPlaybackSpeedCustom(value: Float) {
        // playback speed is kept between 0.5x and 3x
        devicePreferenceDataSource.audioMusicPlaybackSpeedCustomPref.setValue(value.coerceIn(0.5f, 3f))
    }

    suspend fun getAudioMusicPlaybackSpeedCustom() = audioMusicPlaybackSpeedCustomFlow.first()

    val audioMusicContinuousPlayFlow get() = devicePreferenceDataSource.audioMusicContinuousPlayPref.flow
    suspend fun setAudioMusicContinuousPlay(value: Boolean) {
        devicePreferenceDataSource.audioMusicContinuousPlayPref.setValue(value)
    }

    /**
     * Stores the SongListSortType itself, not its name. songListSortTypeFlow reads it back
     * unmapped.
     */
    fun setSongListSortTypeAsync(audioType: SongListSortType) {
        appScope.launch {
            devicePreferenceDataSource.songSortTypePref.setValue(audioType)
        }
    }

    val showCatalogGridViewFlow get() = devicePreferenceDataSource.showCatalogGridView.flow
    fun setCatalogGridViewAsync(value: Boolean) {
        appScope.launch {
            devicePreferenceDataSource.showCatalogGridView.setValue(value)
        }
    }

    /**
     * Stored as the SongTab name and resolved through SongTab.getSongTab for each emitted value.
     */
    val songTabSelectedFlow get() = devicePreferenceDataSource.songTabSelectedPref.flow.map { SongTab.getSongTab(it) }
    fun setSongTabSelectedAsync(value: SongTab) {
        appScope.launch {
            devicePreferenceDataSource.songTabSelectedPref.setValue(value.name)
        }
    }

    /**
     * Private and built once at construction; only getSavedPlayerStatePref reads it.
     */
    private val savedPlayerStatePrefFlow = devicePreferenceDataSource.currentlyPlayingMediaItemPref.flow
    suspend fun getSavedPlayerStatePref() = savedPlayerStatePrefFlow.first()

    val hideBetaBannerFlow get() = devicePreferenceDataSource.hideBetaBannerPref.flow

    /**
     * The value is a Long and is stored exactly as given.
     */
    fun setHideBetaBannerAsync(value: Long) {
        appScope.launch {
            devicePreferenceDataSource.hideBetaBannerPref.setValue(value)
        }
    }

    val songListSortTypeFlow: Flow<SongListSortType> get() = devicePreferenceDataSource.songSortTypePref.flow

    /**
     * The preferred type is read through SheetMusicTypeStringFlow. No setter for it appears in
     * this class.
     */
    val sheetMusicPreferredTypeFlow: Flow<SheetMusicType> get() = SheetMusicTypeStringFlow(devicePreferenceDataSource.sheetMusicPreferredType.flow)

    // recent searches are stored as one string joined by DELIMITER
    val recentSearchesFlow get() = devicePreferenceDataSource.recentSearches.flow.map { it.split(DELIMITER) }
    /**
     * Joins the list with DELIMITER. A search that itself contains DELIMITER comes back as two
     * entries on read. Splitting an empty stored string gives a list with one empty entry, not an
     * empty list.
     */
    fun setRecentSearchesAsync(value: List<String>) {
        // Each call launches its own coroutine, so the shown code does not decide which of two
        // quick calls is stored last.
        appScope.launch {
            devicePreferenceDataSource.recentSearches.setValue(value.joinToString(DELIMITER))
        }
    }

    /**
     * Reads the raw language once and wraps it in LegacyLocaleCode, matching what languageFlow
     * emits.
     */
    suspend fun getLanguage(): LegacyLocaleCode = LegacyLocaleCode(devicePreferenceDataSource.languagePref.flow.first())

    suspend fun getLanguagesVersion() = devicePreferenceDataSource.languagesVersionPref.flow.first()

    suspend fun setLanguagesVersion(value: Int) {
        devicePreferenceDataSource.languagesVersionPref.setValue(value)
    }

    suspend fun getLastInstalledVersionCode() = devicePreferenceDataSource.lastInstalledVersionCodePref.flow.first()

    /**
     * The user source's getter is called again on each access, as for the other user preferences.
     */
    val playlistSyncDataToken get() = userPreferenceDataSource.getPlaylistSyncDataTokenPref().flow
    suspend fun setPlaylistSyncDataToken(value: String) {
        userPreferenceDataSource.getPlaylistSyncDataTokenPref().setValue(value)
    }

    val currentlyPlayingSessionIdFlow get() = devicePreferenceDataSource.currentMediaSessionIdPref.flow

    /**
     * Launched on appScope and not awaited. currentlyPlayingSessionIdFlow reads the stored id
     * back.
     */
    fun setCurrentlyPlayingSessionId(sessionId: String) {
        appScope.launch {
            devicePreferenceDataSource.currentMediaSessionIdPref.setValue(sessionId)
        }
    }

    val stopDateFlow get() = userPreferenceDataSource.getStopDateFlow()

    val showDisplayOptionsBanner: Flow<Boolean> get() = devicePreferenceDataSource.showDisplayOptionsBanner.flow

    /**
     * Always stores false, whatever the banner's current value.
     */
    fun setShowDisplayOptionsBannerEnabled() = appScope.launch {
        devicePreferenceDataSource.showDisplayOptionsBanner.setValue(false)
    }

    suspend fun feedbackLastPlayed() = userPreferenceDataSource.getFeedbackLastPlayedFlow().first()

    suspend fun feedbackLastViewed() = userPreferenceDataSource.getFeedbackLastViewedFlow().first()

    companion object {
        // Separates entries in the single stored recent-searches string. Entries already saved
        // depend on this exact character.
        private const val DELIMITER = "±"
    }
}
