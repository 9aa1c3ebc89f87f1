/*
 * Gathers the state and user-action callbacks of a downloads screen into one immutable holder.
 * Each piece of state is a read-only StateFlow that the screen can collect, and each action is a
 * function supplied by whoever builds the holder. Every parameter has a default, so an instance
 * built with no arguments has flows fixed at their starting values and callbacks that do nothing.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.media3.common.MediaItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * Each default flow is a fresh MutableStateFlow exposed only as a StateFlow, so no code keeps a
 * mutable reference and its value stays at the initial one; for example, showEmptyStateFlow and
 * isPreparingSongListFlow both stay true. The download list flow and its two snapshot flows accept
 * null as a value distinct from an empty list: downloadsFlow starts as an empty list, while both
 * snapshot flows start as null. The generated equals compares the flow and lambda objects
 * themselves, not their current values.
 */
data class DownloadsUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?> = MutableStateFlow(null),
    val downloadsFlow: StateFlow<List<DownloadItem>?> = MutableStateFlow(emptyList()),
    val downloadsSnapshotFlow: StateFlow<List<DownloadItem>?> = MutableStateFlow(null),
    val audioDownloadsFlowSnapshot: StateFlow<List<DownloadItem>?> = MutableStateFlow(null),
    val temporaryExcludedDownloadsFlow: StateFlow<List<DownloadItem>> = MutableStateFlow(emptyList()),
    val overflowMenuItemsFlow: StateFlow<List<AppBarMenuItem>> = MutableStateFlow(emptyList()),
    val isPlayDropdownMenuVisibleFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val usedSpaceFlow: StateFlow<Float> = MutableStateFlow(0.5f),
    val isEditModeEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val selectedDownloadsIdsFlow: StateFlow<List<String>> = MutableStateFlow(emptyList()),
    val showEmptyStateFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val searchQueryFlow: StateFlow<String> = MutableStateFlow(""),
    val isPreparingSongsToPlayFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val isPreparingSongListFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val currentMediaItemFlow: StateFlow<MediaItem?> = MutableStateFlow(null),

    val onPlaySong: (song: DownloadItem) -> Unit = {},
    val onViewSongDetails: (song: DownloadItem) -> Unit = {},
    val onRemoveDownload: (downloadItem: DownloadItem) -> Unit = {},
    val onRemoveDownloadTemporary: (downloadItem: DownloadItem) -> Unit = {},
    val onRemoveDownloadWithoutConfirmation: (downloadItem: DownloadItem) -> Unit = {},
    val onCancelDownloadRemoval: (songId: DownloadItem) -> Unit = {},
    val onChangePlayDropdownMenuVisibility: (isVisible: Boolean) -> Unit = {},
    val onPlayAllDownloads: () -> Unit = {},
    val onSearch: () -> Unit = {},
    val onShuffleAllDownloads: () -> Unit = {},
    val onPausePlay: () -> Unit = {},
    val onToggleEditMode: () -> Unit = {},
    val onRemoveSelectedDownloads: () -> Unit = {},
    val onToggleDownloadItem: (downloadItem: DownloadItem) -> Unit = {},
    val onToggleAllDownloads: () -> Unit = {},
    val onItemsOrderChanged: (fromIndex: Int, toIndex: Int) -> Unit = { _, _ -> },
    val onUpdateListOrder: (downloadItems: List<DownloadItem>) -> Unit = {},
    val onSearchQueryChanged: (query: String) -> Unit = {},
    val onSetCurrentlyPlayingSessionId: () -> Unit = {},
    val getCurrentlyPlayingSessionId: StateFlow<String> = MutableStateFlow(""),
    val chipsRowUiState: ChipsRowUiState = ChipsRowUiState(),

    val onShowUnavailableDialog: () -> Unit = {},
)
