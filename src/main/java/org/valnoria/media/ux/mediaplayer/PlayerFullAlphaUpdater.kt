package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.ranges.coerceIn
import org.valnoria.media.common.MediaLibraryDragAnchor

internal class PlayerFullAlphaUpdater(
  private val anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
  private val isDragging: MutableState<Boolean>,
  private val miniPlayerAlpha: MutableFloatState,
  private val fullPlayerAlpha: MutableFloatState,
) {
  fun update() {
    // Track if we're actively dragging between anchors
    isDragging.value = anchoredDraggableState.currentValue != anchoredDraggableState.targetValue ||
      anchoredDraggableState.progress(MediaLibraryDragAnchor.FULL, MediaLibraryDragAnchor.MINI) > 0f &&
      anchoredDraggableState.progress(MediaLibraryDragAnchor.FULL, MediaLibraryDragAnchor.MINI) <= 1f

    if (isDragging.value) {
      // Mini player: fade out from 1.0 to 0.0 as we go from MINI to FULL anchor
      miniPlayerAlpha.floatValue =
        (anchoredDraggableState.progress(MediaLibraryDragAnchor.FULL, MediaLibraryDragAnchor.MINI) * 1.75f)
          .coerceIn(0f, 1f)

      // Full player: fade in from 0 to 1.0 as we go from MINI to FULL anchor
      fullPlayerAlpha.floatValue = 1f - miniPlayerAlpha.floatValue
    } else {
      // When not dragging, show only the full player
      miniPlayerAlpha.floatValue = 0f
      fullPlayerAlpha.floatValue = 1f
    }
  }
}
