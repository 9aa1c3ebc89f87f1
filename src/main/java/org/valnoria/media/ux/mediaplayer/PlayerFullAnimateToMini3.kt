/*
 * Animates the drag state to the MINI anchor and suspends the caller until that animation ends or
 * is cancelled.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import org.valnoria.media.common.MediaLibraryDragAnchor

internal suspend fun animatePlayerMini(anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>) {
  anchoredDraggableState.animateTo(MediaLibraryDragAnchor.MINI)
}
