/*
 * Suspends until the drag state finishes animating to the MINI anchor or the animation is
 * cancelled.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import org.valnoria.media.common.MediaLibraryDragAnchor

internal suspend fun animatePlayerFullToMini(anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>) {
  anchoredDraggableState.animateTo(MediaLibraryDragAnchor.MINI)
}
