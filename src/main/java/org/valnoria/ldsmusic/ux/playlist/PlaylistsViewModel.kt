/*
 * Backs the playlists screen. It reads the navigation route into add and copy mode flags, and
 * builds the visible list from the repository through the search query and a set of playlists
 * hidden while their removal is pending. All of this, with the screen's callbacks, is exposed as
 * one PlayListUiState. The search text feeds flatMapLatest, the result is combined with the hidden
 * playlists and filtered, and the overflow menu and snapshot flows are derived from that list.
 * Lifecycle hooks do the side work: resume refreshes shared playlists when online, pause commits
 * pending removals, and stop turns full screen off.
 */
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
    internal val addSongToPlaylistUseCase: AddSongToPlaylistUseCase,
    private val analytics: Analytics,
    internal val playlistRepository: PlaylistRepository,
    internal val copyToPlaylistUseCase: CopyToPlaylistUseCase,
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository,
    private val accountUtil: AccountUtil,
    internal val workScheduler: WorkScheduler,
    internal val playlistSync: PlaylistSync,
    private val playlistShare: PlaylistShare,
    private val playlistShareProcessor: PlaylistShareProcessor,
    private val networkUtil: NetworkUtil,
) : BaseViewModel() {

    companion object {
        const val RETURN_RESULT_PLAYLIST_ID = "returnResultPlaylistId"
    }

    /**
     * Decoded from the saved state with the route's type map. Its nullable fields decide both mode
     * flags below and which CreatePlaylistRoute onAddNewPlaylist builds.
     */
    val playListsRoute: PlaylistsRoute = savedStateHandle.toRoute<PlaylistsRoute>(PlaylistsRoute.typeMap())

    private val showSignInFlow = MutableStateFlow(false)
    /**
     * Add-to-playlist mode needs all five route fields. For example, a route with only a
     * publicationId leaves this false while addOrCopyToPlaylistFlow is true. Both flags are set
     * once from the route and are not changed in this class.
     */
    private val isAddToPlaylistModeFlow = MutableStateFlow(
        value = playListsRoute.documentId != null
                && playListsRoute.locale != null
                && playListsRoute.sourcePlayListId != null
                && playListsRoute.mediaType != null
                && playListsRoute.publicationId != null
    )
    /**
     * True when any of three sources is present: a publication, a complete document (id, locale
     * and media type), or a source playlist to copy from. A documentId without a mediaType does
     * not count on its own.
     */
    private val addOrCopyToPlaylistFlow = MutableStateFlow(
        value = playListsRoute.publicationId != null
                || (playListsRoute.documentId != null && playListsRoute.locale != null && playListsRoute.mediaType != null)
                || playListsRoute.sourcePlayListId != null
    )

    internal val isRefreshingFlow = MutableStateFlow(false)
    private val searchQueryFlow = MutableStateFlow("")
    /**
     * Busy flag exposed as uiState.isPreparingList. It is raised while shared playlists are
     * replaced and while the selected playlists are removed.
     */
    internal val isPreparingSongList = MutableStateFlow(false)
    /**
     * Playlists swiped away but not yet deleted. They stay hidden from the list until
     * onCancelPlaylistRemoval restores them, or onRemovePlaylistWithoutConfirmation or onPause
     * deletes them.
     */
    private val temporaryExcludedPlaylistsFlow = MutableStateFlow(listOf<PlaylistWithPlaylistItems>())
    /**
     * flatMapLatest drops the previous query's repository flow when the query changes, so results
     * for an older query never replace newer ones. The value is null until the first emission.
     */
    private val playlistsWithPlaylistItemsFlow = searchQueryFlow.flatMapLatest { searchQuery ->
        playlistRepository.getPlaylistsWithPlaylistItemsFlow(searchQuery)
    }.stateInDefault(viewModelScope, null)
    /**
     * An empty filtered list is turned into null, so the UI sees null both before the first load
     * and when nothing matches.
     */
    internal val playlistItemsFlow = combine(playlistsWithPlaylistItemsFlow, temporaryExcludedPlaylistsFlow) { playlistPlaylistItems, temporaryExcludedPlaylistPlaylistItems ->
        PlaylistItemsFilter(this@PlaylistsViewModel)(playlistPlaylistItems, temporaryExcludedPlaylistPlaylistItems)?.toImmutableList()?.takeUnless { it.isEmpty() }
    }.stateInDefault(viewModelScope, null)
    private val isEditModeEnabledFlow = MutableStateFlow(false)
    /**
     * Recomputed whenever the list changes. mapLatest cancels an unfinished computation as soon as
     * a newer list arrives.
     */
    private val overflowMenuItemsFlow = playlistItemsFlow
        .mapLatest { overflowMenuItems() }
        .stateInDefault(viewModelScope, defaultOverflowMenuItems)
    /**
     * Ids of the playlists selected in edit mode. They are toggled one at a time or all at once,
     * and cleared when the delete dialog is dismissed.
     */
    internal val selectedPlaylistsIdsFlow = MutableStateFlow<List<PlaylistId>>(emptyList())

    internal val accountSettingsStateFlow = accountUtil.accountSettingsStateFlow()
        .stateInDefault(viewModelScope, AccountUtil.AccountSettingsState())

    /**
     * Holds null until the setting's first value arrives.
     */
    private val showPromptToCreateAccountFlow = settingsRepository.getPromptUserToSignInFlow()
        .stateInDefault(viewModelScope, null)

    init {
        // Each language emission is passed to updateLocale for as long as viewModelScope lives.
        settingsRepository.languageFlow
            .onEach {
                updateLocale(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Kotlin runs property initializers in declaration order, so this must stay below every flow
     * it references. Placed earlier, it would read those properties before they are set.
     */
    val uiState = PlayListUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        isAddToPlaylistModeFlow = isAddToPlaylistModeFlow,
        isPreparingList = isPreparingSongList,
        addOrCopyToPlaylistFlow = addOrCopyToPlaylistFlow,
        overflowMenuItemsFlow = overflowMenuItemsFlow,
        accountSettingsStateFlow = accountSettingsStateFlow,
        playLists = playlistItemsFlow,
        playListsSnapshotFlow = PlaylistsStateMapFlow(playlistItemsFlow).stateInDefault(viewModelScope, null),
        temporaryExcludedPlaylistsFlow = temporaryExcludedPlaylistsFlow,
        isEditModeEnabledFlow = isEditModeEnabledFlow,
        selectedPlaylistsIdsFlow = selectedPlaylistsIdsFlow,
        searchQueryFlow = searchQueryFlow,
        showSignInFlow = showSignInFlow,
        isRefreshingFlow = isRefreshingFlow,
        onSignInReset = { showSignInFlow.value = false },
        // The account's playlists sync once it is signed in (the sync asked for with the prompt ran signed out)
        onSignInSuccessful = { accountUtil.onSuccessfulSignIn(); workScheduler.scheduleSyncPlaylistsAsync(fromUser = true) },
        onRemovePlaylistTemporary = ::onRemovePlaylistTemporary,
        onRemovePlaylistWithoutConfirmation = ::onRemovePlaylistWithoutConfirmation,
        onCancelPlaylistRemoval = ::onCancelPlaylistRemoval,
        onAddNewList = ::onAddNewPlaylist,
        onPlayListClicked = ::onPlayListClicked,
        onToggleEditMode = ::onToggleEditMode,
        onItemsOrderChanged = ::onItemsOrderChanged,
        onUpdateListOrder = ::onUpdateListOrder,
        onRemoveSelectedPlaylists = ::onRemoveSelectedPlaylists,
        onTogglePlaylistItem = ::onTogglePlaylistItem,
        onToggleAllPlaylists = ::onToggleAllPlaylists,
        onSearchChange = ::onSearchQueryChange,
        onRefresh = ::onRefresh,
        onSync = ::onSync,
        showPromptToCreateAccountFlow = showPromptToCreateAccountFlow,
        onSignInClicked = { onSignIn() },
        onDismissNewFeatureScreen = ::onDismissNewFeatureScreen,
        onToggleFullScreen = { toggleFullScreen(it) },
    )

    /**
     * The shared-playlist check runs only if the network reports a connection at resume time. The
     * screen view is logged either way.
     */
    override fun onResume() {
        if (networkUtil.isConnected()) {
            viewModelScope.launch {
                checkUpdateSharedPlaylists()
            }
        }
        analytics.logScreen("Playlists")
    }

    /**
     * Leaving the screen commits every pending swipe removal, so a hidden playlist is deleted
     * rather than restored. The loop walks the list value read here, while each launched removal
     * takes its item out of the flow.
     */
    override fun onPause() {
        if (temporaryExcludedPlaylistsFlow.value.isNotEmpty()) {
            (temporaryExcludedPlaylistsFlow.value).forEach { playlistWithPlaylistItems ->
                onRemovePlaylistWithoutConfirmation(playlistWithPlaylistItems)
            }
        }
    }

    override fun onStop() {
        // Full screen is switched off each time the screen stops.
        settingsRepository.setFullScreenEnabledAsync(false)
    }

    /**
     * Replaces every playlist shared with the user whose remote copy is newer than the local one.
     */
    internal suspend fun checkUpdateSharedPlaylists() {
        // Takes a single snapshot of all playlists, not a live collection. The empty query means
        // the current search text does not narrow it.
        val playlists = playlistRepository.getPlaylistsWithPlaylistItemsFlow("").first()
        for (playlistWithPlaylistItems in playlists) {
            if (playlistWithPlaylistItems.playlist.sharedStatus != ShareStatusType.SHARED_WITH_ME) continue

            // Shared playlists without a key are skipped.
            val sharedKey = playlistWithPlaylistItems.playlist.sharedKey ?: continue
            val playlistDto = playlistShare.getSharedPlaylistPreview(sharedKey.value)
            // Only newer remote copies replace the local one, and never when the local playlist is
            // trashed. The replacement is built from the preview before the local playlist is
            // deleted, so a failed build keeps the local copy.
            if (playlistDto != null &&
                playlistDto.timestamp.isAfter(playlistWithPlaylistItems.playlist.lastModified) &&
                playlistWithPlaylistItems.playlist.status != AnnotationStatusType.TRASHED
            ) {
                // The busy flag goes up for each playlist that qualifies and comes down
                // afterwards, even when the build returns null.
                isPreparingSongList.value = true
                val newPlaylistWithPlaylistItems = playlistShareProcessor.createPlaylistWithPlaylistItems(playlistDto)
                if (newPlaylistWithPlaylistItems != null) {
                    // The old playlist is deleted before the new one is added under the same
                    // shared key, so the two copies never exist side by side.
                    playlistRepository.deletePlaylist(playlistWithPlaylistItems.playlist.id)
                    playlistShareProcessor.addSharedPlaylist(newPlaylistWithPlaylistItems, sharedKey.value)
                }
                isPreparingSongList.value = false
            }
        }
    }

    /**
     * Picks the create route by priority: publicationId first, then sourcePlayListId, else the
     * document fields, which may all be null for a plain new playlist. For example, a route
     * carrying both a publicationId and a sourcePlayListId creates from the publication and
     * ignores the source playlist.
     */
    internal fun onAddNewPlaylist() {
        if (playListsRoute.publicationId != null) {
            navigate(
                CreatePlaylistRoute(
                    locale = playListsRoute.locale,
                    publicationId = playListsRoute.publicationId,
                    isAddingSongToPlaylist = isAddToPlaylistModeFlow.value,
                ),
                false,
            )
            return
        }
        if (playListsRoute.sourcePlayListId != null) {
            navigate(
                CreatePlaylistRoute(
                    sourcePlayListId = playListsRoute.sourcePlayListId,
                    isAddingSongToPlaylist = isAddToPlaylistModeFlow.value,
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
                isAddingSongToPlaylist = isAddToPlaylistModeFlow.value,
            ),
            false,
        )
    }

    internal fun onPlayListClicked(playlistId: PlaylistId) = viewModelScope.launch {
        // Adds or copies into the playlist when the route asks for it, else opens it
        handlePlayListClick(playlistId)
    }

    internal fun onToggleEditMode() {
        // Leaving edit mode with a selection first asks for confirmation. Confirming deletes the
        // selection, while dismissing clears it and leaves edit mode. With nothing selected, the
        // call just toggles edit mode.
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

    internal fun setEditModeEnabled(value: Boolean) {
        isEditModeEnabledFlow.value = value
    }

    /**
     * Each move launches its own coroutine that hands the from and to positions to
     * reorderPlaylists.
     */
    fun onItemsOrderChanged(from: Int, to: Int) {
        viewModelScope.launch {
            reorderPlaylists(from, to)
        }
    }

    fun onUpdateListOrder(list: List<PlaylistWithPlaylistItems>?) {
        viewModelScope.launch {
            // A null list ends the coroutine without touching the order.
            updateListOrder(list ?: return@launch)
        }
    }

    private fun onRemoveSelectedPlaylists() {
        viewModelScope.launch {
            // The busy flag is set before removal, and the finally block lowers it even if removal
            // throws or the coroutine is cancelled.
            isPreparingSongList.value = true
            try {

                // Trashes the selection (deletes those shared with me) so sync sees the deletes
                removeSelectedPlaylistsConfirmed()

            } finally {
                isPreparingSongList.value = false
            }
        }
    }

    private fun onRemovePlaylistTemporary(playlist: PlaylistWithPlaylistItems) {
        // The combine above hides the playlist at once. Adding the same playlist twice stores it
        // twice, and a minus call removes only the first equal entry.
        temporaryExcludedPlaylistsFlow.update { it + playlist }
    }

    private fun onRemovePlaylistWithoutConfirmation(playlist: PlaylistWithPlaylistItems) {
        viewModelScope.launch {
            // The playlist is taken out of the hidden list before it is deleted from the
            // repository.
            temporaryExcludedPlaylistsFlow.update { it - playlist }
            removePlaylistWithoutConfirmation(playlist)
        }
    }

    internal fun onCancelPlaylistRemoval(playlist: PlaylistWithPlaylistItems) {
        temporaryExcludedPlaylistsFlow.update { it - playlist }
    }

    internal fun onTogglePlaylistItem(playlistItem: PlaylistWithPlaylistItems) {
        // Adds the id if it is absent and removes it if present. update applies the change against
        // the current list.
        selectedPlaylistsIdsFlow.update {
            val playlistId = playlistItem.playlist.id
            if (playlistId in it) {
                it - playlistId
            } else {
                it + playlistId
            }
        }
    }

    internal fun onToggleAllPlaylists() {
        val selectedPlaylistsIds = selectedPlaylistsIdsFlow.value
        // A null list is treated as empty. Because all() is true on an empty list, the selection
        // is cleared when no playlists are visible.
        val playlistItems = playlistItemsFlow.value ?: emptyList()
        // When every visible playlist is already selected, this clears the selection; otherwise
        // it selects all visible ids.
        if (playlistItems.all { it.playlist.id in selectedPlaylistsIds }) {
            selectedPlaylistsIdsFlow.update { emptyList() }
        } else {
            selectedPlaylistsIdsFlow.update { playlistItems.map { it.playlist.id } }
        }
    }

    internal fun onSearchQueryChange(query: String) {
        // A new query switches the repository flow through the flatMapLatest above.
        searchQueryFlow.value = query
    }

    internal fun onSync() {
        // Starts syncPlaylists directly, while onRefresh runs refreshPlaylists inside a new
        // coroutine.
        syncPlaylists()
    }

    internal fun onRefresh() {
        viewModelScope.launch {
            refreshPlaylists()
        }
    }

    /**
     * Dismissing the new-feature screen turns off both full screen and the sign-in prompt.
     */
    internal fun onDismissNewFeatureScreen() {
        settingsRepository.setFullScreenEnabledAsync(false)
        settingsRepository.setPromptUserToSignInAsync(false)
    }

    /**
     * Passes the requested state straight to the settings repository.
     */
    internal fun toggleFullScreen(enabled: Boolean) = settingsRepository.setFullScreenEnabledAsync(enabled)

    /**
     * signInPrompt receives a callback that sets showSignInFlow, which the UI observes. The
     * playlist sync is scheduled after signInPrompt returns, without the fromUser flag that
     * onSignInSuccessful passes.
     */
    internal fun onSignIn() = viewModelScope.launch {
        accountUtil.signInPrompt({ showSignInFlow.value = true }, {}, {})
        workScheduler.scheduleSyncPlaylistsAsync()
    }
}
