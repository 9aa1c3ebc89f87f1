/*
 * Row content for a swipe-to-remove container that hands its captured item, key, drag state,
 * catalog flag and callbacks unchanged to PlaylistSongItem.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

internal class SwipeToRemoveItemContent(
    private val uiState: PlaylistSongsUiState,
    private val playlistItem: PlaylistItem,
    private val onClickChangePosition: (Int, Int) -> Unit,
    private val onRemovePlayListItem: () -> Unit,
    private val key: String,
    private val isDragging: Boolean,
    private val gridDragDropState: GridDragDropState,
    private val onDragEnd: () -> Unit,
    private val isItemInCatalog: Boolean,
) {
    @Composable
    operator fun invoke(p1: RowScope) {
        // isDragging and isItemInCatalog are plain values fixed at construction, so a changed drag
        // or catalog status only shows through a new instance of this class.
        PlaylistSongItem(
            uiState = uiState,
            playlistItem = playlistItem,
            onClickChangePosition = onClickChangePosition,
            onRemovePlayListItem = onRemovePlayListItem,
            key = key,
            isDragging = isDragging,
            gridDragDropState = gridDragDropState,
            onDragEnd = onDragEnd,
            isItemInCatalog = isItemInCatalog,
        )
    }
}
