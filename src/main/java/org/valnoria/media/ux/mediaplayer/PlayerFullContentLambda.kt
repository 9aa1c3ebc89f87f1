/*
 * Wraps the full-size player content in a callable object: its composable invoke lays out a
 * full-width column padded by the given start and end insets, then fills it with a compact or
 * expanded player layout chosen by window size.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import org.valnoria.mobile.ui.compose.WindowSize

class PlayerFullContentLambda(
    private val start: Dp,
    private val end: Dp,
    private val windowSize: WindowSize,
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    private val onMinimizeClicked: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = start, end = end)
        ) {
            val anchoredMediaPlayerUiState = anchoredMediaPlayerUiState
            val onMinimizeClicked = onMinimizeClicked

            // Only WindowSize.COMPACT selects the compact layout; every other value gets the
            // expanded one.
            when (windowSize) {
                WindowSize.COMPACT ->
                    PlayerFullCompact(anchoredMediaPlayerUiState, onMinimizeClicked)

                else ->
                    PlayerFullExpanded(anchoredMediaPlayerUiState, onMinimizeClicked)
            }
        }
    }
}
