/*
 * Backs the main screen: it owns bottom-bar navigation, dialog, bottom-sheet and keyboard state,
 * and connects the shared audio player to the anchored player UI. Player and settings flows are
 * turned into StateFlows with stateInDefault, then packed with callbacks into one
 * MediaPlayerState, which GetAnchoredMediaPlayerUiStateUseCase turns into the UI state the screen
 * observes. User actions in the player go back to PlayerApi or SettingsRepository, and title or
 * notification taps open a SongsPagerRoute through the navigation bar. The view model registers
 * itself as a player listener when built, unregisters when cleared, and starts sync work once at
 * creation.
 */
package org.valnoria.ldsmusic.ux.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.valnoria.ldsmusic.ExternalIntents
import org.valnoria.ldsmusic.MimeTypes
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayFilteredAudioUseCase
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.datastore.SettingsDefaults
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.getDocumentId
import org.valnoria.ldsmusic.util.getLocale
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.media.ui.compose.bottomsheet.AudioVoiceItem
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.media.locale
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.ux.mediaplayer.GetAnchoredMediaPlayerUiStateUseCase
import org.valnoria.media.ux.mediaplayer.MediaPlayerState
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.navigation.NavBarConfig
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.navigation.ViewModelNavigationBarImpl
import org.valnoria.mobile.navigation.ViewModelNavigationBarNavigator
import org.valnoria.mobile.ui.compose.flow.MutableEventStateFlow
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import android.text.format.DateUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Property initializers and the init block run in declaration order, so anything the init block
 * touches must be declared above it; the flows and player state below are built after the listener
 * has already been added.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    val playerApi: PlayerApi,
    internal val application: Application,
    internal val settingsRepository: SettingsRepository,
    internal val appDataRepository: AppDataRepository,
    internal val catalogRepository: CatalogRepository,
    private val assetsUtil: AssetsUtil,
    internal val playAllUseCase: PlayAllUseCase,
    internal val downloadRemoveUseCase: DownloadRemoveUseCase,
    internal val downloadSongUseCase: DownloadSongUseCase,
    internal val downloadCancelUseCase: DownloadCancelUseCase,
    getAnchoredMediaPlayerUiStateUseCase: GetAnchoredMediaPlayerUiStateUseCase,
    internal val workScheduler: WorkScheduler,
    internal val analytics: Analytics,
    internal val playFilteredAudioUseCase: PlayFilteredAudioUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val appScope: CoroutineScope,
) : ViewModel(), PlayerApi.UpdateListener {

    /**
     * Starts on the Library tab, and maps every NavBarItem entry to its own route so selecting a
     * tab knows where to go.
     */
    private val navigationBar = ViewModelNavigationBarImpl(NavBarItem.Library, NavBarConfig(NavBarItem.entries.associateWith { it.route }))

    internal val dialogUiStateFlow = MutableStateFlow<DialogUiState<*>?>(null)

    /**
     * Until the setting's first value arrives, full-screen mode reads as false.
     */
    val fullScreenFlow = settingsRepository.fullScreenEnabledFlow.stateInDefault(viewModelScope, false)
    /**
     * Starts as true; MainUiState updates it through setKeyboardVisibility.
     */
    val keyboardVisibilityFlow = MutableStateFlow(true)

    /**
     * A null value means no bottom sheet is shown, and both reset functions return it to null.
     */
    internal val bottomSheetUiDataFlow = MutableStateFlow<MediaLibraryBottomSheetUiData?>(null)

    /**
     * Registering here pairs with the removal in onCleared, so the player never keeps a reference
     * to a cleared view model.
     */
    init {
        playerApi.listenerAdd(this)

        initialSync()
    }

    override fun onCleared() {
        playerApi.listenerRemove(this)
        super.onCleared()
    }

    val mainUiState = MainUiState(
        bottomSheetUiDataFlow = bottomSheetUiDataFlow,
        resetBottomSheetUiData = ::clearBottomSheetData,
        resetKeyboardData = ::setKeyboardVisibility,
    )

    internal val requestMinimizePlayerFlow = MutableEventStateFlow<Boolean>()

    internal val currentMediaItemFlow = playerApi.currentMediaItemFlow
    private val currentMediaItemsFlow = playerApi.currentMediaItemsFlow
    val isPlayingFlow = playerApi.isPlayingFlow

    /**
     * Recomputes the overflow menu when the continuous-play setting or the playing item's mediaId
     * changes. The lambda ignores the id it receives and reads currentMediaItemFlow directly,
     * falling back to MediaItem.EMPTY when nothing is playing.
     */
    private val mediaLibraryOverflowMenuFlow =
        combine(
            settingsRepository.audioMusicContinuousPlayFlow,
            currentMediaItemFlow.map { it?.mediaId },
        ) { continuousPlayback, _ ->
            MediaLibraryOverflowMenuFlow(this)(continuousPlayback, currentMediaItemFlow.value ?: MediaItem.EMPTY)
        }
            .stateInDefault(viewModelScope, MediaLibraryOverflowMenuFlow(this)(false, MediaItem.EMPTY))

    private val statusInfoFlow = statusInfoFlow().stateInDefault(viewModelScope, null)

    private val audioPlaybackSpeedTypeFlow =
        settingsRepository.audioMusicPlaybackSpeedTypeFlow.stateInDefault(
            viewModelScope,
            SettingsDefaults.getPLAYBACK_SPEED_TYPE()
        )

    private val audioPlaybackSpeedCustomFlow =
        settingsRepository.audioMusicPlaybackSpeedCustomFlow.stateInDefault(viewModelScope, 1.0f)

    private val isCastingFlow = playerApi.isCastingFlow

    /**
     * Gathers every player flow and UI callback in one object. Some text-segment and paragraph
     * callbacks are fixed no-ops or fixed false values, because songs have no segments.
     */
    private val mediaPlayerState = MediaPlayerState(
        mediaPlayerVisibleFlow = playerApi.isActiveAudioFlow,
        requestMinimizePlayerFlow = requestMinimizePlayerFlow,
        currentMediaItemFlow = currentMediaItemFlow,
        currentMediaItemsFlow = currentMediaItemsFlow,
        mediaLibraryOverflowMenuFlow = mediaLibraryOverflowMenuFlow,
        statusInfoFlow = statusInfoFlow,
        mediaPlaybackStateFlow = playerApi.mediaPlaybackStateFlow,
        mediaProgressFlow = playerApi.progressStateFlow,
        isPlayingFlow = isPlayingFlow,
        isCastingFlow = isCastingFlow,
        audioPlaybackSpeedTypeFlow = audioPlaybackSpeedTypeFlow,
        audioPlaybackSpeedCustomFlow = audioPlaybackSpeedCustomFlow,
        shuffleModeButtonEnabledFlow = MutableStateFlow(true),
        shuffleModeEnabledFlow = playerApi.shuffleModeEnabledFlow,
        repeatModeFlow = playerApi.repeatModeFlow,
        updateAudioPlayback = ::updateAudioPlayback,
        onCloseClicked = ::stopAndClearPlayback,
        onPlayPauseClicked = ::onPlayPause,
        onSkipPreviousClicked = ::skipToPrevious,
        onSkipNextClicked = ::skipToNext,
        onReplayTenClicked = { seekComplete(playerApi.progressStateFlow.value.position - 10_000L) },
        onForwardTenClicked = { seekComplete(playerApi.progressStateFlow.value.position + 10_000L) },
        // Songs have no text segments to step through.
        onPreviousTextSegmentClicked = {},
        onNextTextSegmentClicked = {},
        onSeekStarted = ::seekStarted,
        onSeekEnded = ::seekComplete,
        onSeekTo = ::seekComplete,
        formatProgress = { DateUtils.formatElapsedTime(it / 1000) },
        setAudioPlaybackSpeedType = ::setAudioPlaybackSpeedType,
        setAudioPlaybackSpeedCustom = ::setCustomAudioPlaybackSpeed,
        // The sleep timer is set by the player's own sleep timer sheet.
        onSleepTimerTypeSelected = {},
        onShuffleClicked = ::toggleShuffle,
        onRepeatModeClicked = ::toggleRepeatMode,
        isPreviousAvaliable = ::hasPreviousTrack,
        isNextAvaliable = ::hasNextTrack,
        isPreviousParagraphAvailable = { false },
        isNextParagraphAvailable = { false },
        onPlayingNextListItemClicked = { seekTo(currentMediaItemsFlow.value.indexOf(it), 0L) },
        removeMediaItem = { item -> currentMediaItemsFlow.value.indexOf(item).takeIf { it >= 0 }?.let(::removePlayerItem) },
        moveMediaItem = ::moveItem,
        onTitleClicked = ::onTitleClicked,
    )

    /**
     * The previous and next track flags are combined into one Pair flow for the anchored player.
     */
    val anchoredMediaPlayerUiState = getAnchoredMediaPlayerUiStateUseCase(
        viewModelScope, mediaPlayerState, dialogUiStateFlow, combine(playerApi.hasPreviousTrackFlow, playerApi.hasNextTrackFlow, ::Pair),
    )

    val navigatorFlow get() = navigationBar.navigatorFlow

    val selectedNavBarFlow get() = navigationBar.selectedNavBarFlow

    fun navigate(route: NavigationRoute, singleTop: Boolean = false) {
        navigationBar.navigate(route, singleTop)
    }

    fun resetNavigate(navigator: ViewModelNavigationBarNavigator) {
        navigationBar.resetNavigate(navigator)
    }

    fun onNavBarItemSelected(selectedItem: NavBarItem) {
        navigationBar.onNavBarItemSelected(selectedItem)
    }

    fun resetBottomSheetData() {
        bottomSheetUiDataFlow.value = null
    }

    fun updateAudioPlayback() {
        playerApi.updateAudioPlayback()
    }

    /**
     * Opens the song page for the playing item only when the intent carries a non-empty
     * MEDIA_NAVIGATION extra and something is playing. A missing document id or locale falls back
     * to the UNKNOWN constants instead of skipping navigation.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null)
            return

        if (intent.getStringExtra(MEDIA_NAVIGATION)?.isNotEmpty() == true && currentMediaItemFlow.value != null) {
            // Taken once: later resumes pass the same activity intent again
            intent.removeExtra(MEDIA_NAVIGATION)
            val currentMediaItem = currentMediaItemFlow.value
            val documentId = currentMediaItem?.getDocumentId() ?: UNKNOWN_DOCUMENT_ID
            val locale = currentMediaItem?.getLocale() ?: UNKNOWN_LEGACY_CODE
            navigate(
                SongsPagerRoute(
                    documentId = documentId,
                    locale = locale,
                ),
                false
            )
        }
    }

    //
    // Player
    //
    fun onTitleClicked(currentMediaItem: MediaItem?) {
        // Navigation needs both a document id and a "publicationId" string in the metadata extras;
        // if either is missing, the tap does nothing.
        if (currentMediaItem == null) return
        val collectionDocumentId = currentMediaItem.getDocumentId() ?: return
        val collectionId = currentMediaItem.mediaMetadata.extras?.getString("publicationId") ?: return

        navigate(
            SongsPagerRoute(
                documentId = collectionDocumentId,
                locale = currentMediaItem.getLocale() ?: UNKNOWN_LEGACY_CODE,
                publicationId = PublicationId(collectionId),
            )
        )
    }

    private fun onPlayPause() {
        playerApi.onPlayPause()
    }

    private fun seekStarted() {
        playerApi.onSeekStarted()
    }

    private fun seekTo(index: Int, positionMs: Long) {
        playerApi.onSeekTo(index, positionMs)
    }

    private fun seekComplete(positionMs: Long) {
        playerApi.onSeekComplete(positionMs)
    }

    private fun skipToPrevious() {
        playerApi.onPreviousTrack()
    }

    private fun skipToNext() {
        playerApi.onNextTrack()
    }

    private fun hasPreviousTrack(): Boolean = playerApi.hasPreviousTrackFlow.value

    private fun hasNextTrack(): Boolean = playerApi.hasNextTrackFlow.value

    private fun toggleShuffle() {
        playerApi.onShuffleToggle()
    }

    // Cycles off -> repeat track -> repeat album -> off
    private fun toggleRepeatMode() {
        // Dispatches on the player's current repeat mode and calls one toggle per mode; any other
        // value matches no branch and does nothing.
        when (playerApi.repeatModeFlow.value) {
            Player.REPEAT_MODE_OFF -> playerApi.onRepeatTrackToggle()
            Player.REPEAT_MODE_ONE -> playerApi.onRepeatAlbumToggle()
            Player.REPEAT_MODE_ALL -> playerApi.onRepeatAlbumToggle()
        }
    }

    private fun moveItem(fromIndex: Int, toIndex: Int) {
        playerApi.moveItem(fromIndex, toIndex)
    }

    private fun removePlayerItem(index: Int) {
        playerApi.removeItems(index)
    }

    /**
     * The saved player state and session id are blanked before stopping, so the stopped session is
     * no longer recorded as current.
     */
    private fun stopAndClearPlayback() {
        settingsRepository.setSavedPlayerStatePref("")
        settingsRepository.setCurrentlyPlayingSessionId("")
        playerApi.onStop()
    }

    private fun setCustomAudioPlaybackSpeed(speed: Float) {
        // runBlocking waits for the settings write to finish before updateAudioPlayback runs.
        runBlocking { settingsRepository.setAudioMusicPlaybackSpeedCustom(speed) }
        mediaPlayerState.updateAudioPlayback()
    }

    private fun setAudioPlaybackSpeedType(playbackSpeedType: MediaLibraryAudioPlaybackSpeedType) {
        runBlocking { settingsRepository.setAudioMusicPlaybackSpeedType(playbackSpeedType) }
        mediaPlayerState.updateAudioPlayback()
    }

    /**
     * Reached only through onContinuousPlayClick, which passes the inverse of the current state.
     */
    private fun setAudioContinuousPlay(enabled: Boolean) {
        runBlocking { settingsRepository.setAudioMusicContinuousPlay(enabled) }
        mediaPlayerState.updateAudioPlayback()
    }

    internal fun setRequestMinimizePlayer() {
        requestMinimizePlayerFlow.value = true
    }

    /**
     * Analytics and the deep link read the locale in two ways: the deep link uses getLocale() with
     * the UNKNOWN_LEGACY_CODE fallback, while the analytics fields use the locale property with
     * empty-string fallbacks.
     */
    private fun onShareClicked() {
        val currentMediaItem = currentMediaItemFlow.value ?: return
        val locale = currentMediaItem.getLocale() ?: UNKNOWN_LEGACY_CODE
        val documentId = currentMediaItem.getDocumentId()
        val title = currentMediaItem.mediaMetadata.title.toString()

        analytics.logEvent(
            "Content Shared",
            mapOf(
                "Slug" to (documentId ?: ""),
                "Content Language" to Locale(currentMediaItem.locale ?: "").displayName,
                "Content Language Code" to (currentMediaItem.locale ?: ""),
            )
        )

        // When the deep link has no uriPattern, an empty string is parsed, and the share intent
        // still goes out through the navigation bar.
        val uri = Uri.parse(assetsUtil.getShareDeepLink(documentId, locale).uriPattern ?: "")
        navigationBar.navigate(ExternalIntents.getShareIntentAudio(uri, MimeTypes.PLAIN, title))
    }

    fun onSelectAudioTypeClick() {
        viewModelScope.launch { showBottomSheetAudioType() }
    }

    /**
     * The caller passes the current state, so true turns continuous play off and false turns it
     * on.
     */
    fun onContinuousPlayClick(continuousPlay: Boolean) {
        setAudioContinuousPlay(!continuousPlay)
    }

    /**
     * Downloads the playing song in its current audio type.
     */
    fun onDownloadCurrentItemClick() {
        // Nothing is downloaded unless the item has a document id and an "audioType" extra. Enum
        // valueOf throws IllegalArgumentException when that string is not a DocumentMediaType
        // constant name.
        val currentMediaItem = currentMediaItemFlow.value ?: return
        val documentId = currentMediaItem.getDocumentId() ?: return
        val audioType = currentMediaItem.mediaMetadata.extras?.getString("audioType")?.let { DocumentMediaType.valueOf(it) } ?: return
        viewModelScope.launch { OnDownloadItem(this@MainViewModel, documentId, audioType)() }
    }

    fun onShareCurrentItemClick() {
        onShareClicked()
    }

    /**
     * The player is asked to minimize before navigating, so the song page is not left under the
     * expanded player.
     */
    fun onOpenContentItemClick() {
        setRequestMinimizePlayer()
        onTitleClicked(currentMediaItemFlow.value)
    }

    fun onSelectVoiceType(item: AudioVoiceItem) {
        // The selection handler runs in viewModelScope, so it is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { OnAudioVoiceTypeSelected(this@MainViewModel, item.data)() }
    }

    private fun clearBottomSheetData() {
        bottomSheetUiDataFlow.value = null
    }

    private fun setKeyboardVisibility(visible: Boolean) {
        keyboardVisibilityFlow.value = visible
    }

    private fun initialSync() {
        // Runs inside viewModelScope, so starting the sync is tied to this view model's lifetime.
        viewModelScope.launch {
            workScheduler.startSyncWork()
        }
    }

    companion object {
        /**
         * The intent extra key handleIntent checks and then removes after using it.
         */
        const val MEDIA_NAVIGATION = "media_navigation"
    }
}
