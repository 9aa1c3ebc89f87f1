/*
 * Renders one cell of a draggable downloads grid. It is invoked with the grid item scope and a
 * position, looks up the item at that position, and wraps the item's content in a
 * DraggableGridItem bound to the shared drag-drop state. All screen state is captured at
 * construction and passed unchanged to DownloadsDraggableItem.
 */
package org.valnoria.ldsmusic.ux.downloads

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.ui.draggable.DraggableGridItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import androidx.compose.material3.SnackbarHostState

internal class DownloadsGridItemLambda(
    private val items: List<DownloadItem>,
    private val gridDragDropState: GridDragDropState,
    private val isPlaying: State<Boolean>,
    private val currentMediaItem: State<MediaItem?>,
    private val uiState: DownloadsUiState,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val localCoroutineScope: CoroutineScope,
    private val excludedItems: State<List<DownloadItem>>,
    private val downloadItems: SnapshotStateList<DownloadItem>,
    private val onDragEnd: () -> Unit,
    private val isEditModeEnabled: State<Boolean>,
    private val selectedDownloadsIds: State<List<String>>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // The index must fall within items; an out-of-range index throws before anything is drawn.
        val item = items[index]
        DraggableGridItem(
            gridDragDropState = gridDragDropState,
            idx = index,
            key = null,
        ) {
            // The same index goes to both the drag wrapper and the item content, so both refer to
            // one grid position.
            DownloadsDraggableItem(scope, item, isPlaying, currentMediaItem, uiState, context, snackbarHostState, localCoroutineScope, excludedItems, index, downloadItems, gridDragDropState, onDragEnd, isEditModeEnabled, selectedDownloadsIds)
        }
    }
}
