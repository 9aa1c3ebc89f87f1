/*
 * Adapts a PlayerApi into the PlayerState used by the player UI, forwarding PlayerApi calls to the
 * wrapped instance and re-exposing its flows. A SwipeableState drives the sheet position: open,
 * expand and close animate it in the given scope, while percentFull and isExpanded read it back.
 * Tab choice lives in local MutableStateFlows. percentFull measures the swipe offset against
 * whatever range setRange last stored.
 */
package org.valnoria.mobile.media.ui

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ux.main.SheetMusicState
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.mobile.media.PlayerContentTabs

class PlayerStateImpl(
    override val fullScreenFlow: StateFlow<Boolean?>,
    override val sheetMusicState: SheetMusicState,
    val playerApi: PlayerApi,
    val scope: CoroutineScope,
    override val swipeableState: SwipeableState<PlayerValue>,
) : PlayerApi by playerApi, PlayerState, PlayerApi.UpdateListener {
    /**
     * Stays 0..1 until setRange supplies the real bounds.
     */
    private var range: ClosedFloatingPointRange<Float> = 0F..1F
    /**
     * Obtained once at construction, so every reader shares one flow instance.
     */
    override val isActiveAudioFlow = playerApi.isActiveAudioFlow()
    override val isPlayingFlow = playerApi.isPlayingFlow()

    override val currentItemFlow = playerApi.currentItemFlow
    override val hasNextTrackFlow = playerApi.hasNextTrackFlow
    override val progressStateFlow = playerApi.progressStateFlow
    override val trackStateFlow = playerApi.trackStateFlow

    override val sheetMusicTabsFlow: MutableStateFlow<List<PlayerContentTabs>> = MutableStateFlow(PlayerContentTabs.entries)
    override val selectedSheetTabFlow: MutableStateFlow<PlayerContentTabs> = MutableStateFlow(PlayerContentTabs.PLAYER_TAB)

    init {
        playerApi.listenerAdd(this)
    }

    /**
     * SwipeableState moves currentValue only after an animation settles, so this stays false while
     * expand is still animating.
     */
    override fun isExpanded(): Boolean = swipeableState.currentValue == PlayerValue.Expanded

    override fun open() {
        // animateTo suspends, so open returns before the sheet has moved.
        scope.launch {
            Logger.v { "open()" }
            swipeableState.animateTo(targetValue = PlayerValue.Open)
        }
    }

    override fun expand() {
        scope.launch {
            Logger.v { "expand()" }
            swipeableState.animateTo(targetValue = PlayerValue.Expanded)
        }
    }

    override fun close() {
        scope.launch {
            Logger.v { "close()" }
            swipeableState.animateTo(targetValue = PlayerValue.Closed)
        }
    }

    override fun onSelectTab(playerContentTabs: PlayerContentTabs) {
        selectedSheetTabFlow.value = playerContentTabs
    }

    override fun setRange(range: ClosedFloatingPointRange<Float>) {
        this.range = range
    }

    // Offset within range, clamped to 0..1; only non-zero while swiping from or towards Expanded
    override val percentFull: Float
        get() = with(swipeableState) {
            // With range 100..600, offset 350 gives (350-100)/500 = 0.5, and offset 700 gives 1.2,
            // which is clamped to 1.
            val fraction = (offset.value - range.start) / (range.endInclusive - range.start)
            val fraction2 = fraction.coerceIn(0F, 1F)
            val swipeProgress = progress
            val fromAnchor = swipeProgress.from
            val toAnchor = swipeProgress.to

            if (currentValue == PlayerValue.Closed || (toAnchor != PlayerValue.Expanded && fromAnchor != PlayerValue.Expanded)) {
                0F
            } else {
                fraction2
            }
        }

    @Composable
    override fun isPlaying(mediaId: String?): Boolean {
        val isPlaying = isPlayingFlow.collectAsStateWithLifecycle().value

        // A null mediaId also matches when there is no current item, so isPlaying(null) is true
        // whenever playback is active without one.
        return (isPlaying && currentItemFlow.collectAsStateWithLifecycle().value?.mediaId == mediaId)
    }
}
