/*
 * Builds the mini player row from an AnchoredMediaPlayerUiState. Each composable collects the
 * flows it needs with collectAsStateWithLifecycle, so the values stop updating while the lifecycle
 * is below started. PlayerMini hands the collected item and status, as State objects, together
 * with a minimum height to a content builder. Its click launches a suspending step on the drag
 * state. PlayerMiniInfo shows the title and artist in a weighted column, and PlayerMiniControls
 * lays out three buttons taken from three flows.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.valnoria.media.common.MediaLibraryDragAnchor

/**
 * The mini player above the navigation bar: close button, art, title and artist, the mini controls. A click on it
 * opens the full player.
 */
@Composable
fun PlayerMini(draggableState: AnchoredDraggableState<MediaLibraryDragAnchor>, anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState) {
    // The scope belongs to this composition, so a click's coroutine is cancelled when the mini
    // player leaves it.
    val scope = rememberCoroutineScope()
    // Kept as a State and not read with by, so the State itself is passed on to the content
    // builder.
    val mediaItem = anchoredMediaPlayerUiState.currentMediaItemFlow.collectAsStateWithLifecycle()
    val statusInfo = anchoredMediaPlayerUiState.statusInfoFlow.collectAsStateWithLifecycle()
    // Read through by, so a new height value recomposes PlayerMini and rebuilds the heightIn
    // modifier.
    val minHeight by anchoredMediaPlayerUiState.playerMiniHeightFlow.collectAsStateWithLifecycle()
    // The trailing () invokes what the builder returns, inside this composition.
    PlayerMiniKtPlayerMiniContent1(
        showTopDivider = true,
        modifier = Modifier.fillMaxWidth().heightIn(min = minHeight)
            .clickable { scope.launch { PlayerMiniKtPlayerMini311(draggableState).invokeSuspend() } },
        start = 0.dp,
        end = 8.dp,
        statusInfo = statusInfo,
        showCloseButton = true,
        anchoredMediaPlayerUiState = anchoredMediaPlayerUiState,
        mediaItem = mediaItem,
    )()
}

@Composable
fun RowScope.PlayerMiniInfo(state: AnchoredMediaPlayerUiState, modifier: Modifier = Modifier) {
    val mediaItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    // weight(1f) gives the text column the row's leftover width after its siblings are measured,
    // which is why this is a RowScope extension.
    Column(modifier.weight(1f).padding(horizontal = 8.dp)) {
        // A null item, metadata or title still draws a Text with an empty string, so the title
        // slot is always laid out.
        Text(mediaItem?.mediaMetadata?.title?.toString().orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
        // Unlike the title, the artist line is left out entirely when there is no artist.
        mediaItem?.mediaMetadata?.artist?.let { Text(it.toString(), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall) }
    }
}

@Composable
fun PlayerMiniControls(state: AnchoredMediaPlayerUiState) {
    // The list order is the on-screen order: left button, play/pause, right button. The map calls
    // collectAsStateWithLifecycle in the same order on every composition, which keeps the
    // composable calls stable.
    val buttons = listOf(state.miniLeftButtonInfoFlow, state.playPauseButtonInfoFlow, state.miniRightButtonInfoFlow)
        .map { it.collectAsStateWithLifecycle().value }
    Row(verticalAlignment = Alignment.CenterVertically) { buttons.forEach { PlayerButton(it) } }
}
