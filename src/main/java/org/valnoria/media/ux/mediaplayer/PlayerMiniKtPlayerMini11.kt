/*
 * Derives the drag flag and the cross-fade alphas of the full and mini players from the anchored
 * draggable state. Both alphas are written together, so they always sum to 1.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.media.common.MediaLibraryDragAnchor.FULL
import org.valnoria.media.common.MediaLibraryDragAnchor.MINI
import kotlin.ranges.coerceIn

class PlayerMiniKtPlayerMini11(
    val anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
    val isDragging: MutableState<Boolean>,
    val fullPlayerAlpha: MutableFloatState,
    val miniPlayerAlpha: MutableFloatState,
) {
    /**
     * Because && binds tighter than ||, the 0 to 1 range check applies only to progress. Any
     * mismatch between the current and target values counts as dragging on its own.
     */
    suspend fun invokeSuspend() {
        // Dragging while settling between anchors or while partway from MINI towards FULL.
        isDragging.value = anchoredDraggableState.currentValue != anchoredDraggableState.targetValue ||
                anchoredDraggableState.progress(MINI, FULL) > 0
                && anchoredDraggableState.progress(MINI, FULL) <= 1

        if (isDragging.value) {
            // Progress is scaled by 1.75 and clamped, so the full player is opaque from about 0.57
            // progress onward. For example, 0.4 gives 0.7 full and 0.3 mini.
            fullPlayerAlpha.floatValue =
                anchoredDraggableState.progress(MINI, FULL).times(1.75f).coerceIn(0f..1f)
            miniPlayerAlpha.floatValue = 1f - fullPlayerAlpha.floatValue
        } else {
            // When not dragging, the mini player is fully shown and the full player hidden,
            // whatever the progress.
            fullPlayerAlpha.floatValue = 0f
            miniPlayerAlpha.floatValue = 1f
        }
    }
}
