/*
 * When a minimize request is pending, animates the player to the MINI anchor and then clears the
 * request in the ui state's flow.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.runtime.MutableState
import org.valnoria.media.common.MediaLibraryDragAnchor

internal suspend fun minimizePlayerOnRequest(
    anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
    anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    requestMinimizePlayer: MutableState<Boolean>,
) {
    // Only the MutableState passed in is checked here, while the flow cleared below belongs to the
    // ui state.
    if (requestMinimizePlayer.value) {
        val targetValue = MediaLibraryDragAnchor.MINI

        // Suspends until the animation ends. If the coroutine is cancelled first, the reset below
        // never runs and the request stays set.
        anchoredDraggableState.animateTo(targetValue)

        // Reset the request only if it is still pending
        val requestMinimizePlayerFlow = anchoredMediaPlayerUiState.requestMinimizePlayerFlow
        requestMinimizePlayerFlow.flow.compareAndSet(true, requestMinimizePlayerFlow.defaultValue)
    }
}
