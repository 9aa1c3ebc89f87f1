/*
 * Renders one download as a grid cell by passing it to SwipeToRemoveDownloadItem along with
 * animation springs and callbacks that forward play, details, removal, selection and reorder
 * events to DownloadsUiState. The play, current-item, edit-mode, selection and exclusion values
 * come in as Compose State and are read here, so the cell recomposes when they change. Reorder
 * moves and swipe removals are filtered before they reach the state holder.
 */
package org.valnoria.ldsmusic.ux.downloads

import android.content.Context
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

/**
 * Must run inside a lazy grid item, because with(scope) supplies the LazyGridItemScope that
 * Modifier.animateItem needs.
 */
@Composable
private fun DownloadItemContent(
    scope: LazyGridItemScope,
    isDragged: Boolean,
    downloadItem: DownloadItem,
    isPlaying: State<Boolean>,
    currentMediaItem: State<MediaItem?>,
    uiState: DownloadsUiState,
    context: Context,
    snackbarHostState: SnackbarHostState,
    localCoroutineScope: CoroutineScope,
    excludedItems: State<List<DownloadItem>>,
    index: Int,
    downloadItems: List<DownloadItem>,
    gridDragDropState: GridDragDropState,
    onDragEnd: () -> Unit,
    isEditModeEnabled: State<Boolean>,
    selectedDownloadsIds: State<List<String>>,
) = with(scope) {
    // All three springs use medium-low stiffness, and placement counts as settled once it is
    // within one pixel on each axis.
    SwipeToRemoveDownloadItem(
        modifier = Modifier.animateItem(
            fadeInSpec = spring(stiffness = Spring.StiffnessMediumLow),
            placementSpec = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset(1, 1)),
            fadeOutSpec = spring(stiffness = Spring.StiffnessMediumLow)
        ),
        downloadItem = downloadItem,
        onPlayClick = { uiState.onPlaySong(downloadItem) },
        onNavigateToSongClick = { uiState.onViewSongDetails(downloadItem) },
        onRemoveClick = { uiState.onRemoveDownload(downloadItem) },
        onSwipeToRemoveClick = {
            if (!excludedItems.value.contains(downloadItem)) {
                // Items already in excludedItems are ignored; otherwise the removal runs in
                // localCoroutineScope with the snackbar host and context, not inline in the
                // callback.
                localCoroutineScope.launch {
                    uiState.onSwipeToRemoveClick(downloadItem, snackbarHostState, context)
                }
            }
        },
        isEditModeEnabled = isEditModeEnabled.value,
        isSelected = selectedDownloadsIds.value.contains(downloadItem.key),
        onSelectedChange = { uiState.onToggleDownloadItem(downloadItem) },
        itemIndex = index,
        onDraggingItemIndexChange = { fromIndex: Int, toIndex: Int ->
            if (toIndex >= 0 && toIndex < downloadItems.size) {
                // Only targets from 0 to downloadItems.size - 1 are forwarded; with 5 items a
                // target of 5 or -1 is dropped, and fromIndex is not checked.
                uiState.onItemsOrderChanged(fromIndex, toIndex)
            }
        },
        isPlaying = isPlaying.value,
        currentMediaItem = currentMediaItem.value,
        currentItemId = downloadItem.key,
        isDragged = isDragged,
        gridDragDropState = gridDragDropState,
        onDragEnd = onDragEnd,
        isInCatalog = downloadItem.isItemInCatalog,
        onNavigateToUnavailableDialog = { uiState.onShowUnavailableDialog() },
    )
}
