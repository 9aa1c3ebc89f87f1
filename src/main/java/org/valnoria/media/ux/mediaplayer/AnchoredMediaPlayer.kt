package org.valnoria.media.ux.mediaplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.media.common.MediaLibraryDragAnchor

/**
 * The player anchored above the navigation bar while audio is active: the mini player, which opens the full player
 * (MINI and FULL of the drag state), and the speed and sleep-timer sheets the player's buttons open.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnchoredMediaPlayer(state: AnchoredMediaPlayerUiState, minHeight: Dp, visible: Boolean) {
    val playerVisible by state.mediaPlayerVisibleFlow.collectAsStateWithLifecycle()
    val requestMinimizePlayer by state.requestMinimizePlayerFlow.flow.collectAsStateWithLifecycle()
    // Without anchors of its own, the state moves straight to the anchor it is sent to.
    val draggableState = remember {
        AnchoredDraggableState(MediaLibraryDragAnchor.MINI, { it / 2 }, { 125f }, tween(), exponentialDecay())
    }
    SideEffect { state.setPlayerMiniHeight(minHeight) }
    LaunchedEffect(draggableState.currentValue) { syncPlayerDragAnchor(state, draggableState) }
    LaunchedEffect(requestMinimizePlayer) { minimizePlayerOnRequest(draggableState, state, mutableStateOf(requestMinimizePlayer == true)) }
    // A closed player opens small again.
    LaunchedEffect(playerVisible) { if (!playerVisible) animatePlayerMini(draggableState) }
    AnimatedVisibility(visible = visible && playerVisible) {
        PlayingNextListItemSlotOne(draggableState, state)(this)
    }
    PlayerFullBottomSheet(state)
}
