/*
 * Supplies two slot contents for the media player. One is a dropdown menu entry that runs the
 * delete callback and closes the menu. The other is a vertically draggable full-width box that
 * shows the mini or full player, depending on the anchor the shared swipe state last settled on.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.valnoria.media.common.MediaLibraryDragAnchor

/**
 * Menu entry for a column-scoped dropdown; PlayingNextMenuOnClickedLambda clears the shared
 * expanded flag before the delete callback runs.
 */
internal class PlayingNextListItemSlot(
    private val onDeleteClicked: Function0<Unit>,
    private val expandedMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            text = {
                PlayingNextRemoveText()
            },
            onClick = PlayingNextMenuOnClickedLambda(onDeleteClicked, expandedMenu),
        )
    }
}

internal class PlayingNextListItemSlotOne(
    private val swipeableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .anchoredDraggable(
                    swipeableState, Orientation.Vertical
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // settledValue changes only once a drag or animation settles on an anchor, so the
            // previously settled player stays shown while the user is still dragging.
            when (swipeableState.settledValue) {
                MediaLibraryDragAnchor.MINI -> {
                    PlayerMini(
                        draggableState = swipeableState,
                        anchoredMediaPlayerUiState = anchoredMediaPlayerUiState,
                    )
                }

                MediaLibraryDragAnchor.FULL -> {
                    PlayerFull(
                        draggableState = swipeableState,
                        anchoredMediaPlayerUiState = anchoredMediaPlayerUiState,
                    )
                }
            }
        }

    }
}
