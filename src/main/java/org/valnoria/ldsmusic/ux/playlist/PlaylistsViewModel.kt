package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.AddSongToPlaylistUseCase
import org.valnoria.ldsmusic.domain.CopyToPlaylistUseCase
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.share.PlaylistShare
import org.valnoria.ldsmusic.share.PlaylistShareProcessor
import org.valnoria.ldsmusic.sync.PlaylistSync
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistRoute
import org.valnoria.ldsmusic.work.WorkScheduler
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlaylistsViewModel @Inject constructor(
    private val addSongToPlaylistUseCase: AddSongToPlaylistUseCase,
    private val analytics: Analytics,
    private val playlistRepository: PlaylistRepository,
    private val copyToPlaylistUseCase: CopyToPlaylistUseCase,
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val accountUtil: AccountUtil,
    private val workScheduler: WorkScheduler,
    private val playlistSync: PlaylistSync,
    private val playlistShare: PlaylistShare,
    private val playlistShareProcessor: PlaylistShareProcessor,
    private val networkUtil: NetworkUtil,
) : BaseViewModel() {

    companion object {
        const val RETURN_RESULT_PLAYLIST_ID = "returnResultPlaylistId"
    }

    /**
     * The route is decoded from saved state using its type map, so the fields survive process
     * recreation.
     */
    val playListsRoute: PlaylistsRoute = savedStateHandle.toRoute<PlaylistsRoute>(PlaylistsRoute.typeMap())

    private val showSignInFlow = MutableStateFlow(false)
    /**
     * Add mode needs all five route fields to be non-null. A route missing any one of them falls
     * through to the looser copy condition below.
     */
    private val isAddToPlaylistModeFlow = MutableStateFlow(
        value = playListsRoute.documentId != null
                && playListsRoute.locale != null
                && playListsRoute.sourcePlayListId != null
                && playListsRoute.mediaType != null
                && playListsRoute.publicationId != null
    )
    /**
     * Copy mode needs only one of three things: a publication, a full document/locale/media-type
     * triple, or a source playlist.
     */
    private val addOrCopyToPlaylistFlow = MutableStateFlow(
        value = playListsRoute.publicationId != null
                || (playListsRoute.documentId != null && playListsRoute.locale != null && playListsRoute.mediaType != null)
                || playListsRoute.sourcePlayListId != null
    )

    private val isRefreshingFlow = MutableStateFlow(false)
    private val searchQueryFlow = MutableStateFlow("")
    private val isPreparingSongList = MutableStateFlow(false)
    private val temporaryExcludedPlaylistsFlow = MutableStateFlow(listOf<PlaylistWithPlaylistItems>())
    private val playlistsWithPlaylistItemsFlow = searchQueryFlow.flatMapLatest { searchQuery ->
        playlistRepository.getPlaylistsWithPlaylistItemsFlow(searchQuery)
    }.stateInDefault(viewModelScope, null)
    /**
     * Drops entries with no playlist and entries waiting on undoable removal. An empty result
     * becomes null, so null means either "not loaded yet" or "nothing to show".
     */
    private val playlistItemsFlow = combine(playlistsWithPlaylistItemsFlow, temporaryExcludedPlaylistsFlow) { playlistPlaylistItems, temporaryExcludedPlaylistPlaylistItems ->
        playlistPlaylistItems?.filter { playlistPlaylistItem -> playlistPlaylistItem.playlist != null && playlistPlaylistItem !in temporaryExcludedPlaylistPlaylistItems }?.toImmutableList()?.takeUnless { it.isEmpty() }
    }.stateInDefault(viewModelScope, null)
    private val isEditModeEnabledFlow = MutableStateFlow(false)
    private val overflowMenuItemsFlow = playlistItemsFlow
        .mapLatest {
            // The menu is rebuilt from the defaults on every list change, so the export entry
            // disappears once an Apple Music playlist exists.
            getDefaultOverflowMenuItems()
                .toPersistentList()
                .mutate { menuItems ->
                    if (it?.any { it.playlist.mediaAgencyId == MediaAgency.APPLE_MUSIC.id } == false) {
                        menuItems += OverflowMenuItemState.ExportAppleMusic
                    }
                }.toImmutableList()
        }
        .stateInDefault(viewModelScope, getDefaultOverflowMenuItems())
    private val selectedPlaylistsIdsFlow = MutableStateFlow<List<PlaylistId>>(emptyList())

    private val accountSettingsStateFlow = accountUtil.accountSettingsStateFlow()
        .stateInDefault(viewModelScope, AccountUtil.AccountSettingsState())

    private val showPromptToCreateAccountFlow = settingsRepository.getPromptUserToSignInFlow()
        .stateInDefault(viewModelScope, null)

    init {
        settingsRepository.languageFlow
            .onEach {
                // A regeneration update is scheduled only when the emitted language differs from
                // the one the repository currently returns.
                if (it != settingsRepository.getLanguage()) {
                    workScheduler.scheduleGeneratePlaylists(GeneratePlaylistWorker.Action.UPDATE)
                }
            }
            .launchIn(viewModelScope)
    }

    val uiState = PlayListUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        isAddToPlaylistModeFlow = isAddToPlaylistModeFlow,
        isPreparingSongList = isPreparingSongList,
        addOrCopyToPlaylistFlow = addOrCopyToPlaylistFlow,
        overflowMenuItemsFlow = overflowMenuItemsFlow,
        accountSettingsStateFlow = accountSettingsStateFlow,
        playlistItemsFlow = playlistItemsFlow,
        isPlaylistsEmptyFlow = playlistItemsFlow.map { it.isNullOrEmpty() }.stateInDefault(viewModelScope, null),
        isEditModeEnabledFlow = isEditModeEnabledFlow,
        selectedPlaylistsIdsFlow = selectedPlaylistsIdsFlow,
        searchQueryFlow = searchQueryFlow,
        showSignInFlow = showSignInFlow,
        isRefreshingFlow = isRefreshingFlow,
        onDismissSignIn = { showSignInFlow.value = false },
        onSuccessfulSignIn = { accountUtil.onSuccessfulSignIn() },
        onRemovePlaylistTemporary = ::onRemovePlaylistTemporary,
        onRemovePlaylistWithoutConfirmation = ::onRemovePlaylistWithoutConfirmation,
        onCancelPlaylistRemoval = ::onCancelPlaylistRemoval,
        onAddNewPlaylist = ::onAddNewPlaylist,
        onPlayListClicked = ::onPlayListClicked,
        onToggleEditMode = ::onToggleEditMode,
        onItemsOrderChanged = ::onItemsOrderChanged,
        onUpdateListOrder = ::onUpdateListOrder,
        onRemoveSelectedPlaylists = ::onRemoveSelectedPlaylists,
        onTogglePlaylistItem = ::onTogglePlaylistItem,
        onToggleAllPlaylists = ::onToggleAllPlaylists,
        onSearchQueryChange = ::onSearchQueryChange,
        onRefresh = ::onRefresh,
        onSync = ::onSync,
        showPromptToCreateAccountFlow = showPromptToCreateAccountFlow,
        onSignIn = ::onSignIn,
        onDismissNewFeatureScreen = ::onDismissNewFeatureScreen,
        toggleFullScreen = ::toggleFullScreen,
    )

    override fun onResume() {
        // Shared playlists are checked only while a network connection is available, and each
        // resume starts a new check.
        if (networkUtil.isConnected()) {
            viewModelScope.launch {
                checkUpdateSharedPlaylists()
            }
        }
        analytics.logScreen("Playlists")
    }

    /**
     * Leaving the screen makes any pending swipe removals permanent. Removals that were not undone
     * by then are deleted.
     */
    override fun onPause() {
        if (temporaryExcludedPlaylistsFlow.value.isNotEmpty()) {
            (temporaryExcludedPlaylistsFlow.value).forEach { playlistWithPlaylistItems ->
                onRemovePlaylistWithoutConfirmation(playlistWithPlaylistItems)
            }
        }
    }

    override fun onStop() {
        // Full-screen mode is turned off whenever the screen stops, so it does not carry over to
        // the next visit.
        settingsRepository.setFullScreenEnabledAsync(false)
    }

    /**
     * Replaces every playlist shared with the user whose remote copy is newer than the local one.
     */
    private suspend fun checkUpdateSharedPlaylists() {
        // The empty query reads every playlist, so the shared-playlist check ignores the current
        // search text.
        val playlists = playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first()
        for (playlistWithPlaylistItems in playlists) {
            if (playlistWithPlaylistItems.playlist.sharedStatus != ShareStatusType.SHARED_WITH_ME) continue

            val sharedKey = playlistWithPlaylistItems.playlist.sharedKey
            val playlistDto = playlistShare.getSharedPlaylistPreview(sharedKey)
            // Only newer remote copies replace the local one, and never when the local playlist is
            // trashed. The local playlist is deleted before the replacement is built from the
            // preview.
            if (playlistDto != null &&
                playlistDto.timestamp.isAfter(playlistWithPlaylistItems.playlist.lastModified) &&
                playlistWithPlaylistItems.playlist.status != AnnotationStatusType.TRASHED
            ) {
                isPreparingSongList.value = true
                playlistRepository.deletePlaylist(playlistWithPlaylistItems.playlist.id)
                val newPlaylistWithPlaylistItems = playlistShareProcessor.createPlaylistWithPlaylistItems(playlistDto)
                if (newPlaylistWithPlaylistItems != null) {
                    playlistShareProcessor.addSharedPlaylist(newPlaylistWithPlaylistItems, sharedKey)
                }
                isPreparingSongList.value = false
            }
        }
    }

    private fun onAddNewPlaylist() {
        // Route fields are checked in a fixed order: publication first, then source playlist, then
        // the document fields.
        if (playListsRoute.publicationId != null) {
            navigate(
                CreatePlaylistRoute(
                    locale = playListsRoute.locale,
                    publicationId = playListsRoute.publicationId,
                    isAddToPlaylistMode = isAddToPlaylistModeFlow.value,
                ),
                false,
            )
            return
        }
        if (playListsRoute.sourcePlayListId != null) {
            navigate(
                CreatePlaylistRoute(
                    sourcePlayListId = playListsRoute.sourcePlayListId,
                    isAddToPlaylistMode = isAddToPlaylistModeFlow.value,
                ),
                false,
            )
            return
        }
        navigate(
            CreatePlaylistRoute(
                documentId = playListsRoute.documentId,
                locale = playListsRoute.locale,
                mediaType = playListsRoute.mediaType,
                isAddToPlaylistMode = isAddToPlaylistModeFlow.value,
            ),
            false,
        )
    }

    private fun onPlayListClicked(playlistId: PlaylistId) = viewModelScope.launch {
        // The add-to-playlist check must come first: whenever all five route fields for add mode
        // are set, the copy flag is also true, so swapping the branches would send every add
        // through the copy path.
        when {
            isAddToPlaylistModeFlow.value -> {
                // Kotlin's split never returns an empty list. An empty id string yields one empty
                // id.
                addSongToPlaylistUseCase(
                    publicationId = playListsRoute.publicationId,
                    categoryId = playListsRoute.categoryId,
                    trackNumber = playListsRoute.trackNumber,
                    songId = playListsRoute.songId,
                    sourcePlayListId = playListsRoute.sourcePlayListId,
                    sourcePlaylistItemIds = playListsRoute.sourcePlaylistItemIds.split(","),
                    playlistId = playlistId,
                )

                // Automatically sync the playlist
                val playlist = playlistRepository.getPlaylist(playlistId)
                // The target playlist is synced before popping, so the sync finishes before this
                // screen closes.
                playlistSync.syncPlaylist(playlist)

                onPop()
            }

            addOrCopyToPlaylistFlow.value -> {
                copyToPlaylistUseCase(
                    newPlaylistId = playlistId,
                    sourcePlaylistId = playListsRoute.sourcePlayListId,
                    sourcePlaylistItemIds = playListsRoute.sourcePlaylistItemIds.split(","),
                    sourceDocumentId = playListsRoute.documentId,
                    sourceLocale = playListsRoute.locale,
                    sourceTrackNumber = playListsRoute.trackNumber,
                    sourceMediaType = playListsRoute.mediaType,
                    sourcePublicationId = playListsRoute.publicationId,
                    sourceCategoryId = playListsRoute.categoryId,
                    sourceSongId = playListsRoute.songId,
                )

                // Automatically sync the playlist
                val playlist = playlistRepository.getPlaylist(playlistId)
                playlistSync.syncPlaylist(playlist)

                onPop()
            }

            else -> onNavigateToPlaylistDetailsScreen(playlistId = playlistId)
        }
    }

    private fun onToggleEditMode() {
        // Leaving edit mode with a selection asks before deleting. Confirming deletes the
        // selection and exits edit mode. Dismissing clears the selection and exits edit mode
        // without deleting.
        if (isEditModeEnabledFlow.value && selectedPlaylistsIdsFlow.value.isNotEmpty()) {
            dialogUiStateFlow.showMessageDialog(
                title = { stringResource(R.string.playlists_delete_selected_title) },
                text = { stringResource(R.string.playlists_delete_selected_message) },
                confirmButtonText = { stringResource(R.string.delete) },
                dismissButtonText = { stringResource(R.string.cancel) },
                onConfirm = { onRemoveSelectedPlaylists() },
                onDismiss = {
                    selectedPlaylistsIdsFlow.value = emptyList()
                    setEditModeEnabled(false)
                },
            )
            return
        }
        setEditModeEnabled(!isEditModeEnabledFlow.value)
    }

    private fun setEditModeEnabled(value: Boolean) {
        isEditModeEnabledFlow.value = value
    }

    /**
     * Only the playlist now at index `to` is written, and its sortOrder becomes its current
     * 0-based index. For example, to = 2 gives that playlist sortOrder 2. An index outside the
     * loaded list throws.
     */
    fun onItemsOrderChanged(from: Int, to: Int) {
        viewModelScope.launch {
            if (!accountUtil.isSignedIn()) return@launch

            // A null list means nothing is loaded or there are no playlists, so there is nothing
            // to reorder.
            val playlistItems = playlistItemsFlow.first() ?: return@launch
            val toItem = playlistItems[to]

            playlistItems.mapIndexed { index, playlistWithPlaylistItems ->
                playlistWithPlaylistItems.playlist
                    .takeIf { playlist -> playlist.id == toItem.playlist.id }
                    ?.copy(sortOrder = index)
            }
                .filterNotNull()
                .let {
                    playlistRepository.updatePlaylists(it)
                }
        }
    }

    fun onUpdateListOrder(list: List<PlaylistWithPlaylistItems>?) {
        viewModelScope.launch {
            if (!accountUtil.isSignedIn()) return@launch

            // Sort orders here are 1-based: the first item gets 1 and the third gets 3. A null
            // list writes nothing.
            list?.forEachIndexed { index, (playlist) ->
                val sortOrder: Int = index + 1
                playlistRepository.updatePlaylist(playlist.copy(sortOrder = sortOrder))
            }
        }
    }

    private fun onRemoveSelectedPlaylists() {
        viewModelScope.launch {
            isPreparingSongList.value = true
            try {

                val selectedPlaylistsIds = selectedPlaylistsIdsFlow.value
                // Only selected playlists that are still in the visible list are deleted. Ones
                // hidden by the search or by a pending removal stay.
                val selectedPlaylistItemsList = playlistItemsFlow.first().takeUnless { it.isNullOrEmpty() }
                    ?.filter {
                        it.playlist.id in selectedPlaylistsIds
                    }
                selectedPlaylistItemsList?.forEach { playlistWithPlaylistItems ->
                    playlistRepository.deletePlaylist(playlistWithPlaylistItems.playlist.id)
                }
                setEditModeEnabled(false)
                selectedPlaylistsIdsFlow.value = listOf()

            } finally {
                // The progress flag is cleared even if a delete throws. The selection and edit
                // mode are reset only after a successful run.
                isPreparingSongList.value = false
            }
        }
    }

    private fun onRemovePlaylistTemporary(playlist: PlaylistWithPlaylistItems) {
        // The playlist is only hidden. Undo removes it from this list, and the real delete happens
        // on confirmation or on pause.
        temporaryExcludedPlaylistsFlow.update { it + playlist }
    }

    private fun onRemovePlaylistWithoutConfirmation(playlist: PlaylistWithPlaylistItems) {
        viewModelScope.launch {
            // The playlist leaves the pending list first. A shared playlist goes through
            // shared-playlist processing before its local row is deleted.
            temporaryExcludedPlaylistsFlow.update { it - playlist }
            if (playlistShare.isSharedPlaylist(playlist)) {
                playlistShareProcessor.processDeletedSharedPlaylist(playlist)
            }
            playlistRepository.deletePlaylist(playlist.playlist.id)
        }
    }

    private fun onCancelPlaylistRemoval(playlist: PlaylistWithPlaylistItems) {
        temporaryExcludedPlaylistsFlow.update { it - playlist }
    }

    private fun onTogglePlaylistItem(playlistItem: PlaylistWithPlaylistItems) {
        selectedPlaylistsIdsFlow.update {
            val playlistId = playlistItem.playlist.id
            if (playlistId in it) {
                it - playlistId
            } else {
                it + playlistId
            }
        }
    }

    private fun onToggleAllPlaylists() {
        val selectedPlaylistsIds = selectedPlaylistsIdsFlow.value
        val playlistItems = playlistItemsFlow.value ?: emptyList()
        // Only the counts are compared. With 3 visible playlists and 3 selected ids, this clears
        // the selection; with 2 selected, it selects all 3 visible ids.
        if (selectedPlaylistsIds.size == playlistItems.size) {
            selectedPlaylistsIdsFlow.update { emptyList() }
        } else {
            selectedPlaylistsIdsFlow.update { playlistItems.map { it.playlist.id } }
        }
    }

    private fun onSearchQueryChange(query: String) {
        searchQueryFlow.value = query
    }

    private fun onSync() {
        // With cloud saving on, sync is scheduled at once. Otherwise the user is asked, and only a
        // yes schedules it, marked as user-initiated.
        if (accountSettingsStateFlow.value.savePlaylistDataToCloud) {
            viewModelScope.launch {
                workScheduler.scheduleSyncPlaylistsAsync()
            }
        } else {
            showDialog(AppDialog.SyncAccountDialog(yesAction = {
                viewModelScope.launch {
                    workScheduler.scheduleSyncPlaylistsAsync(fromUser = true)
                }
            }))
        }
    }

    private fun onRefresh() {
        viewModelScope.launch {
            isRefreshingFlow.value = true
            try {
                // Refreshing only shows the indicator for two seconds. The finally block clears it
                // even if the coroutine is cancelled.
                delay(2000L)
            } finally {
                isRefreshingFlow.value = false
            }
        }
    }

    private fun onDismissNewFeatureScreen() {
        settingsRepository.setFullScreenEnabledAsync(false)
        // Dismissing the new-feature screen also stops future sign-in prompts.
        settingsRepository.setPromptUserToSignInAsync(false)
    }

    private fun toggleFullScreen(enabled: Boolean) = settingsRepository.setFullScreenEnabledAsync(enabled)

    private fun onSignIn() = viewModelScope.launch {
        accountUtil.onSignIn()
        // Sync is scheduled only after onSignIn returns.
        workScheduler.scheduleSyncPlaylistsAsync()
    }
}
