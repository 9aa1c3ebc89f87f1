/*
 * Backs the screen that shows one playlist's songs. The playlist id and options are read from the
 * navigation route, and the playlist is loaded into a single mutable state that every other view
 * of the data is derived from. Search text and the audio-type, feature and topic filter chips
 * narrow that state into the visible list, and swiped-away rows are hidden on top of that. All of
 * these flows and the screen's callbacks are bundled into uiState. Hidden rows are deleted for
 * real on pause or on direct removal, and edit mode keeps its own selection of item ids.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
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
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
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
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Dependencies kept as internal properties can be reached by the helpers built with this view
 * model, such as the transforms and actions below. api, repository, savedStateHandle and util are
 * plain constructor parameters, so they are usable only in property initializers and in the
 * lambdas created there.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlaylistSongsViewModel @Inject constructor(
    internal val analytics: Analytics,
    api: PlayerApi,
    repository: AppDataRepository,
    internal val downloadedCatalogRepository: DownloadedCatalogRepository,
    internal val downloadRemoveUseCase: DownloadRemoveUseCase,
    internal val downloadSongUseCase: DownloadSongUseCase,
    internal val downloadPlaylistUseCase: DownloadPlaylistUseCase,
    internal val playLastUseCase: PlayLastUseCase,
    internal val playlistRepository: PlaylistRepository,
    internal val playNextUseCase: PlayNextUseCase,
    internal val playPlaylistUseCase: PlayPlaylistUseCase,
    internal val playSongUseCase: PlaySongUseCase,
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    internal val audioTypesFilterChipsUseCase: AudioTypesFilterChipsUseCase,
    internal val featuresFilterChipsUseCase: FeaturesFilterChipsUserCase,
    internal val topicsFilterChipsUseCase: TopicsFilterChipsUseCase,
    internal val assetsUtil: AssetsUtil,
    internal val application: Application,
    internal val playlistShareProcessor: PlaylistShareProcessor,
    util: AccountUtil,
    internal val networkUtil: NetworkUtil,
    internal val playlistShare: PlaylistShare,
    internal val catalogRepository: CatalogRepository,
) : BaseViewModel() {

    /**
     * The route is rebuilt from the saved state with the route's own typeMap, so its non-primitive
     * arguments decode the same way they were encoded.
     */
    internal val playlistSongsRoute: PlaylistSongsRoute = savedStateHandle.toRoute<PlaylistSongsRoute>(typeMap = PlaylistSongsRoute.typeMap())

    /**
     * A route without an id falls back to UNKNOWN_PLAYLIST_ID, and every navigation and the
     * playing session id use this value.
     */
    internal val playlistId: PlaylistId = playlistSongsRoute.playlistId ?: UNKNOWN_PLAYLIST_ID

    /**
     * True only while onItemClicked is opening an item.
     */
    internal val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    /**
     * Starts true, and init sets it to true again right before the playlist is set up.
     */
    internal val isPreparingSongList = MutableStateFlow(true)

    /**
     * Rows swiped away by the user. They are removed from playListItemsFlow but stay in the
     * playlist until deleteExcludedItems deletes them.
     */
    private val temporaryExcludedPlaylistItemsFlow = MutableStateFlow<List<PlaylistItem>>(emptyList())

    /**
     * Null until the playlist is set up. onItemsOrderChanged also rewrites it locally while rows
     * are being dragged.
     */
    internal val _playlistWithPlaylistItems = MutableStateFlow<PlaylistWithPlaylistItems?>(null)
    internal val playlistWithPlaylistItems: StateFlow<PlaylistWithPlaylistItems?> = _playlistWithPlaylistItems

    /**
     * This turns false once onAddSharedPlaylist has finished adding the shared playlist.
     */
    internal val isPlaylistPreviewModeFlow =
        MutableStateFlow(playlistSongsRoute.sharedPlaylistKey != null)  // Determine if there is an associated sharedPlaylistKey, true = show "preview mode", false = show "full access mode"

    private val isEditModeEnabledFlow = MutableStateFlow(false)
    private val accountSettingsStateFlow = util.accountSettingsStateFlow().stateInDefault(viewModelScope, AccountUtil.AccountSettingsState())
    /**
     * mapNotNull skips the null before loading, so this stays false until a playlist arrives.
     */
    internal val isSharedWithMeFlow = playlistWithPlaylistItems.mapNotNull { it }.map { it.playlist.sharedStatus == ShareStatusType.SHARED_WITH_ME }.stateInDefault(viewModelScope, false)
    private val itemsNotInCatalogFlow = PlaylistSongsViewModelSpecialMapNotNull2(playlistWithPlaylistItems, this).stateInDefault(viewModelScope, emptyList())
    private val isSharedWithOthersFlow = PlaylistSongsViewModelSpecialMapNotNull3(playlistWithPlaylistItems).stateInDefault(viewModelScope, false)
    internal val playlistsAlreadyExistsFlow = MutableStateFlow(false)

    /**
     * Duplicate document ids collapse into one entry, and a null playlist gives an empty set. This
     * set feeds the feature and topic chip queries.
     */
    private val documentIdsFlow: Flow<Set<DocumentId>> = playlistWithPlaylistItems
        .map { playlist -> playlist?.playlistItems?.map { it.documentId }?.toSet() ?: emptySet() }

    private val isPlayingFlow = api.isPlayingFlow
    private val currentMediaItemFlow = api.currentMediaItemFlow
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    /**
     * Each value from the helper is cast to a flow of chip lists. flatMapLatest then switches to
     * the newest such flow and cancels the older one, and a null chip list becomes an empty list.
     */
    internal val audioTypesFilterOptionsFlow = PlaylistSongsViewModelSpecialMapNotNull4(playlistWithPlaylistItems, this)
        .flatMapLatest { @Suppress("UNCHECKED_CAST") (it as Flow<List<ChipItem>?>) }.map { it.orEmpty() }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * A change to either the locale or the document id set restarts the chip query through
     * flatMapLatest. This query is passed locale.value, while the topics query below is given the
     * locale itself.
     */
    private val featuresFilterOptionsFlow = localeFlow
        .combine(documentIdsFlow, ::Pair)
        .flatMapLatest { (locale, documentIds) ->
            featuresFilterChipsUseCase.invoke(locale.value, documentIds.toList())
        }
        .stateInDefault(viewModelScope, emptyList())

    private val topicsFilterOptionsFlow = localeFlow
        .combine(documentIdsFlow, ::Pair)
        .flatMapLatest { (locale, documentIds) ->
            topicsFilterChipsUseCase.invoke(locale, documentIds.toList())
        }
        .stateInDefault(viewModelScope, emptyList())

    /**
     * Free-text search over the playlist rows, set only through onSearchQueryChanged.
     */
    private val searchQueryFlow = MutableStateFlow("")

    internal val playlistFlow = PlaylistFlow(playlistWithPlaylistItems)
        .stateInDefault(viewModelScope, null)

    /**
     * Shared-with-me and previewed playlists are read-only: only download and settings stay.
     */
    private val overflowMenuItems = combine(
        accountSettingsStateFlow,
        isEditModeEnabledFlow,
        isSharedWithMeFlow,
        isPlaylistPreviewModeFlow,
    ) { currentAccountState, isEditMode, isSharedWithMe, isPreviewMode ->
        OverflowMenuItemsTransform(this)(currentAccountState, isEditMode, isSharedWithMe || isPreviewMode)
    }
        .stateInDefault(viewModelScope, listOf(settingsOverflowMenuItem))

    /**
     * Starts as an empty list until the repository's download list emits.
     */
    private val downloadedAudiosFlow = repository.audioDownloadsFlow().stateInDefault(viewModelScope, emptyList())

    /**
     * Applies the search text and all three chip selections to the playlist. Swiped-away rows are
     * still included here, so getDocumentIdsList reads from this flow rather than from
     * playListItemsFlow.
     */
    private val playListItemsListFlow: StateFlow<List<PlaylistItem>> =
        combine(
            playlistWithPlaylistItems,
            searchQueryFlow,
            audioTypesFilterOptionsFlow,
            featuresFilterOptionsFlow,
            topicsFilterOptionsFlow,
        ) { playlistWithPlaylistItems, searchQuery, audioTypeFilters, featuresFilters, topicFilters ->
            PlaylistItemsListTransform(this)(playlistWithPlaylistItems, searchQuery, audioTypeFilters, featuresFilters, topicFilters)
        }
            .stateInDefault(viewModelScope, emptyList())

    /**
     * The list the screen shows. `in` matches rows by equality, so with rows [A, B, C] and B
     * swiped away, the result is [A, C].
     */
    internal val playListItemsFlow: StateFlow<List<PlaylistItem>> = combine(
        playListItemsListFlow,
        temporaryExcludedPlaylistItemsFlow,
    ) { playListItems, temporaryExcludedPlaylistItems ->
        playListItems.filterNot { it in temporaryExcludedPlaylistItems }
    }.stateInDefault(viewModelScope, emptyList())

    /**
     * Ids of the rows selected in edit mode, in the order they were selected.
     */
    internal val selectedPlaylistItemsIdsFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * Every callback that plays audio runs inside its own viewModelScope.launch, so the screen can
     * call it without a coroutine. The chip callbacks go straight to the filter use cases.
     */
    val uiState = PlaylistSongsUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        itemsFlow = playListItemsFlow,
        itemsSnapshotFlow = SongsStateFlow(playListItemsFlow).stateInDefault(viewModelScope, null),
        itemsNotInCatalogFlow = itemsNotInCatalogFlow,
        overflowMenuItemsFlow = overflowMenuItems,
        playlistFlow = playlistFlow,
        downloadedAudiosFlow = downloadedAudiosFlow,
        searchQueryFlow = searchQueryFlow,
        isEditModeEnabledFlow = isEditModeEnabledFlow,
        isPlaylistPreviewModeFlow = isPlaylistPreviewModeFlow,
        playlistsAlreadyExistsFlow = playlistsAlreadyExistsFlow,
        isSharedWithMeFlow = isSharedWithMeFlow,
        isSharedWithOthersFlow = isSharedWithOthersFlow,
        selectedPlaylistItemsIdsFlow = selectedPlaylistItemsIdsFlow,
        isPreparingSongsToPlay = isPreparingSongsToPlayFlow,
        isPreparingSongList = isPreparingSongList,
        temporaryExcludedPlaylistItemsFlow = temporaryExcludedPlaylistItemsFlow,
        onRemovePlaylistItemTemporary = ::onRemovePlaylistItemTemporary,
        onRemovePlaylistItemWithoutConfirmation = ::onRemovePlaylistItemWithoutConfirmation,
        onCancelPlaylistItemRemoval = ::onCancelPlaylistItemRemoval,
        onAddToPlaylistClicked = ::onAddToPlaylist,
        onItemClicked = ::onItemClicked,
        onItemsOrderChanged = ::onItemsOrderChanged,
        onPlaylistItemsReordered = ::onUpdateListOrder,
        removeFromPlaylist = ::deletePlaylistItem,
        onPlayAllSongs = { viewModelScope.launch { onPlayAllSongs(false) } },
        onShuffleAllSongs = { viewModelScope.launch { onPlayAllSongs(true) } },
        onPausePlay = { api.onPlayPause() },
        onAddNewSong = ::onAddNewSong,
        onPlaySong = { viewModelScope.launch { onPlaySong(it) } },
        onPlayNext = { viewModelScope.launch { onPlayNext(it) } },
        onPlayLast = { viewModelScope.launch { onPlayLast(it) } },
        onDownloadSongClicked = ::onDownloadSongClicked,
        onDeleteDownloadClicked = ::onDeleteDownloadClicked,
        onSearchQueryChange = ::onSearchQueryChanged,
        onToggleEditMode = ::onToggleEditMode,
        onEditModeBack = { setEditModeEnabled(false) },
        onRemoveSelectedPlaylistItems = ::onRemoveSelectedPlaylistItems,
        onAddSharedPlaylist = ::onAddSharedPlaylist,
        onTogglePlaylistItem = ::onTogglePlaylistItem,
        onToggleAllPlaylistItems = ::onToggleAllPlaylistItems,
        isPlayingFlow = isPlayingFlow,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        currentMediaItemFlow = currentMediaItemFlow,
        chipsRowUiState = ChipsRowUiState(
            audioTypesFilterOptionsFlow = audioTypesFilterOptionsFlow,
            onAudioTypesFilterOptionSelected = audioTypesFilterChipsUseCase::onFilterOptionSelected,
            featuresFilterOptionsFlow = featuresFilterOptionsFlow,
            onFeaturesFilterOptionSelected = featuresFilterChipsUseCase::onFilterOptionSelected,
            topicsFilterOptionsFlow = topicsFilterOptionsFlow,
            onTopicsFilterOptionSelected = topicsFilterChipsUseCase::onFilterOptionSelected,
            topicSearchQueryFlow = topicsFilterChipsUseCase.querySearchFlow,
            onTopicQueryChange = topicsFilterChipsUseCase::topicFilterQueryChanged
        ),
        onShowUnavailableDialog = ::onShowSongUnavailableDialog,
    )

    init {
        // Each new language is passed to updateLocale, which drives localeFlow and through it the
        // chip queries.
        settingsRepository.languageFlow
            .onEach { updateLocale(it) }
            .launchIn(viewModelScope)

        isPreparingSongList.value = true
        setUpPlaylists()

        // When the route asks for it, the add-songs screen opens right away on top of this one.
        if (playlistSongsRoute.addSongs) {
            navigate(AddSongsToPlaylistRoute(playlistId, playlistSongsRoute.addSongs), false)
        }
    }

    /**
     * The loading runs in viewModelScope, so it is cancelled together with the view model.
     */
    private fun setUpPlaylists() {
        viewModelScope.launch {
            // A shared playlist's link shows its preview from the share service; else the local playlist
            setUpPlaylists(this@PlaylistSongsViewModel)
        }
    }

    /**
     * Opens the playlists screen with this playlist as the source to copy from.
     */
    internal fun copyToPlayList() {
        navigate(PlaylistsRoute(sourcePlayListId = playlistId), false)
    }

    internal fun editPlaylist() {
        navigate(EditPlaylistRoute(playlistId), false)
    }

    /**
     * Built from the filtered list before the swipe exclusion is applied, so hidden rows that
     * still match the filters are included.
     */
    private fun getDocumentIdsList(): List<DocumentId> = playListItemsListFlow.value.map { it.documentId }

    /**
     * The download runs in its own coroutine, and the job is not returned.
     */
    internal fun downloadPlayList() { viewModelScope.launch { downloadPlaylistSongs() } }

    internal fun deletePlaylist() = DeletePlaylistAction(this)()

    internal fun onSharePlayList() = SharePlaylistAction(this)()

    private fun onAddNewSong() {
        navigate(AddSongsToPlaylistRoute(playlistId, playlistSongsRoute.addSongs), false)
    }

    /**
     * The chosen item's document, locale and media type are handed to the playlists screen, where
     * it is added to a playlist.
     */
    private fun onAddToPlaylist(item: PlaylistItem): Job = viewModelScope.launch {
        navigate(PlaylistsRoute(documentId = item.documentId, locale = item.locale, mediaType = item.documentMediaType), false)
    }

    /**
     * The preparing flag is raised before openPlaylistItem and cleared once it returns.
     */
    private fun onItemClicked(item: PlaylistItem): Job = viewModelScope.launch {
        isPreparingSongsToPlayFlow.value = true
        openPlaylistItem(item)
        isPreparingSongsToPlayFlow.value = false
    }

    /**
     * Moves the row in memory only, and nothing is saved until onUpdateListOrder. toIndex counts
     * positions after the removal: with [A, B, C, D], from 1 to 3 removes B to give [A, C, D],
     * then inserts it at 3 to give [A, C, D, B]. A null playlist stays null.
     */
    private fun onItemsOrderChanged(fromIndex: Int, toIndex: Int) {
        _playlistWithPlaylistItems.update { playlist ->
            playlist?.copy(playlistItems = playlist.playlistItems.toMutableList().apply { add(toIndex, removeAt(fromIndex)) })
        }
    }

    /**
     * A null or empty list saves nothing.
     */
    private fun onUpdateListOrder(items: List<PlaylistItem>?) {
        viewModelScope.launch {
            if (!items.isNullOrEmpty()) SavePlaylistOrderAction(this@PlaylistSongsViewModel, items)()
        }
    }

    /**
     * An item without a media type is skipped. The use case shows its dialogs through
     * dialogUiStateFlow and dismisses them through the second callback.
     */
    private fun onDownloadSongClicked(item: PlaylistItem): Job = viewModelScope.launch {
        val mediaType = item.documentMediaType ?: return@launch
        downloadSongUseCase(item.locale.value, item.documentId, mediaType, { dialogUiStateFlow.value = it }, { dialogUiStateFlow.dismissDialog() })
    }

    /**
     * The media type is passed as it is, even when it is null.
     */
    private fun onDeleteDownloadClicked(item: PlaylistItem): Job = viewModelScope.launch {
        downloadRemoveUseCase(item.locale.value, item.documentId, item.documentMediaType, { dialogUiStateFlow.value = it }, { dialogUiStateFlow.dismissDialog() })
    }

    private fun onSearchQueryChanged(query: String) {
        searchQueryFlow.value = query
    }

    /**
     * Records this playlist's id value as the currently playing session.
     */
    private fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(playlistId.value)
    }

    /**
     * In edit mode with items selected, this asks before leaving. In every other case it just
     * flips edit mode.
     */
    internal fun onToggleEditMode() {
        if (isEditModeEnabledFlow.value && selectedPlaylistItemsIdsFlow.value.isNotEmpty()) {
            // Leaving edit mode with a selection asks what to do with the selected items
            dialogUiStateFlow.showMessageDialog(
                RemoveIncompleteDialogTitle,
                RemoveIncompleteDialogMessage,
                RemoveIncompleteDialogConfirm,
                { playlistSongsCancel },
                { onRemoveSelectedPlaylistItems() },
                {
                    // Clearing the selection before leaving edit mode means the next edit session
                    // starts with nothing selected.
                    selectedPlaylistItemsIdsFlow.value = emptyList()
                    setEditModeEnabled(false)
                },
            )
            // Edit mode stays as it is while the dialog is open, and the dialog's handlers decide
            // what happens next.
            return
        }
        setEditModeEnabled(!isEditModeEnabledFlow.value)
    }

    /**
     * Narrows the selection to ids that are still visible: with a selection of [a, b, x] and
     * visible rows [a, b, c], it becomes [a, b]. Edit mode is switched off right away, before the
     * launched removal finishes.
     */
    private fun onRemoveSelectedPlaylistItems() {
        val selectedIds = selectedPlaylistItemsIdsFlow.value
        selectedPlaylistItemsIdsFlow.value = playListItemsFlow.value.filter { it.id in selectedIds }.map { it.id }
        viewModelScope.launch { onRemoveSelectedPlaylistItemsConfirmed() }
        setEditModeEnabled(false)
    }

    /**
     * Without a shared playlist key this does nothing. Preview mode ends only after the add has
     * returned.
     */
    private fun onAddSharedPlaylist() {
        playlistSongsRoute.sharedPlaylistKey ?: return
        viewModelScope.launch {
            addSharedPlaylistAndNotify()
            isPlaylistPreviewModeFlow.value = false
        }
    }

    private fun onTogglePlaylistItem(item: PlaylistItem) {
        // The id is removed when it is already selected and appended when it is not.
        selectedPlaylistItemsIdsFlow.update { ids ->
            if (ids.contains(item.id)) ids - item.id else ids + item.id
        }
    }

    /**
     * When every visible item is already selected, the selection is cleared. Otherwise every
     * visible item is selected.
     */
    private fun onToggleAllPlaylistItems() {
        val selectedIds = selectedPlaylistItemsIdsFlow.value
        val playListItems = playListItemsFlow.value
        // all() is true for an empty list, so with no visible rows this clears the selection.
        if (playListItems.all { it.id in selectedIds }) {
            selectedPlaylistItemsIdsFlow.update { emptyList() }
        } else {
            selectedPlaylistItemsIdsFlow.update { playListItems.map { it.id } }
        }
    }

    private fun onRemovePlaylistItemTemporary(item: PlaylistItem) {
        // Appends even when the row is already hidden, so the same row can appear twice in this
        // list.
        temporaryExcludedPlaylistItemsFlow.update { it + item }
    }

    private fun onCancelPlaylistItemRemoval(item: PlaylistItem) {
        // Removing by value drops only the first equal entry from the list.
        temporaryExcludedPlaylistItemsFlow.update { it - item }
    }

    private fun onRemovePlaylistItemWithoutConfirmation(item: PlaylistItem) {
        // Deletes right away and skips the undo window, and it shares the cleanup that onPause
        // uses.
        deleteExcludedItems(listOf(item))
    }

    internal fun showNoInternetPlaylistShareDialog() {
        // The dialog is set directly, and confirming it clears the dialog state.
        dialogUiStateFlow.value = MessageDialogUiState(
            title = NoInternetPlaylistShareTitle,
            text = NoInternetPlaylistShareDescription,
            confirmButtonText = NoInternetPlaylistShareOk,
            onConfirm = { dialogUiStateFlow.value = null },
        )
    }

    private fun onShowSongUnavailableDialog() {
        // Shows a title and one dismiss button, with no message text.
        dialogUiStateFlow.showMessageDialog(
            SongUnavailableTitle,
            null,
            SongUnavailableDismiss,
            { playlistSongsCancel },
        )
    }

    /**
     * The job is returned so that deleteExcludedItems can wait for each delete to finish.
     */
    fun deletePlaylistItem(item: PlaylistItem): Job = viewModelScope.launch {
        deletePlaylistItemAndLog(item)
    }

    override fun onResume() {
        // The language name and code come from the base class's current locale state.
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
     * are deleted for real, so the undo window ends here, and each delete runs as its own coroutine.
     */
    override fun onPause() {
        if (temporaryExcludedPlaylistItemsFlow.value.isNotEmpty()) {
            // Passes the list as it is at pause time. Rows swiped after this call are not
            // included.
            deleteExcludedItems(temporaryExcludedPlaylistItemsFlow.value)
        }
    }

    /**
     * Deletes hidden items, and stops hiding them only once the playlist no longer holds them, so
     * a deleted row never shows again and is not deleted again at the next pause.
     */
    private fun deleteExcludedItems(items: List<PlaylistItem>) = viewModelScope.launch {
        // All the deletes run at once, and joinAll waits until every one of them has finished.
        items.map { deletePlaylistItem(it) }.joinAll()
        // Suspends until the playlist is null or none of its rows share an id with the deleted
        // items, so the rows are never shown again before the deletes show up in the playlist.
        playlistWithPlaylistItems.first { playlist -> playlist == null || playlist.playlistItems.none { row -> items.any { it.id == row.id } } }
        // Removing the items as a set drops every equal entry, including duplicates left by
        // repeated swipes.
        temporaryExcludedPlaylistItemsFlow.update { it - items.toSet() }
    }

    /**
     * Public so that the screen's edit-mode back action and the dialogs can leave edit mode
     * without toggling it.
     */
    fun setEditModeEnabled(enabled: Boolean) {
        isEditModeEnabledFlow.value = enabled
    }
}
