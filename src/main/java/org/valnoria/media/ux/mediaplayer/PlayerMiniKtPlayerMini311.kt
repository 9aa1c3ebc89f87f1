/*
 * Expands the player by animating the anchored draggable state to the FULL anchor. The call
 * suspends until the animation finishes or its coroutine is cancelled.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import org.valnoria.media.common.MediaLibraryDragAnchor
import org.valnoria.media.common.MediaLibraryDragAnchor.FULL

class PlayerMiniKtPlayerMini311(
    val anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
) {
    suspend fun invokeSuspend() {
        anchoredDraggableState.animateTo(targetValue = FULL)
    }
}
