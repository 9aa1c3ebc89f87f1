/*
 * A click callback that launches an animation of the player drag state toward the MINI anchor in
 * the given scope; invoke returns at once and does not wait for the animation.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.media.common.MediaLibraryDragAnchor

internal class PlayerFullLambda4(
  private val scope: CoroutineScope,
  private val state: AnchoredDraggableState<MediaLibraryDragAnchor>,
  private val kind: Int,
) : () -> Unit {
  constructor(state: AnchoredDraggableState<MediaLibraryDragAnchor>, scope: CoroutineScope) : this(scope, state, 0)

  override fun invoke() {
    when (kind) {
      0 -> {
        // Only kind 0 checks the anchor, so it does nothing unless the player currently rests at
        // FULL.
        if (state.currentValue == MediaLibraryDragAnchor.FULL) {
          scope.launch {
            animatePlayerFullToMini(
              anchoredDraggableState = state,
            )
          }
        }
      }
      // The other kinds launch the animation whatever the current anchor is.
      1 -> {
        scope.launch {
          animatePlayerMini(
            anchoredDraggableState = state,
          )
        }
      }
      else -> {
        scope.launch {
          animatePlayerFullToMini(
            anchoredDraggableState = state,
          )
        }
      }
    }
  }
}
