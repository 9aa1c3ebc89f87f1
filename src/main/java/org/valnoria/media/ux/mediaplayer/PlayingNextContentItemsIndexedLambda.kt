/*
 * Renders one row of the playing-next lazy list. Given an index, invoke looks up that media item
 * in the shared snapshot list and wraps it in a draggable list item. The row's content is a
 * PlayingNextContentLambda built from the same drag state, start and end indices and playback
 * state.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem
import org.valnoria.media.ui.compose.draggable.DraggableListItem
import org.valnoria.media.ui.compose.draggable.ListDragDropState

internal class PlayingNextContentItemsIndexedLambda(
    private val items: SnapshotStateList<MediaItem>,
    private val listDragDropState: ListDragDropState,
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    private val startIndex: MutableIntState,
    private val endIndex: MutableIntState,
    private val playing: State<Boolean>,
    private val currentMediaItem: State<MediaItem?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must fall within the list or get throws; the item read here is captured by the
        // content lambda below.
        val mediaItem = items[index]

        DraggableListItem(
            listDragDropState = listDragDropState,
            index = index,
            itemContent = { isDragging ->
                PlayingNextContentLambda(
                    listDragDropState = listDragDropState,
                    mediaItem = mediaItem,
                    anchoredMediaPlayerUiState = anchoredMediaPlayerUiState,
                    startIndex = startIndex,
                    endIndex = endIndex,
                    playing = playing,
                    currentMediaItem = currentMediaItem,
                )(isDragging)
            },
        )
    }
}
