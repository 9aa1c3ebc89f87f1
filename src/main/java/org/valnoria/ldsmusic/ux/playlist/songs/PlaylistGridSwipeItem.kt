/*
 * Renders one swipe-to-remove playlist row and ties its removal to a snackbar that offers undo. A
 * removal first hides the item through the UI state and then waits on the snackbar. If the
 * snackbar is dismissed, the removal becomes final; if the undo action is used, the item is
 * restored. The row also gets the drag-and-drop state, the position-change and drag-end callbacks,
 * and a flag for whether the item's document is in the catalog.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

class PlaylistGridSwipeItem(
    private val uiState: PlaylistSongsUiState,
    private val playlistItem: PlaylistItem,
    private val excludedItems: State<List<PlaylistItem>>,
    private val localCoroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onClickChangePosition: (Int, Int) -> Unit,
    private val gridDragDropState: GridDragDropState,
    private val onDragEnd: () -> Unit,
    private val itemsNotInCatalog: State<List<PlaylistItem>>,
) {
    @Composable
    operator fun invoke(enableFab: Boolean) {
        // The keys are the State objects, not their values, so the lambda survives recomposition
        // and reads excludedItems.value fresh on each call.
        val removeItem = remember(excludedItems, playlistItem, localCoroutineScope, uiState, snackbarHostState, context) {
            {
                // Items that are already excluded are skipped, so a repeated swipe does not open a
                // second snackbar for the same item.
                if (!excludedItems.value.contains(playlistItem)) {
                    localCoroutineScope.launch {
                        uiState.onRemovePlaylistItemTemporary(playlistItem)
                        when (
                            snackbarHostState.showSnackbar(
                                message = context.getString(R.string.toast_success_playlist_item_deleted, playlistItem.documentTitle.value),
                                actionLabel = context.getString(R.string.action_undo_delete),
                            )
                        ) {
                            // showSnackbar suspends until the snackbar closes; if no undo tap
                            // happens, the temporary removal is committed.
                            SnackbarResult.Dismissed -> uiState.onRemovePlaylistItemWithoutConfirmation(playlistItem)
                            SnackbarResult.ActionPerformed -> uiState.onCancelPlaylistItemRemoval(playlistItem)
                        }
                    }
                }
            }
        }

        val key = playlistItem.key
        // catalogDocumentExists is false only when an item with the same id is in
        // itemsNotInCatalog; parentId is always null here.
        SwipeToRemovePlaylistSongItem(
            parentId = null,
            uiState = uiState,
            playlistItem = playlistItem,
            removeItem = removeItem,
            onClickChangePosition = onClickChangePosition,
            itemKey = key,
            enableFab = enableFab,
            gridDragDropState = gridDragDropState,
            onDragEnd = onDragEnd,
            catalogDocumentExists = itemsNotInCatalog.value.none { it.id == playlistItem.id },
        )
    }
}
