/*
 * Backs the downloads screen by turning the repository's downloaded audio, narrowed by a search
 * query, into a filtered list with filter chip options, and by handling removal, multi-selection,
 * playback and navigation. Data moves from searchQueryFlow to audioDownloadsFlow, then to
 * allDownloadsFlow, then to the three chip option flows and finally to downloadsFlow, which hides
 * pending removals and applies the chip selections. The screen receives one DownloadsUiState,
 * built when the object is constructed, that bundles these flows with callbacks into the methods
 * below. Removal can be two-step: an item is first hidden through the temporary exclusion list,
 * then either committed through the removal use case (on request or in onPause) or restored by
 * cancelling. Edit mode and the selected keys work together with the shared dialog flow to confirm
 * leaving edit mode or removing the selection.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistRemove
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import org.valnoria.mobile.ext.stateInDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.filter.options.toDocumentMediaTypes
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.PlayDownloadsUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem.OverflowMenuItem

/**
 * Every property initializer below runs top to bottom at construction, so each flow is declared
 * after the flows it reads, and uiState comes last.
 */
class DownloadsViewModel(
    private val analytics: Analytics,
    playerApi: PlayerApi,
    internal val appDataRepository: AppDataRepository,
    internal val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    internal val catalogRepository: CatalogRepository,
    internal val downloadRemoveUseCase: DownloadRemoveUseCase,
    internal val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    internal val playDownloadsUseCase: PlayDownloadsUseCase,
    private val settingsRepository: SettingsRepository,
    internal val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
) : BaseViewModel() {

    /**
     * The player's playing state and current item are passed straight through to the UI state, so
     * the list can mark what is playing.
     */
    private val isPlayingFlow = playerApi.isPlayingFlow
    private val currentMediaItemFlow = playerApi.currentMediaItemFlow

    // Playback session tracking
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow
        .stateInDefault(viewModelScope, "")

    // --------------------------------------------------------------------------------------------
    // Downloads
    // --------------------------------------------------------------------------------------------

    private val searchQueryFlow = MutableStateFlow("")

    /**
     * flatMapLatest cancels collection of the previous query's repository flow whenever the query
     * changes. If the user types "a" and then "ab", only the "ab" results keep flowing once the
     * switch happens. The initial value is an empty list until the repository emits.
     */
    internal val audioDownloadsFlow: StateFlow<List<DownloadedAudio>> = searchQueryFlow
        .flatMapLatest { filter -> appDataRepository.audioDownloadsByQueryFlow(filter) }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Items the user removed but has not yet committed. downloadsFlow subtracts them so they
     * disappear at once, and onPause commits whatever is still here.
     */
    private val temporaryExcludedDownloadsFlow = MutableStateFlow<List<DownloadItem>>(emptyList())

    /**
     * isPreparingSongList starts true, and the init block sets it back to true on every language
     * emission.
     */
    internal val showEmptyState = MutableStateFlow(false)
    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    internal val isPreparingSongList: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Starts as an empty list, so the chip option flows and downloadsFlow have a value before the
     * first mapped emission.
     */
    private val allDownloadsFlow: StateFlow<List<DownloadItem>> = DownloadsViewModelMap1<List<DownloadedAudio>, List<DownloadItem>>(audioDownloadsFlow, this)
        .stateInDefault(viewModelScope, emptyList())

    // Each use case provides a flow of options, flattened to the latest one
    internal val audioTypesFilterOptionsFlow: StateFlow<List<ChipItem>> = DownloadsViewModelMap2<List<DownloadItem>, Flow<List<ChipItem>?>>(allDownloadsFlow, this)
        .flatMapLatest { it }.map { it.orEmpty() }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * combine reruns whenever the locale or the downloads change. Each run yields an inner flow of
     * options, and flatMapLatest keeps only the newest of them.
     */
    private val featuresFilterOptionsFlow = localeFlow
        .combine(allDownloadsFlow) { locale, songs -> featuresFilterOptions(locale, songs) }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Built the same way as the features options: locale and downloads are combined, then
     * flattened to the latest inner flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val topicsFilterOptionsFlow = localeFlow
        .combine(allDownloadsFlow) { locale, songs -> DownloadsViewModelTopicsFilterOptionsFlow(this)(locale, songs) }
        .flatMapLatest { it }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * The lambda does not use the three option values. The selections are read from the use cases
     * instead, and listing the option flows as inputs only makes the filter run again whenever
     * their lists emit. The value is null until the first emission, which tells "not loaded yet"
     * apart from an empty result.
     */
    internal val downloadsFlow: StateFlow<List<DownloadItem>?> = combine(
        allDownloadsFlow,
        temporaryExcludedDownloadsFlow,
        audioTypesFilterOptionsFlow,
        featuresFilterOptionsFlow,
        topicsFilterOptionsFlow,
    ) { downloads, excludedDownloads, audioTypesOptions, featuresOptions, topicsOptions ->
        val visibleDownloads = downloads - excludedDownloads.toSet()
        // Example: if 5 downloads arrive and 1 is excluded, 4 remain. With no audio type selected,
        // all 4 pass this step, because an empty selection means no restriction.
        val audioTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions.toDocumentMediaTypes()
        val audioTypesFiltered = visibleDownloads.filter { audioTypes.isEmpty() || it.documentMediaType in audioTypes }
        // The features filter is applied to the audio-type result, so the two filters narrow the
        // list in sequence.
        val featuresFiltered = featuresFilterChipsUseCase.filterDownloadItems(audioTypesFiltered)
        val topicIds = topicsFilterChipsUseCase.getSelectedTopicIds()
        // An item with null topics counts as having none. As a result, it is dropped whenever at
        // least one topic is selected, and kept only when no topic is selected.
        featuresFiltered.filter { item -> topicIds.isEmpty() || item.topics.orEmpty().any { it.id in topicIds } }
    }
    .stateInDefault(viewModelScope, null)

    /**
     * The used space is read on the IO dispatcher and reported as 0f until the first value
     * arrives.
     */
    private val usedSpaceFlow = appDataRepository.audioUsedSpaceFlow()
        .flowOn(Dispatchers.IO)
        .stateInDefault(viewModelScope, 0f)

    private val isPlayDropdownMenuVisibleFlow = MutableStateFlow(false)

    /**
     * The edit entry routes through onToggleEditMode, so choosing it while items are selected asks
     * for confirmation rather than simply switching modes.
     */
    private val overflowMenuItems = listOf(
        OverflowMenuItem(
            resId = R.string.downloads_edit,
            icon = Icons.Filled.PlaylistRemove,
            onClick = ::onToggleEditMode
        ),
        settingsOverflowMenuItem,
    )

    /**
     * Selection is stored as DownloadItem.key strings, not as items. The keys therefore survive
     * when downloadsFlow emits new item instances.
     */
    private val isEditModeEnabledFlow = MutableStateFlow(false)
    internal val selectedDownloadsIdsFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * The two snapshot flows are separate StateFlows that start at null and then follow their
     * source. onUpdateListOrder maps each reordered item back to its DownloadedAudio by matching
     * locale, document id and media type. Items with no match are dropped by mapNotNull before the
     * new order is saved.
     */
    private val uiState = DownloadsUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        downloadsFlow = downloadsFlow,
        audioDownloadsFlowSnapshot = allDownloadsFlow
            .map { it }
            .stateInDefault(viewModelScope, null),
        downloadsSnapshotFlow = downloadsFlow
            .map { it }
            .stateInDefault(viewModelScope, null),
        temporaryExcludedDownloadsFlow = temporaryExcludedDownloadsFlow,
        overflowMenuItemsFlow = MutableStateFlow(overflowMenuItems),
        isPlayDropdownMenuVisibleFlow = isPlayDropdownMenuVisibleFlow,
        usedSpaceFlow = usedSpaceFlow,
        isEditModeEnabledFlow = isEditModeEnabledFlow,
        selectedDownloadsIdsFlow = selectedDownloadsIdsFlow,
        showEmptyStateFlow = showEmptyState,
        searchQueryFlow = searchQueryFlow,
        isPreparingSongsToPlayFlow = isPreparingSongsToPlayFlow,
        isPreparingSongListFlow = isPreparingSongList,
        isPlayingFlow = isPlayingFlow,
        currentMediaItemFlow = currentMediaItemFlow,
        onPlaySong = { viewModelScope.launch { playDownloadedItem1(it) } },
        onViewSongDetails = ::onViewSongDetails,
        onRemoveDownload = { viewModelScope.launch { onRemoveDownload(it) } },
        onRemoveDownloadTemporary = ::onRemoveDownloadTemporary,
        onRemoveDownloadWithoutConfirmation = ::onRemoveDownloadWithoutConfirmation,
        onCancelDownloadRemoval = ::onCancelDownloadRemoval,
        onChangePlayDropdownMenuVisibility = ::onChangePlayDropdownMenuVisibility,
        onPlayAllDownloads = { viewModelScope.launch { onPlayAllDownloads() } },
        onShuffleAllDownloads = { viewModelScope.launch { shuffleAllDownloads1() } },
        onSearch = ::onClickSearch,
        onPausePlay = playerApi::onPlayPause,
        onToggleEditMode = ::onToggleEditMode,
        onRemoveSelectedDownloads = ::onRemoveSelectedDownloads,
        onToggleDownloadItem = ::onToggleDownloadItem,
        onToggleAllDownloads = ::onToggleAllDownloads,
        onItemsOrderChanged = { from, to -> viewModelScope.launch { onItemsOrderChanged(from, to) } },
        onUpdateListOrder = { items -> viewModelScope.launch { updateListOrder1(items.mapNotNull { item -> audioDownloadsFlow.value.firstOrNull { it.locale == item.locale && it.documentId == item.documentId && it.documentMediaType == item.documentMediaType } }) } },
        onSearchQueryChanged = ::onSearchQueryChanged,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        chipsRowUiState = ChipsRowUiState(
            audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
            onAudioTypesFilterOptionSelected = audioTypesFilterChipsUseCase::onFilterOptionSelected,
            featuresFilterOptionsFlow = featuresFilterOptionsFlow,
            onFeaturesFilterOptionSelected = featuresFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterOptionsFlow = topicsFilterOptionsFlow,
            onTopicsFilterOptionSelected = topicsFilterChipsUseCase::onFilterOptionSelected,
            topicSearchQueryFlow = topicsFilterChipsUseCase.querySearchFlow,
            onTopicQueryChange = topicsFilterChipsUseCase::topicFilterQueryChanged,
        ),
        onShowUnavailableDialog = ::onShowUnavailableDialog,
    )

    /**
     * Returns the same instance every time, so all collectors share the flows created at
     * construction.
     */
    fun getUiState() = uiState

    /**
     * Shown for a downloaded song that is no longer in its catalog.
     */
    internal fun onShowUnavailableDialog() {
        // Both the confirm button and a dismiss request simply close the dialog; no other state
        // changes.
        dialogUiStateFlow.value = MessageDialogUiState(
            title = DownloadsViewModelOnShowUnavailableDialog1,
            confirmButtonText = DownloadsViewModelOnShowUnavailableDialog2,
            onConfirm = { dialogUiStateFlow.dismissDialog() },
            onDismissRequest = { dialogUiStateFlow.dismissDialog() },
        )
    }

    /**
     * Removes the selected downloads (files and rows), then leaves edit mode.
     */
    internal fun onRemoveSelectedDownloads() {
        // The removal runs in a launched coroutine, so edit mode is turned off and the dialog
        // closed before the removal finishes.
        viewModelScope.launch { removeSelectedDownloadsConfirmed1() }
        setEditModeEnabled(false)
        dialogUiStateFlow.dismissDialog()
    }

    /**
     * Every emission of the language flow marks the song list as preparing again. The emitted
     * value itself is ignored.
     */
    init {
        settingsRepository.languageFlow
            .onEach { _ ->
                isPreparingSongList.value = true
            }
            .launchIn(viewModelScope)
    }

    /**
     * Commits pending removals when the screen pauses. forEach walks the list value read at the
     * start, so each call can safely shrink the flow while the loop runs.
     */
    override fun onPause() {
        if (temporaryExcludedDownloadsFlow.value.isNotEmpty()) {
            temporaryExcludedDownloadsFlow.value.forEach { downloadItem ->
                onRemoveDownloadWithoutConfirmation(downloadItem)
            }
        }
    }

    /**
     * Removes the item through the use case and then drops it from the exclusion list. This keeps
     * that list holding only removals that are still pending.
     */
    fun onRemoveDownloadWithoutConfirmation(downloadItem: DownloadItem) {
        downloadRemoveUseCase.onConfirm(
            locale = downloadItem.locale.value,
            documentId = downloadItem.documentId,
            documentMediaType = downloadItem.documentMediaType,
        )
        temporaryExcludedDownloadsFlow.update {
            it - downloadItem
        }
    }

    /**
     * The screen view is logged on every resume, not just the first.
     */
    override fun onResume() {
        analytics.logScreen("Downloads")
    }

    /**
     * Setting the query causes audioDownloadsFlow to switch to a new repository flow for it.
     */
    internal fun onSearchQueryChanged(query: String) {
        searchQueryFlow.value = query
    }

    // --------------------------------------------------------------------------------------------
    // Edit Mode and Selection
    // --------------------------------------------------------------------------------------------

    fun setEditModeEnabled(enabled: Boolean) {
        isEditModeEnabledFlow.value = enabled
    }

    /**
     * Dropping the item from the exclusion list makes downloadsFlow recompute, so the item shows
     * up again.
     */
    internal fun onCancelDownloadRemoval(downloadItem: DownloadItem) {
        temporaryExcludedDownloadsFlow.update {
            it - downloadItem
        }
    }

    internal fun onChangePlayDropdownMenuVisibility(isVisible: Boolean) {
        isPlayDropdownMenuVisibleFlow.value = isVisible
    }

    /**
     * Adding the item to the exclusion list hides it from downloadsFlow without touching the
     * repository.
     */
    private fun onRemoveDownloadTemporary(downloadItem: DownloadItem) {
        temporaryExcludedDownloadsFlow.update {
            it + downloadItem
        }
    }

    /**
     * The stored id is read back through currentlyPlayingSessionId, which holds an empty string
     * until the settings flow emits.
     */
    internal fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(DOWNLOADS_SESSION_ID)
    }

    /**
     * Before downloadsFlow first emits, the selection is left unchanged. When every visible item is
     * already selected, the selection is cleared. Otherwise it is replaced with the keys of the
     * currently visible items.
     */
    internal fun onToggleAllDownloads() {
        val filteredDownloads = downloadsFlow.value
        // Keys selected outside the visible list do not count in the check, and the replacement
        // drops them. Example: with visible keys [a, b] and selection [a, c], not every visible
        // key is selected, so the selection becomes [a, b].
        if (filteredDownloads != null && filteredDownloads.all { it.key in selectedDownloadsIdsFlow.value }) {
            // All filtered downloads are selected, toggle to none
            selectedDownloadsIdsFlow.update { emptyList() }
        } else if (filteredDownloads != null) {
            // Not all filtered downloads are selected, toggle to all
            selectedDownloadsIdsFlow.update {
                // Select all filtered downloads keys
                filteredDownloads.map { it.key }
            }
        }
    }

    internal fun onToggleDownloadItem(downloadItem: DownloadItem) {
        // A key is added only when it is absent, so the list never holds the same key twice.
        selectedDownloadsIdsFlow.update { selectedIds ->
            val key = downloadItem.key
            if (selectedIds.contains(key)) {
                selectedIds - key
            } else {
                selectedIds + key
            }
        }
    }

    internal fun onToggleEditMode() {
        // When edit mode is on and something is selected, a dialog appears instead. Its confirm
        // action clears the selection and leaves edit mode, while its dismiss action removes the
        // selected downloads. In every other case, edit mode is simply flipped.
        if (isEditModeEnabledFlow.value && selectedDownloadsIdsFlow.value.isNotEmpty()) {
            // Confirm to cancel edit mode if songs are selected
            dialogUiStateFlow.value = MessageDialogUiState(
                title = { stringResource(R.string.downloads_edit_cancel) },
                text = { stringResource(R.string.downloads_edit_cancel_message) },
                confirmButtonText = { stringResource(R.string.no) },
                dismissButtonText = { stringResource(R.string.yes) },
                onConfirm = {
                    dialogUiStateFlow.dismissDialog()
                    selectedDownloadsIdsFlow.value = emptyList()
                    setEditModeEnabled(false)
                },
                onDismiss = { onRemoveSelectedDownloads() },
            )
        } else {
            setEditModeEnabled(!isEditModeEnabledFlow.value)
        }
    }

    // --------------------------------------------------------------------------------------------
    // View Details
    // --------------------------------------------------------------------------------------------

    internal fun onViewSongDetails(downloadItem: DownloadItem) {
        // The pager receives the document ids of the list as currently filtered, or null if
        // downloadsFlow has not emitted yet.
        val locale = downloadItem.locale
        navigate(
            route = SongsPagerRoute(
                locale = locale,
                documentId = downloadItem.documentId,
                fromDownloads = true,
                publicationId = downloadItem.publicationId,
                songPagerDocumentList = downloadsFlow.value?.map { it.documentId },
            ),
        )
    }

    internal suspend fun playDownloadedItems(downloadedItems: List<DownloadItem>, shuffle: Boolean) {
        // The current audio type chip options are passed as the playable media types. The use case
        // reports queue-building progress through onQueueBuilt, which drives the preparing-to-play
        // flag.
        playDownloadsUseCase(
            downloadItems = downloadedItems,
            playableDocumentMediaTypes = audioTypesFilterOptionsFlow.value,
            shuffle = shuffle,
            onQueueBuilt = { preparing ->
                isPreparingSongsToPlayFlow.value = preparing
            },
        )
    }

    // --------------------------------------------------------------------------------------------
    // Constants
    // --------------------------------------------------------------------------------------------

    companion object {
        /**
         * This fixed id is written by onSetCurrentlyPlayingSessionId to mark that playback started
         * from the downloads screen.
         */
        const val DOWNLOADS_SESSION_ID = "downloads_session_id"
    }
}
