/*
 * Renders one cell of the playlist grid: it takes the entry at the given index, wraps it in a
 * draggable item tied to the shared drag-drop state, and builds a swipe item for it. The captured
 * state holders, coroutine scope, snackbar host, context and callbacks are passed unchanged to
 * PlaylistGridSwipeItem, which is then invoked with the drag flag.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.DraggableGridItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

internal class PlaylistGridItemContentLambda(
    private val items: List<*>,
    private val gridDragDropState: GridDragDropState,
    private val uiState: PlaylistSongsUiState,
    private val excludedItems: State<List<PlaylistItem>>,
    private val localCoroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onClickChangePosition: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
    private val itemsNotInCatalog: State<List<PlaylistItem>>,
) {
    @Composable
    operator fun invoke(p1: LazyGridItemScope, p2: Int) {
        // Every element must be a PlaylistItem and p2 must lie within items, otherwise this line
        // throws (cast or index error).
        val item = items[p2] as PlaylistItem

        // Passing p2 as the index keeps the drag state's positions aligned with list order; the
        // isDragging flag supplied here becomes enableFab, so the floating action is enabled only
        // while this cell is dragged.
        DraggableGridItem(gridDragDropState = gridDragDropState, index = p2) { isDragging ->
            PlaylistGridSwipeItem(
                uiState = uiState,
                playlistItem = item,
                excludedItems = excludedItems,
                localCoroutineScope = localCoroutineScope,
                snackbarHostState = snackbarHostState,
                context = context,
                onClickChangePosition = onClickChangePosition,
                gridDragDropState = gridDragDropState,
                onDragEnd = onDragEnd,
                itemsNotInCatalog = itemsNotInCatalog,
            )(enableFab = isDragging)
        }
    }
}
