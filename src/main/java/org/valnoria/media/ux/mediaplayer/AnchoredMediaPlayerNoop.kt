package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import org.valnoria.media.common.MediaLibraryDragAnchor

// Effect keyed on the drag state that does no work
@Suppress("UNUSED_PARAMETER")
internal suspend fun anchoredMediaPlayerNoop(
    anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
) {
}
