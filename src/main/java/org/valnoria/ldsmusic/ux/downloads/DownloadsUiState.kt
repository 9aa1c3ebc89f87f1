package org.valnoria.ldsmusic.ux.downloads

import androidx.media3.common.MediaItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState

/**
 * Holds the downloads screen's state as read-only StateFlows plus event callbacks, all with
 * defaults. A default-built instance never changes state, because nothing here writes to its
 * MutableStateFlows. It starts with an empty list, no dialog, the empty state shown, the song list
 * marked as preparing and usedSpace at 0.5. Every callback is a no-op. equals() and copy() work on
 * flow and lambda references, not on current values, so a copy shares the same flows.
 */
data class DownloadsUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState?> = MutableStateFlow(null),
    val downloadsFlow: StateFlow<List<DownloadItem>> = MutableStateFlow(emptyList()),
    val downloadsSnapshotFlow: StateFlow<List<DownloadItem>?> = MutableStateFlow(null),
    val audioDownloadsFlowSnapshot: StateFlow<List<DownloadItem>?> = MutableStateFlow(null),
    val temporaryExcludedDownloadsFlow: StateFlow<List<DownloadId>> = MutableStateFlow(emptyList()),
    val overflowMenuItemsFlow: StateFlow<List<OverflowMenuItemUiState>> = MutableStateFlow(emptyList()),
    val isPlayDropdownMenuVisibleFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val usedSpaceFlow: StateFlow<Float> = MutableStateFlow(0.5f),
    val isEditModeEnabledFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val selectedDownloadsIdsFlow: StateFlow<List<DownloadId>> = MutableStateFlow(emptyList()),
    val showEmptyStateFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val searchQueryFlow: StateFlow<String> = MutableStateFlow(""),
    val isPreparingSongsToPlayFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val isPreparingSongListFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val isPlayingFlow: StateFlow<Boolean> = MutableStateFlow(false),
    val currentMediaItemFlow: StateFlow<MediaItem?> = MutableStateFlow(null),

    val onPlaySong: (song: Song) -> Unit = {},
    val onViewSongDetails: (song: Song) -> Unit = {},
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
    val onItemsOrderChanged: (selectedDownloadsIdsFlow: ImmutableList<DownloadId>, downloadsFlow: ImmutableList<DownloadItem>) -> Unit = { _, _ -> },
    val onUpdateListOrder: (downloadIds: ImmutableList<DownloadId>) -> Unit = {},
    val onSearchQueryChanged: (query: String?) -> Unit = {},
    val onSetCurrentlyPlayingSessionId: () -> Unit = {},
    val getCurrentlyPlayingSessionId: StateFlow<String> = MutableStateFlow(""),
    val chipsRowUiState: ChipsRowUiState = ChipsRowUiState(),

    val onShowUnavailableDialog: () -> Unit = {},
)
