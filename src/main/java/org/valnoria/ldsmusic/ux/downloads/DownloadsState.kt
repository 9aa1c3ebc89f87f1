/*
 * Bundles everything a downloads screen reads and triggers into one immutable value: read-only
 * state flows that the screen collects, plus callbacks it calls on user actions such as playing,
 * removing, selecting, reordering and searching downloads.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.StateFlow
import org.burnoutcrew.reorderable.ItemPosition
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRowUiState

/**
 * Every callback defaults to a no-op, so a caller can build this with only the flows and the chips
 * row state, and unhandled actions then do nothing. Being a data class, equality compares the flow
 * and lambda instances themselves, not the values the flows currently hold.
 */
data class DownloadsState(
    val dialogUiStateFlow: StateFlow<DownloadsDialogUiState>,
    val downloadsFlow: StateFlow<DataSetState<List<DownloadItem>>>,
    val temporaryExcludedDownloadsFlow: StateFlow<List<DownloadItem>>,
    val overflowMenuItemsFlow: StateFlow<List<PlayableMusicItemOverflowMenuItemUiState>>,
    val isPlayDropdownMenuVisibleFlow: StateFlow<Boolean>,
    val usedSpaceFlow: StateFlow<Pair<Int, Float>>,
    val isEditModeEnabledFlow: StateFlow<Boolean>,
    val selectedDownloadsIdsFlow: StateFlow<PersistentList<DownloadId>>,
    val showEmptyState: StateFlow<Boolean>,
    val searchQuery: StateFlow<String>,
    val isPreparingSongsToPlay: StateFlow<Boolean>,
    val isPreparingSongList: StateFlow<Boolean>,
    val onPlaySong: (DownloadItem) -> Unit = {},
    val onViewSongDetails: (DownloadItem) -> Unit = {},
    val onRemoveDownload: (DownloadItem) -> Unit = {},
    val onRemoveDownloadTemporary: (DownloadItem) -> Unit = {},
    val onRemoveDownloadWithoutConfirmation: (DownloadItem) -> Unit = {},
    val onCancelDownloadRemoval: (DownloadItem) -> Unit = {},
    val onChangePlayDropdownMenuVisibility: (Boolean) -> Unit = {},
    val onPlayAllDownloads: () -> Unit = {},
    val onSearch: () -> Unit = {},
    val onShuffleAllDownloads: () -> Unit = {},
    val onToggleEditMode: () -> Unit = {},
    val onRemoveSelectedDownloads: () -> Unit = {},
    val onToggleDownloadItem: (DownloadItem) -> Unit = {},
    val onToggleAllDownloads: () -> Unit = {},
    val onItemsOrderChanged: (ItemPosition, ItemPosition) -> Unit = { _, _ -> },
    val onSearchQueryChanged: (String) -> Unit = {},
    val chipsRowUiState: ChipsRowUiState,
)
