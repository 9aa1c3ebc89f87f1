package org.valnoria.ldsmusic.ux.playlist.songs

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadPlaylistUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlayPlaylistUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.UNKNOWN_PLAYLIST_ID
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.userdata.playlist.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.playlist.edit.EditPlaylistRoute
import org.valnoria.ldsmusic.ux.playlist.songs.add.AddSongsToPlaylistRoute
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog

class PlaylistSongsViewModel(
    private val analytics: Analytics,
    api: PlayerApi,
    repository: AppDataRepository,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    private val downloadRemoveUseCase: DownloadRemoveUseCase,
    private val downloadSongUseCase: DownloadSongUseCase,
    private val downloadPlaylistUseCase: DownloadPlaylistUseCase,
    private val playLastUseCase: PlayLastUseCase,
    private val playlistRepository: PlaylistRepository,
    private val playNextUseCase: PlayNextUseCase,
    private val playPlaylistUseCase: PlayPlaylistUseCase,
    private val playSongUseCase: PlaySongUseCase,
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    private val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    private val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    private val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
    private val assetsUtil: AssetsUtil,
    private val application: Application,
    private val playlistShareProcessor: PlaylistShareProcessor,
    util: AccountUtil,
    private val networkUtil: NetworkUtil,
    private val playlistShare: PlaylistShare,
    private val catalogRepository: CatalogRepository,
) : BaseViewModel() {

    /**
     * Needs the route's typeMap to decode its custom argument types.
     */
    private val playlistSongsRoute: PlaylistSongsRoute = savedStateHandle.toRoute<PlaylistSongsRoute>(typeMap = PlaylistSongsRoute.typeMap())

    /**
     * A route without a playlist id falls back to UNKNOWN_PLAYLIST_ID.
     */
    private val playlistId: PlaylistId = playlistSongsRoute.playlistId ?: UNKNOWN_PLAYLIST_ID

    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    /**
     * Starts true and is cleared by the first repository emission in setUpPlaylists.
     */
    private val isPreparingSongList = MutableStateFlow(true)

    private val temporaryExcludedPlaylistItemsFlow = MutableStateFlow<List<PlaylistItem>>(emptyList())

    private val _playlistWithPlaylistItems = MutableStateFlow<PlaylistWithPlaylistItems?>(null)
    private val playlistWithPlaylistItems: StateFlow<PlaylistWithPlaylistItems?> = _playlistWithPlaylistItems

    private val isPlaylistPreviewModeFlow =
        MutableStateFlow(playlistSongsRoute.sharedPlaylistKey != null)  // Determine if there is an associated sharedPlaylistKey, true = show "preview mode", false = show "full access mode"

    private val accountSettingsStateFlow = util.accountSettingsStateFlow().stateInDefault(viewModelScope, AccountUtil.AccountSettingsState())
    /**
     * mapNotNull skips a null playlist, so false stands until the playlist loads. The next two
     * flows work the same way.
     */
    private val isSharedWithMeFlow = playlistWithPlaylistItems.mapNotNull { it?.isSharedWithMe() }.stateInDefault(viewModelScope, false)
    private val itemsNotInCatalogFlow = playlistWithPlaylistItems.mapNotNull { it?.itemsNotInCatalog(catalogRepository) }.stateInDefault(viewModelScope, emptyList())
    private val isSharedWithOthersFlow = playlistWithPlaylistItems.mapNotNull { it?.isSharedWithOthers() }.stateInDefault(viewModelScope, false)
    private val playlistsAlreadyExistsFlow = MutableStateFlow(false)

    /**
     * Emits an empty set while no playlist is loaded, so the feature and topic lookups still run.
     */
    private val documentIdsFlow: Flow<Set<DocumentId>> = playlistWithPlaylistItems
        .map { playlist -> playlist?.items?.map { it.documentId }?.toSet() ?: emptySet() }

    private val isPlayingFlow = api.isPlayingFlow
    private val currentMediaItemFlow = api.currentMediaItemFlow
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    /**
     * A null playlist emits nothing, so the empty default stays until the playlist loads.
     */
    private val audioTypesFilterOptionsFlow = playlistWithPlaylistItems
        .mapNotNull { it?.getAudioTypeOptions(isSelected = selectItemMediaTypeUseCase::isAudioTypeSelected) }
        .flatMapLatest { flowOf(it) }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Features depend on both locale and the playlist's documents. flatMapLatest drops the
     * previous query whenever either one changes.
     */
    private val featuresFilterOptionsFlow = localeFlow
        .combine(documentIdsFlow, ::Pair)
        .flatMapLatest { (locale, documentIds) ->
            featuresFilterChipsUseCase.getFeaturesOptions(documentIds.toList(), locale, isSelected = featuresFilterChipsUseCase::isFeatureSelected)
        }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Same locale and document pairing as features, applied to topics.
     */
    private val topicsFilterOptionsFlow = localeFlow
        .combine(documentIdsFlow, ::Pair)
        .flatMapLatest { (locale, documentIds) ->
            topicsFilterChipsUseCase.getTopicOptions(documentIds.toList(), locale, isSelected = topicsFilterChipsUseCase::isTopicSelected)
        }
        .stateInDefault(viewModelScope, emptyList())

    private val searchQueryFlow = MutableStateFlow("")

    private val playlistFlow = playlistWithPlaylistItems
        .map { it?.playlist }
        .stateInDefault(viewModelScope, null)

    /**
     * The preview-mode value is ignored, but its changes still rebuild the menu. Download is
     * always offered. Edit requires playlists 2.0 to be off and the playlist not to be shared with
     * this user. Delete requires only the latter.
     */
    private val overflowMenuItems = combine(
        accountSettingsStateFlow,
        isSharedWithMeFlow,
        isPlaylistPreviewModeFlow,
    ) { currentAccountState, isSharedWithMe, _ ->
            val results = mutableListOf<Pair<StringResource, OverflowMenuAction>>()

            // Download
            results.add(OverflowMenuAction.DownloadAllSongs.title to OverflowMenuAction.DownloadAllSongs)

            // Open Playlist in 2.0
            if (!currentAccountState.accountSettings.playlists2Dot0Opt && currentAccountState.isAdmin) {
                // Only admins who have not opted into playlists 2.0 see this entry.
                results.add(OverflowMenuAction.ShowPlaylistIn20.title to OverflowMenuAction.ShowPlaylistIn20)
            }

            // Edit Playlist
            if (!currentAccountState.accountSettings.playlists2Dot0Opt && !isSharedWithMe) {
                results.add(OverflowMenuAction.EditPlaylist.title to OverflowMenuAction.EditPlaylist)
            }

            // Delete Playlist
            if (!isSharedWithMe) {
                results.add(OverflowMenuAction.DeletePlaylist.title to OverflowMenuAction.DeletePlaylist)
            }

            results
        }
        .stateInDefault(viewModelScope, getDefaultOverflowMenuItems())

    private val downloadedAudiosFlow = repository.audioDownloadsFlow().stateInDefault(viewModelScope, emptyList())

    /**
     * A null playlist gives an empty list. Items are ordered by sequence, and only playlist-media
     * and meeting-media assets are kept. Audio type, feature and topic chips must all match. The
     * search then compares the ellipsated song name and query, ignoring case.
     */
    private val playListItemsListFlow: StateFlow<List<PlaylistItem>> =
        combine(
            playlistWithPlaylistItems,
            searchQueryFlow,
            audioTypesFilterOptionsFlow,
            featuresFilterOptionsFlow,
            topicsFilterOptionsFlow,
        ) { array ->
            @Suppress("UNCHECKED_CAST")
            val playlistWithPlaylistItems = array[0] as PlaylistWithPlaylistItems? ?: return@combine emptyList<PlaylistItem>()
            val searchQuery = array[1] as String
            val audioTypeFilters = array[2] as List<ChipItem.Selectable>
            val featuresFilters = array[3] as List<ChipItem.Selectable>
            val topicFilters = array[4] as List<ChipItem.Selectable>
            playlistWithPlaylistItems.items
                .sortedBy { it.sequence }
                .filter { setOf(PlaylistItem.MediaType.PLAYLIST_ITEM_ASSET_PLAYLIST_MEDIA, PlaylistItem.MediaType.PLAYLIST_ITEM_ASSET_MEETING_MEDIA).contains(it.mediaType) }
                .filter { it.hasDisplayableAudioType(audioTypeFilters) }
                .filter { it.hasSelectedFeatures(featuresFilters) }
                .filter { it.hasSelectedTopics(topicFilters) }
                .filter { it.songName.ellipsate().contains(searchQuery.ellipsate(), ignoreCase = true) }
        }
            .stateInDefault(viewModelScope, emptyList())

    /**
     * Hides items that were swiped away but can still be restored. Removal uses PlaylistItem
     * equality, so undo must pass an equal item.
     */
    private val playListItemsFlow: StateFlow<List<PlaylistItem>> = combine(
        playListItemsListFlow,
        temporaryExcludedPlaylistItemsFlow,
    ) { playListItems, temporaryExcludedPlaylistItems ->
        playListItems.filterNot { it in temporaryExcludedPlaylistItems }
    }.stateInDefault(viewModelScope, emptyList())

    private val isEditModeEnabledFlow = MutableStateFlow(false)
    private val selectedPlaylistItemsIdsFlow = MutableStateFlow<List<String>>(emptyList())

    val uiState = PlaylistSongsUiState(
        dialogUiState = dialogUiStateFlow,
        playListItemsState = playListItemsFlow,
        itemsNotInCatalog = itemsNotInCatalogFlow,
        nonEmptyPlayListItems = playListItemsFlow.map { it.ifEmpty { null } }.stateInDefault(viewModelScope, null),
        overflowMenuItems = overflowMenuItems,
        playlistFlow = playlistFlow,
        downloadedAudiosFlow = downloadedAudiosFlow,
        searchQueryFlow = searchQueryFlow,
        isEditModeEnabled = isEditModeEnabledFlow,
        isPlaylistPreviewMode = isPlaylistPreviewModeFlow,
        playlistAlreadyExists = playlistsAlreadyExistsFlow,
        accountSettingsState = accountSettingsStateFlow,
        isSharedWithMe = isSharedWithMeFlow,
        isSharedWithOthers = isSharedWithOthersFlow,
        selectedPlaylists = selectedPlaylistItemsIdsFlow,
        isPreparingSongsToPlay = isPreparingSongsToPlayFlow,
        isPreparingSongList = isPreparingSongList,
        temporaryExcludedPlaylistItems = temporaryExcludedPlaylistItemsFlow,
        temporarilyRemovePlaylistItemFromView = ::onRemovePlaylistItemTemporary,
        deletePlaylistItem = ::onRemovePlaylistItemWithoutConfirmation,
        undoDeletePlaylistItem = ::onCancelPlaylistItemRemoval,
        onAddToPlaylist = ::onAddToPlaylist,
        onItemClick = ::onItemClicked,
        onItemsOrderChanged = ::onItemsOrderChanged,
        onUpdateListOrder = ::onUpdateListOrder,
        onRemovePlaylistItem = ::deletePlaylistItem,
        onOverflowMenuItemClick = { action ->
            when (action) {
                // Downloads what the filtered list shows, not every item in the playlist.
                OverflowMenuAction.DownloadAllSongs -> viewModelScope.launch { downloadPlaylistUseCase(getDocumentIdsList()) }
                OverflowMenuAction.EditPlaylist -> editPlaylist()
                OverflowMenuAction.CopyToPlaylist -> copyToPlayList()
                OverflowMenuAction.SharePlaylist -> {
                    // Sharing needs a connection. Offline, a dialog explains why nothing happened.
                    if (networkUtil.isConnected()) {
                        viewModelScope.launch { playlistShare.sharePlaylist(application, playlistId) }
                    } else {
                        showNoInternetPlaylistShareDialog()
                    }
                }
                else -> Unit
            }
        },
        onPlayPlaylistClick = {
            viewModelScope.launch {
                // Marks playback as preparing while the whole visible list is queued.
                isPreparingSongsToPlayFlow.value = true
                playPlaylistUseCase(playlistId, playListItemsFlow.value)
                isPreparingSongsToPlayFlow.value = false
            }
        },
        onPauseClick = { api.pause() },
        onAddNewSong = ::onAddNewSong,
        onPlaySongClick = ::onPlaySong,
        onPlayNext = ::onPlayNext,
        onPlayLast = ::onPlayLast,
        onDownloadSongClick = ::onDownloadSongClicked,
        onDeleteDownloadClick = ::onDeleteDownloadClicked,
        onSearchQueryChange = ::onSearchQueryChanged,
        onSetEditModeEnabled = ::onToggleEditMode,
        onRemoveSelectedPlaylistItems = ::onRemoveSelectedPlaylistItems,
        onAddSharedPlaylist = ::onAddSharedPlaylist,
        onTogglePlaylistItem = ::onTogglePlaylistItem,
        onToggleAllPlaylistItems = ::onToggleAllPlaylistItems,
        isPlayingFlow = isPlayingFlow,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        currentlyPlayingSessionId = currentlyPlayingSessionId,
        currentMediaItemFlow = currentMediaItemFlow,
        chipsRowUiState = ChipsRowUiState(
            audioTypesFilterOptionsFlow,
            audioTypesFilterChipsUseCase::onFilterOptionSelected,
            featuresFilterOptionsFlow,
            featuresFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterOptionsFlow,
            topicsFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterChipsUseCase.querySearchFlow,
            topicsFilterChipsUseCase::topicFilterQueryChanged
        ),
        onShowSongUnavailableDialog = ::onShowSongUnavailableDialog,
    )

    /**
     * The language flow is collected for the life of the view model.
     */
    init {
        settingsRepository.languageFlow
            .onEach { getLanguagesMenuItems(it) }
            .launchIn(viewModelScope)

        // Loading is flagged before the playlist is requested.
        isPreparingSongList.value = true
        setUpPlaylists()

        // A route asking to add songs opens the add screen immediately on entry.
        if (playlistSongsRoute.addSongs) {
            navigate(AddSongsToPlaylistRoute(playlistId, playlistSongsRoute.addSongs), false)
        }
    }

    /**
     * Collects for the life of the view model. Each repository emission replaces the in-memory
     * playlist, including any reorder not yet saved, and ends the loading state.
     */
    private fun setUpPlaylists() {
        viewModelScope.launch {
            playlistRepository.getPlaylistWithPlaylistItemsFlow(playlistId).collect { playlistWithPlaylistItems ->
                _playlistWithPlaylistItems.value = playlistWithPlaylistItems
                isPreparingSongList.value = false
            }
        }
    }

    private fun copyToPlayList() {
        navigate(PlaylistsRoute(playlistId = playlistId), false)
    }

    private fun editPlaylist() {
        navigate(EditPlaylistRoute(playlistId), false)
    }

    /**
     * Reads the list before temporary exclusions are applied, so "download all" still includes
     * hidden items. Search, type, feature and topic filters do apply.
     */
    private fun getDocumentIdsList(): List<DocumentId> = playListItemsListFlow.value.map { it.documentId }

    private fun onAddNewSong() {
        navigate(AddSongsToPlaylistRoute(playlistId, playlistSongsRoute.addSongs), false)
    }

    /**
     * Opens the playlist picker for this single song, not for the whole playlist.
     */
    private fun onAddToPlaylist(item: PlaylistItem): Job = viewModelScope.launch {
        navigate(PlaylistsRoute(documentId = item.documentId), false)
    }

    private fun onItemClicked(item: PlaylistItem): Job = viewModelScope.launch {
        // Queues the visible list starting at the tapped item, showing the preparing state
        // meanwhile.
        isPreparingSongsToPlayFlow.value = true
        playPlaylistUseCase(playlistId, playListItemsFlow.value, item)
        isPreparingSongsToPlayFlow.value = false
    }

    /**
     * fromIndex and toIndex are positions in the unsorted item list held here, and both must be in
     * range or removeAt/add throws. Only the in-memory copy changes; onUpdateListOrder saves the
     * order. Example: [A, B, C] moving 0 to 2 removes A to give [B, C], then inserts it at 2 to
     * give [B, C, A].
     */
    private fun onItemsOrderChanged(fromIndex: Int, toIndex: Int) {
        _playlistWithPlaylistItems.update { playlist ->
            playlist?.copy(items = playlist.items.toMutableList().apply { add(toIndex, removeAt(fromIndex)) })
        }
    }

    /**
     * Saves the order of the items as passed in.
     */
    private fun onUpdateListOrder(items: List<PlaylistItem>) {
        viewModelScope.launch {
            playlistRepository.updatePlaylistItemsOrder(items)
        }
    }

    private fun onPlaySong(item: PlaylistItem): Job = viewModelScope.launch {
        playSongUseCase(item.documentId)
    }

    private fun onPlayNext(item: PlaylistItem): Job = viewModelScope.launch {
        playNextUseCase(item.documentId)
    }

    private fun onPlayLast(item: PlaylistItem): Job = viewModelScope.launch {
        playLastUseCase(item.documentId)
    }

    private fun onDownloadSongClicked(item: PlaylistItem): Job = viewModelScope.launch {
        downloadSongUseCase(item.documentId)
    }

    private fun onDeleteDownloadClicked(item: PlaylistItem): Job = viewModelScope.launch {
        downloadRemoveUseCase(item.documentId)
    }

    private fun onSearchQueryChanged(query: String) {
        searchQueryFlow.value = query
    }

    /**
     * The session id is this playlist's id, marking it as the current source.
     */
    private fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(playlistId)
    }

    private fun onToggleEditMode() {
        // A plain toggle applies only when there is no selection, or when edit mode is being
        // entered.
        if (isEditModeEnabledFlow.value && selectedPlaylistItemsIdsFlow.value.isNotEmpty()) {
            // Leaving edit mode with a selection asks what to do with the selected items
            dialogUiStateFlow.showMessageDialog(
                { stringResource(R.string.remove_selected_songs_title) },
                { stringResource(R.string.remove_selected_songs_body) },
                { stringResource(R.string.remove) },
                { stringResource(R.string.cancel) },
                { onRemoveSelectedPlaylistItems() },
                {
                    // Cancel discards the selection and leaves edit mode without deleting
                    // anything.
                    selectedPlaylistItemsIdsFlow.value = emptyList()
                    setEditModeEnabled(false)
                },
            )
            return
        }
        setEditModeEnabled(!isEditModeEnabledFlow.value)
    }

    /**
     * Only selected ids that are still visible are deleted. Selection and edit mode reset right
     * away, without waiting for the deletes to finish.
     */
    private fun onRemoveSelectedPlaylistItems() {
        val selectedIds = selectedPlaylistItemsIdsFlow.value
        playListItemsFlow.value.filter { it.id in selectedIds }.forEach { deletePlaylistItem(it) }
        selectedPlaylistItemsIdsFlow.value = emptyList()
        setEditModeEnabled(false)
    }

    /**
     * Does nothing without a shared key. Preview mode ends only after the shared playlist has been
     * added.
     */
    private fun onAddSharedPlaylist() {
        val sharedPlaylistKey = playlistSongsRoute.sharedPlaylistKey ?: return
        viewModelScope.launch {
            playlistShareProcessor.addSharedPlaylist(sharedPlaylistKey)
            isPlaylistPreviewModeFlow.value = false
        }
    }

    private fun onTogglePlaylistItem(item: PlaylistItem) {
        selectedPlaylistItemsIdsFlow.update { ids ->
            if (ids.contains(item.id)) ids - item.id else ids + item.id
        }
    }

    /**
     * A selection as large as the visible list means everything is selected, so it is cleared.
     * Otherwise every visible item is selected. Example: 3 visible, 2 selected selects all 3; 3
     * selected clears.
     */
    private fun onToggleAllPlaylistItems() {
        val selectedIds = selectedPlaylistItemsIdsFlow.value
        val playListItems = playListItemsFlow.value
        if (selectedIds.size == playListItems.size) {
            selectedPlaylistItemsIdsFlow.update { emptyList() }
        } else {
            selectedPlaylistItemsIdsFlow.update { playListItems.map { it.id } }
        }
    }

    /**
     * Hides the item without deleting it, so it can be restored until the screen pauses.
     */
    private fun onRemovePlaylistItemTemporary(item: PlaylistItem) {
        temporaryExcludedPlaylistItemsFlow.update { it + item }
    }

    /**
     * Restores a hidden item, but only if it is still in the excluded list.
     */
    private fun onCancelPlaylistItemRemoval(item: PlaylistItem) {
        temporaryExcludedPlaylistItemsFlow.update { it - item }
    }

    private fun onRemovePlaylistItemWithoutConfirmation(item: PlaylistItem) {
        deletePlaylistItem(item)
    }

    private fun showNoInternetPlaylistShareDialog() {
        // The single button dismisses the dialog by clearing its state.
        dialogUiStateFlow.value = MessageDialogUiState(
            title = { stringResource(R.string.no_internet_title) },
            text = { stringResource(R.string.no_internet_playlist_share) },
            textContent = { Text(stringResource(R.string.no_internet_playlist_share_details)) },
            confirmButtonText = { stringResource(R.string.ok) },
            onConfirm = { dialogUiStateFlow.value = null },
        )
    }

    private fun onShowSongUnavailableDialog() {
        // Informational only; neither button triggers an action.
        dialogUiStateFlow.showMessageDialog(
            { stringResource(R.string.offline_song_unavailable_title) },
            { stringResource(R.string.offline_song_unavailable_body) },
            { stringResource(R.string.ok) },
            { stringResource(R.string.cancel) },
        )
    }

    /**
     * Removes the item first, then refreshes the now-playing list for the item's playlist, so it
     * no longer holds the deleted item.
     */
    fun deletePlaylistItem(item: PlaylistItem): Job = viewModelScope.launch {
        playlistRepository.deletePlaylistItem(item.id)
        playlistRepository.updateNowPlayingListIfNotNow(item.playlistId)
    }

    /**
     * Logs a view each time the screen resumes, tagged with the current language name and code.
     */
    override fun onResume() {
        analytics.logScreen("Playlist")
        analytics.logEvent(
            "Content Viewed",
            mapOf(
                "Content Language" to languageNameFlow.value.value,
                "Content Language Code" to localeFlow.value.value,
                "Content Type" to "Playlist"
            )
        )
    }

    /**
     * Swiped-away items are only hidden until the screen pauses. Any still excluded at that point
     * are deleted for real, so the undo window ends here. The excluded list is not cleared, and
     * each delete runs as its own coroutine.
     */
    override fun onPause() {
        if (temporaryExcludedPlaylistItemsFlow.value.isNotEmpty()) {
            temporaryExcludedPlaylistItemsFlow.value.forEach {
                deletePlaylistItem(it)
            }
        }
    }

    fun setEditModeEnabled(enabled: Boolean) {
        isEditModeEnabledFlow.value = enabled
    }
}
