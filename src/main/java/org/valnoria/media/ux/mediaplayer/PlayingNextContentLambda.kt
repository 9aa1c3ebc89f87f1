/*
 * Draws one playing-next row. The playing flag and current media item are read from State, so the
 * row recomposes when either changes. Clicks and delete clicks are forwarded to the media player
 * UI state with this row's item. Drag end hands the shared start and end indices to
 * PlayingNextDragEndAction.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.media3.common.MediaItem
import org.valnoria.media.ui.compose.draggable.ListDragDropState

internal class PlayingNextContentLambda(
    private val listDragDropState: ListDragDropState,
    private val mediaItem: MediaItem,
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    private val startIndex: MutableIntState,
    private val endIndex: MutableIntState,
    private val playing: State<Boolean>,
    private val currentMediaItem: State<MediaItem?>,
) {
    @Composable
    operator fun invoke(isDragging: Boolean) {
        // The drag end action runs only when startIndex holds zero or more, so a negative start
        // index skips the move entirely.
        PlayingNextListItem(
            isDragging = isDragging,
            listDragDropState = listDragDropState,
            isPlaying = playing.value,
            mediaItem = mediaItem,
            currentMediaItem = currentMediaItem.value,
            onMediaItemClicked = {
                anchoredMediaPlayerUiState.onPlayingNextListItemClicked(mediaItem)
            },
            onDeleteClicked = {
                anchoredMediaPlayerUiState.onPlayingNextListItemDeleteClicked(mediaItem)
            },
            // Moves the dragged item from the position where the drag started to where it was dropped
            onDragEnd = {
                if (startIndex.intValue >= 0) PlayingNextDragEndAction(anchoredMediaPlayerUiState, startIndex, endIndex)()
            },
        )
    }
}
