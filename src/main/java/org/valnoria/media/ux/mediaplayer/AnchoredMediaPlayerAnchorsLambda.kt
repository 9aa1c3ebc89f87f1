/*
 * Rebuilds the drag anchors on each size change. Every MediaLibraryDragAnchor entry goes at its
 * fraction of the height left after bottomOffset is taken off. The result replaces the anchors in
 * the shared drag state.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.ui.unit.IntSize
import org.valnoria.media.common.MediaLibraryDragAnchor

internal class AnchoredMediaPlayerAnchorsLambda(
    private val bottomOffset: Float,
    private val anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val newAnchors = MediaLibraryDragAnchor.entries
        val bottomPadding = bottomOffset

        // Example: with a height of 2000 px and an offset of 200 px, a fraction of 0.5 puts the
        // anchor at 900 px.
        val newDragAnchorsResult = DraggableAnchors {
            newAnchors.forEach { anchor ->
                anchor at anchor.fraction * (size.height - bottomPadding)
            }
        }

        anchoredDraggableState.updateAnchors(
            newAnchors = newDragAnchorsResult,
        )
    }
}
