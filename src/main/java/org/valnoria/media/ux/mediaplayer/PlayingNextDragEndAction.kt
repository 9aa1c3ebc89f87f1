/*
 * A no-argument callback that reports a finished drag in the playing-next list to the UI state
 * with the stored start and end indices, then resets both to -1.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.MutableIntState

class PlayingNextDragEndAction(
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    private val startIndex: MutableIntState,
    private val endIndex: MutableIntState,
) : Function0<Unit> {

    override fun invoke() {
        anchoredMediaPlayerUiState.onDragEnd(startIndex.intValue, endIndex.intValue)
        startIndex.intValue = -1
        endIndex.intValue = -1
    }
}
