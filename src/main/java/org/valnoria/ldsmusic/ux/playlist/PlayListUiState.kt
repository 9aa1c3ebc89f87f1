/*
 * Bundles the state and event callbacks for a playlist list screen into one immutable value: each
 * piece of state is a read-only StateFlow for the UI to collect, and each user action is a lambda
 * supplied by whoever builds the state. Every parameter has a default, either a MutableStateFlow
 * with an empty, false or null starting value or a no-op lambda, so a caller can fill in only what
 * it needs. equals and hashCode are written out by hand over all 35 constructor properties,
 * including the private onRemovePlaylist, and the two must stay in step.
 */
package org.valnoria.ldsmusic.ux.playlist

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.auth.AccountUtil
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Default values are evaluated on each constructor call, so two instances built with defaults hold
 * distinct MutableStateFlow objects. onRemovePlaylist is private: outside code can pass it in but
 * cannot call it through this class, yet it still takes part in equality and hashing.
 */
data class PlayListUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?> = MutableStateFlow(null),
    val isAddToPlaylistModeFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val isPreparingList: StateFlow<Boolean> = MutableStateFlow(false),
    val addOrCopyToPlaylistFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val overflowMenuItemsFlow: StateFlow<List<AppBarMenuItem>> = MutableStateFlow(emptyList()),

    val accountSettingsStateFlow: StateFlow<AccountUtil.AccountSettingsState> = MutableStateFlow(AccountUtil.AccountSettingsState()),

    val playLists: StateFlow<List<PlaylistWithPlaylistItems>?> = MutableStateFlow(null),
    val playListsSnapshotFlow: StateFlow<List<PlaylistWithPlaylistItems>?> = MutableStateFlow(null),
    val isEditModeEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val selectedPlaylistsIdsFlow: StateFlow<List<PlaylistId>> = MutableStateFlow(emptyList()),
    val searchQueryFlow: StateFlow<String> = MutableStateFlow(""),
    val showSignInFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val isRefreshingFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val onSignInReset: () -> Unit = {},
    val onSignInSuccessful: () -> Unit = {},

    val temporaryExcludedPlaylistsFlow: StateFlow<List<PlaylistWithPlaylistItems>> = MutableStateFlow(emptyList()),
    val onRemovePlaylistTemporary: (PlaylistWithPlaylistItems) -> Unit = {},
    val onRemovePlaylistWithoutConfirmation: (PlaylistWithPlaylistItems) -> Unit = {},
    val onCancelPlaylistRemoval: (PlaylistWithPlaylistItems) -> Unit = {},
    val onAddNewList: () -> Unit = {},
    val onPlayListClicked: (PlaylistId) -> Unit = { },
    val onToggleEditMode: () -> Unit = {},
    val onItemsOrderChanged: (Int, Int) -> Unit = { _, _ -> },
    val onUpdateListOrder: (List<PlaylistWithPlaylistItems>) -> Unit = { _ -> },
    val onRemoveSelectedPlaylists: () -> Unit = {},

    private val onRemovePlaylist: (PlaylistId) -> Unit = {},
    val onTogglePlaylistItem: (PlaylistWithPlaylistItems) -> Unit = {},
    val onToggleAllPlaylists: () -> Unit = {},
    val onSearchChange: (String) -> Unit = {},
    val onRefresh: () -> Unit = {},
    val onSync: () -> Unit = {},
    val onSignInClicked: () -> Unit = {},
    val showPromptToCreateAccountFlow: StateFlow<Boolean?> = MutableStateFlow(null),
    val onDismissNewFeatureScreen: () -> Unit = {},
    val onToggleFullScreen: (Boolean) -> Unit = { _ -> },
) {

    // Returns true at once for the same instance; otherwise two states are equal only when every
    // property, flows and callbacks alike, is equal under its own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayListUiState) return false
        // Flows are compared as objects with ==, without reading their current value, so a state
        // that wraps new flow or lambda instances can count as different even when the values
        // shown are identical. Plain Kotlin lambdas compare by identity, so the same lambda object
        // must be passed for a callback to match.
        return dialogUiStateFlow == other.dialogUiStateFlow &&
                isAddToPlaylistModeFlow == other.isAddToPlaylistModeFlow &&
                isPreparingList == other.isPreparingList &&
                addOrCopyToPlaylistFlow == other.addOrCopyToPlaylistFlow &&
                overflowMenuItemsFlow == other.overflowMenuItemsFlow &&
                accountSettingsStateFlow == other.accountSettingsStateFlow &&
                playLists == other.playLists &&
                playListsSnapshotFlow == other.playListsSnapshotFlow &&
                isEditModeEnabledFlow == other.isEditModeEnabledFlow &&
                selectedPlaylistsIdsFlow == other.selectedPlaylistsIdsFlow &&
                searchQueryFlow == other.searchQueryFlow &&
                showSignInFlow == other.showSignInFlow &&
                isRefreshingFlow == other.isRefreshingFlow &&
                onSignInReset == other.onSignInReset &&
                onSignInSuccessful == other.onSignInSuccessful &&
                temporaryExcludedPlaylistsFlow == other.temporaryExcludedPlaylistsFlow &&
                onRemovePlaylistTemporary == other.onRemovePlaylistTemporary &&
                onRemovePlaylistWithoutConfirmation == other.onRemovePlaylistWithoutConfirmation &&
                onCancelPlaylistRemoval == other.onCancelPlaylistRemoval &&
                onAddNewList == other.onAddNewList &&
                onPlayListClicked == other.onPlayListClicked &&
                onToggleEditMode == other.onToggleEditMode &&
                onItemsOrderChanged == other.onItemsOrderChanged &&
                onUpdateListOrder == other.onUpdateListOrder &&
                onRemoveSelectedPlaylists == other.onRemoveSelectedPlaylists &&
                onRemovePlaylist == other.onRemovePlaylist &&
                onTogglePlaylistItem == other.onTogglePlaylistItem &&
                onToggleAllPlaylists == other.onToggleAllPlaylists &&
                onSearchChange == other.onSearchChange &&
                onRefresh == other.onRefresh &&
                onSync == other.onSync &&
                onSignInClicked == other.onSignInClicked &&
                showPromptToCreateAccountFlow == other.showPromptToCreateAccountFlow &&
                onDismissNewFeatureScreen == other.onDismissNewFeatureScreen &&
                onToggleFullScreen == other.onToggleFullScreen
    }

    // Covers the same properties, in the same order, as equals, so any two states that equals
    // accepts produce the same hash.
    override fun hashCode(): Int {
        // Seeded with the first property's hash. No null check is needed because every property
        // type is itself non-null, even where the flow may hold a null value.
        var result = dialogUiStateFlow.hashCode()
        // Each step multiplies the running result by 31 and adds the next hash, so property order
        // affects the outcome: first and second hashes of 2 and 5 give 31*2+5 = 67, while 5 and 2
        // give 157. Int arithmetic wraps silently on overflow, which only scrambles the hash
        // further.
        result = 31 * result + isAddToPlaylistModeFlow.hashCode()
        result = 31 * result + isPreparingList.hashCode()
        result = 31 * result + addOrCopyToPlaylistFlow.hashCode()
        result = 31 * result + overflowMenuItemsFlow.hashCode()
        result = 31 * result + accountSettingsStateFlow.hashCode()
        result = 31 * result + playLists.hashCode()
        result = 31 * result + playListsSnapshotFlow.hashCode()
        result = 31 * result + isEditModeEnabledFlow.hashCode()
        result = 31 * result + selectedPlaylistsIdsFlow.hashCode()
        result = 31 * result + searchQueryFlow.hashCode()
        result = 31 * result + showSignInFlow.hashCode()
        result = 31 * result + isRefreshingFlow.hashCode()
        result = 31 * result + onSignInReset.hashCode()
        result = 31 * result + onSignInSuccessful.hashCode()
        result = 31 * result + temporaryExcludedPlaylistsFlow.hashCode()
        result = 31 * result + onRemovePlaylistTemporary.hashCode()
        result = 31 * result + onRemovePlaylistWithoutConfirmation.hashCode()
        result = 31 * result + onCancelPlaylistRemoval.hashCode()
        result = 31 * result + onAddNewList.hashCode()
        result = 31 * result + onPlayListClicked.hashCode()
        result = 31 * result + onToggleEditMode.hashCode()
        result = 31 * result + onItemsOrderChanged.hashCode()
        result = 31 * result + onUpdateListOrder.hashCode()
        result = 31 * result + onRemoveSelectedPlaylists.hashCode()
        // The private callback is hashed here too, matching its clause in equals, so changing only
        // that lambda changes the hash.
        result = 31 * result + onRemovePlaylist.hashCode()
        result = 31 * result + onTogglePlaylistItem.hashCode()
        result = 31 * result + onToggleAllPlaylists.hashCode()
        result = 31 * result + onSearchChange.hashCode()
        result = 31 * result + onRefresh.hashCode()
        result = 31 * result + onSync.hashCode()
        result = 31 * result + onSignInClicked.hashCode()
        result = 31 * result + showPromptToCreateAccountFlow.hashCode()
        result = 31 * result + onDismissNewFeatureScreen.hashCode()
        // Final term. A property added to the constructor needs a line here and a matching clause
        // in equals, or equal states could hash differently.
        result = 31 * result + onToggleFullScreen.hashCode()
        return result
    }
}
