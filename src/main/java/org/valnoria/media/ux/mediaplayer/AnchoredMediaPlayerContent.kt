/*
 * Lays out the anchored player in a full-size box. It sums the mini player, bottom navigation and
 * system bar heights into one pixel offset that positions the drag anchors, and it drives a
 * graphics layer from the shared drag state. The player content slides in and out with
 * mediaPlayerVisible.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import org.valnoria.media.common.MediaLibraryDragAnchor

internal class AnchoredMediaPlayerContent(
    private val uiState: AnchoredMediaPlayerUiState,
    private val density: Density,
    private val anchoredDraggableState: AnchoredDraggableState<MediaLibraryDragAnchor>,
    private val bottomNavigationHeight: Dp,
    private val systemNavigationBarHeight: Float,
    private val mediaPlayerVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        minHeight: Dp,
    ) {
        // Runs on every recomposition, so the ui state always holds the latest minHeight.
        uiState.setPlayerMiniHeight(minHeight)

        val miniPlayerHeightPx = with(density) { minHeight.toPx() }
        val bottomNavigationHeightPx = with(density) { bottomNavigationHeight.toPx() }
        // The system bar height is added as pixels without density conversion. Example: 64dp and
        // 80dp at density 2 give 128 + 160, plus a 48 px bar, for 336 px.
        val bottomOffsetPx =
            miniPlayerHeightPx + bottomNavigationHeightPx + systemNavigationBarHeight

        // Kept across recompositions, and replaced only when the offset or drag state changes, so
        // the size callback is not swapped for a new instance each time.
        val onSizeChanged: (IntSize) -> Unit = remember(bottomOffsetPx, anchoredDraggableState) {
            AnchoredMediaPlayerAnchorsLambda(bottomOffsetPx, anchoredDraggableState)
        }

        // The layer block is built once per drag state, so the same block keeps reading that
        // state's changing offset.
        val graphicsLayerBlock: GraphicsLayerScope.() -> Unit =
            remember(anchoredDraggableState) { anchoredMediaPlayerGraphicsLayerBlock(anchoredDraggableState) }

        val playerVisible by mediaPlayerVisible

        // Both transitions move by the full height of the content, so the player enters from just
        // below its box and leaves back down the same way.
        val enterTween: EnterTransition =
            fadeIn() + slideInVertically(initialOffsetY = { fullHeight -> fullHeight })

        val exitTween: ExitTransition =
            fadeOut() + slideOutVertically(targetOffsetY = { fullHeight -> fullHeight })

        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged(onSizeChanged)
                .graphicsLayer(graphicsLayerBlock),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading playerVisible through the delegate here makes this scope recompose whenever
            // mediaPlayerVisible changes.
            AnimatedVisibility(
                visible = playerVisible,
                modifier = Modifier.fillMaxWidth(),
                enter = enterTween,
                exit = exitTween,
            ) {
                // The content gets the same drag state and ui state as the box, so the player and
                // its container move together.
                playingNextListItemContent(
                    anchoredDraggableState = anchoredDraggableState,
                    uiState = uiState,
                )
            }
        }
    }
}
