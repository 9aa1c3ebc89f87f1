/*
 * Wraps AnchoredMediaPlayer in a class whose composable invoke passes along the state, minimum
 * height and visibility fixed at construction.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class AnchoredMediaPlayerLambda(
    private val state: AnchoredMediaPlayerUiState,
    private val minHeight: Dp,
    private val visible: Boolean,
) {
    @Composable
    operator fun invoke() {
        AnchoredMediaPlayer(
            state = state,
            minHeight = minHeight,
            visible = visible,
        )
    }
}
