/*
 * Copies the drag state's currentValue into the ui state through setPlayerDragAnchorState, and
 * holds no state of its own.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import org.valnoria.media.common.MediaLibraryDragAnchor

internal fun syncPlayerDragAnchor(
    anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
) {
    anchoredMediaPlayerUiState.setPlayerDragAnchorState(anchoredDraggableState.currentValue)
}
