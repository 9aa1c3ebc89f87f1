/*
 * Backs the screen that lists the songs of one topic. It reads the topic and locale from the
 * navigation route, then derives flows from the locale. The locale drives the title and the
 * topic's document ids. The ids drive the audio-type and feature filter options, and the options
 * drive the filtered song list, which in turn drives the list of songs without media. Download
 * selection, bottom-sheet visibility and "preparing" flags are shared MutableStateFlows that the
 * callbacks in uiState write and the UI reads. Properties initialise top to bottom, so every flow
 * must be declared above uiState, which bundles them.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.UNKNOWN_TITLE
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import org.valnoria.ldsmusic.ux.downloads.toDownloadItem
import org.valnoria.mobile.media.PlayerApi

/**
 * The route is decoded from SavedStateHandle once for the superclass constructor argument, which
 * needs only the locale, and once more in navArgs below.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class SongsByTopicViewModel @Inject constructor(
    private val analytics: Analytics,
    playerApi: PlayerApi,
    appDataRepository: AppDataRepository,
    val catalogRepository: CatalogRepository,
    val downloadRemoveUseCase: DownloadRemoveUseCase,
    val downloadSongUseCase: DownloadSongUseCase,
    val downloadCancelUseCase: DownloadCancelUseCase,
    val languageRepository: LanguageRepository,
    val playAllUseCase: PlayAllUseCase,
    val playLastUseCase: PlayLastUseCase,
    val playNextUseCase: PlayNextUseCase,
    val playSongUseCase: PlaySongUseCase,
    savedStateHandle: SavedStateHandle,
    val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    val settingsRepository: SettingsRepository,
    val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
) : BaseViewModel(savedStateHandle.toRoute<SongsByTopicRoute>(SongsByTopicRoute.typeMap()).locale.value) {

    private val isPlayingFlow = playerApi.isPlayingFlow
    private val currentMediaItemFlow = playerApi.currentMediaItemFlow

    /**
     * Uses the same type map as the superclass call, so both decodings produce the same route.
     */
    private val navArgs = savedStateHandle.toRoute<SongsByTopicRoute>(SongsByTopicRoute.typeMap())

    val topicId = navArgs.topicId

    internal val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    /**
     * Starts true and is set false inside the documentsByTopicFlow transform once songs have been
     * computed; nothing in this class sets it back to true.
     */
    internal val isPreparingSongList = MutableStateFlow(true)

    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    /**
     * Built once at construction from the locale current at that moment, so a later locale change
     * does not alter it; it is the topic id, the locale and the constant suffix concatenated
     * without separators.
     */
    private val mediaSessionId = "${topicId.value}${localeFlow.value}$SONGS_BY_TOPIC_SESSION_ID"

    /**
     * flatMapLatest drops the topic query for a previous locale when a new locale arrives; a
     * missing topic or a missing name both fall back to UNKNOWN_TITLE.
     */
    private val titleFlow = localeFlow.flatMapLatest { locale ->
        catalogRepository.topicByIdFlow(locale, topicId).map { topic ->
            Title(topic?.name?.value ?: UNKNOWN_TITLE)
        }
    }.stateInDefault(viewModelScope, Title(UNKNOWN_TITLE))

    /**
     * This flow is cold and not shared, so each of the two combine calls below collects it
     * separately and runs its own getDocumentIdsByTopic query per locale.
     */
    private val documentIdsFlow = localeFlow.map { locale ->
        catalogRepository.getDocumentIdsByTopic(locale, topicId)
    }

    /**
     * Drops downloads without a document id, ids with an empty value and repeats; for example [A,
     * null, empty, A, B] becomes [A, B].
     */
    private val downloadedAudiosIdsFlow: StateFlow<List<DocumentId>> =
        appDataRepository.audioDownloadsFlow().map { it.mapNotNull { it.documentId }.filterNot { it.value.isEmpty() }.distinct() }
            .stateInDefault(viewModelScope, emptyList())

    /**
     * The combine produces a new inner flow for each locale/id pair; flatMapLatest switches to the
     * newest one and cancels the previous one.
     */
    internal val audioTypesFilterOptionsFlow = combine(localeFlow, documentIdsFlow) { locale, documentIds ->
        audioTypesFilterOptionsFlow(locale, documentIds)
    }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())

    private val featuresFilterOptionsFlow = combine(localeFlow, documentIdsFlow) { locale, documentIds ->
        featuresFilterOptionsFlow(locale, documentIds)
    }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Re-runs whenever the locale or either set of filter options changes, so selecting a chip
     * re-queries the song list.
     */
    internal val documentsByTopicFlow =
        combine(localeFlow, audioTypesFilterOptionsFlow, featuresFilterOptionsFlow) { locale, audioTypesFilterOptions, featuresFilterOptions ->
            val songs = documentsByTopicFlow(locale, audioTypesFilterOptions, featuresFilterOptions)
            isPreparingSongList.value = false
            songs
        }
            .stateInDefault(viewModelScope, emptyList())

    /**
     * For each emitted list, keeps the documents whose media list is empty. It looks up media once
     * per document, using the locale current at lookup time rather than the locale that produced
     * the list.
     */
    private val nonMediaItemsByTopicFlow =
        documentsByTopicFlow.map { list -> list.filter { catalogRepository.getDocumentMedia(localeFlow.value.value, it.id).isEmpty() } }
            .stateInDefault(viewModelScope, emptyList())

    /**
     * Ids the download sheet works on; set to a single song in onDownloadRemoveClick and fed to
     * allDocumentMediaFlow.
     */
    internal val selectedDownloadItems = MutableStateFlow<List<DocumentId>>(emptyList())
    private val showDownloadBottomSheet = MutableStateFlow(false)
    internal val downloadMediaTypes = MutableStateFlow<List<DocumentMedia?>>(emptyList())

    private val audioDownloadsFlow = appDataRepository.audioDownloadsByQueryFlow("").stateInDefault(viewModelScope, emptyList())
    private val allDownloadsFlow = audioDownloadsFlow.map { audioDownloads ->
        audioDownloads.map { it.toDownloadItem(appDataRepository) }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Lazily starts on the first subscriber and then keeps collecting for the life of
     * viewModelScope.
     */
    private val downloadingQueueFlow = appDataRepository.allDownloadQueueFlow()
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Receives this view model while its constructor is still running, so properties declared
     * below, such as uiState, are not yet initialised at that point.
     */
    private val allDocumentMediaFlow = SongsByTopicViewModelSpecialMap(selectedDownloadItems, this)
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Callbacks that call suspend functions are wrapped in viewModelScope.launch here, while
     * onSongClicked and onPlayItemNext launch inside their own bodies.
     */
    val uiState = SongsByTopicUiState(
        localeFlow = localeFlow,
        isPreparingSongsToPlay = isPreparingSongsToPlayFlow,
        isPreparingSongList = isPreparingSongList,
        appBarMenuItemsFlow = defaultOverflowMenuItemsFlow,
        songsList = documentsByTopicFlow,
        nonMediaItemsByTopicFlow = nonMediaItemsByTopicFlow,
        title = titleFlow,
        downloadedAudiosIdsFlow = downloadedAudiosIdsFlow,
        dialogUiStateFlow = dialogUiStateFlow,
        isPlayingFlow = isPlayingFlow,
        currentMediaItemFlow = currentMediaItemFlow,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        mediaSessionId = MediaSessionId(mediaSessionId),
        onSearch = ::onClickSearch,
        onSongClick = ::onSongClicked,
        onPlayItem = { viewModelScope.launch { onPlayItem(it) } },
        onPlayItemNext = ::onPlayItemNext,
        onPlayItemLast = { viewModelScope.launch { onPlayItemLast(it) } },
        onAddToPlaylist = { viewModelScope.launch { onAddToPlaylist(it) } },
        onDownloadOrRemoveItem = { onDownloadRemoveClick(it) },
        onPlayAllSongs = {
            viewModelScope.launch {
                // The ids are the currently filtered song list read at click time. This call
                // differs from the shuffle callback only in its final argument.
                isPreparingSongsToPlayFlow.value = true
                playAllUseCase(localeFlow.value.value, getDocumentIdsList(), audioTypesFilterOptionsFlow.value, false)
                isPreparingSongsToPlayFlow.value = false
            }
        },
        onShuffleAllSongs = {
            viewModelScope.launch {
                isPreparingSongsToPlayFlow.value = true
                playAllUseCase(localeFlow.value.value, getDocumentIdsList(), audioTypesFilterOptionsFlow.value, true)
                isPreparingSongsToPlayFlow.value = false
            }
        },
        onPausePlay = { playerApi.onPlayPause() },
        downloadBottomSheetState = DownloadBottomSheetState(
            availableItemsToDownload = selectedDownloadItems,
            allDocumentMediaFlow = allDocumentMediaFlow,
            showBottomSheet = showDownloadBottomSheet,
            downloadQueueItems = downloadingQueueFlow,
            mediaTypes = downloadMediaTypes,
            downloadedItems = allDownloadsFlow,
            onDownloadClick = { viewModelScope.launch { onDownloadItem(it) } },
            onRemoveClick = { viewModelScope.launch { onDownloadRemove(it) } },
            onCancelClick = { viewModelScope.launch { onDownloadCancel(it) } },
            onDismissBottomSheet = { showDownloadBottomSheet.value = false },
        ),
        chipsRowUiState = ChipsRowUiState(
            audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
            onAudioTypesFilterOptionSelected = {
                audioTypesFilterChipsUseCase.onFilterOptionSelected(it)
            },
            featuresFilterOptionsFlow = featuresFilterOptionsFlow,
            onFeaturesFilterOptionSelected = {
                featuresFilterChipsUseCase.onFilterOptionSelected(it)
            }
        ),
    )

    /**
     * A snapshot of the latest emitted list; it stays empty until documentsByTopicFlow has
     * emitted.
     */
    internal fun getDocumentIdsList(): List<DocumentId> = documentsByTopicFlow.value.map { it.id }

    /**
     * Records this screen's session id so the UI can compare it with currentlyPlayingSessionId.
     */
    internal fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(mediaSessionId)
    }

    override fun onResume() {
        // Reports the topic slug, language name and locale code as they are at the moment of
        // resume.
        analytics.logScreen("Topic")
        analytics.logEvent(
            "Content Viewed",
            mapOf(
                "Slug" to navArgs.topicId.value,
                "Content Language" to languageNameFlow.value.value,
                "Content Language Code" to localeFlow.value.value,
                "Content Type" to "Topic",
            )
        )
    }

    /**
     * Emits ContentExists straight away, then replaces it with ContentMissing if looking up the
     * topic for that locale throws or returns null. The missing state carries a callback that pops
     * the back stack, and this code never resets it.
     */
    override fun verifyContentForLocaleFlow(locale: LegacyLocaleCode): Flow<ContentResult> = MutableStateFlow<ContentResult>(ContentExists).also { contentExistsFlow ->
        viewModelScope.launch {
            val topic = runCatching { catalogRepository.topicById(locale, topicId) }.getOrNull()
            if (topic == null) {
                contentExistsFlow.value = ContentMissing(languageNameFlow.value.value) { popBackStack() }
            }
        }
    }

    // Opens the download sheet for a single song and removes its downloads
    private fun onDownloadRemoveClick(documentView: DocumentView) {
        val documentId = documentView.id
        showDownloadBottomSheet.value = true
        this.selectedDownloadItems.value = listOf(documentId)

        // The sheet is shown and the selection set synchronously, before the coroutine starts. The
        // launched call goes to the DocumentId overload, not back into this method.
        viewModelScope.launch {
            onDownloadRemoveClick(documentId)
        }
    }

    private fun onSongClicked(documentId: DocumentId) {
        // Builds the action with this view model and the raw id string and invokes it straight
        // away within the launched coroutine.
        viewModelScope.launch { SongClickedAction(this@SongsByTopicViewModel, documentId.value)() }
    }

    private fun onPlayItemNext(documentView: DocumentView) {
        viewModelScope.launch { PlayItemNextAction(this@SongsByTopicViewModel, documentView)() }
    }

    companion object {
        /**
         * Suffix appended to the topic id and locale to form mediaSessionId.
         */
        const val SONGS_BY_TOPIC_SESSION_ID = "songs_by_topic"
    }
}
