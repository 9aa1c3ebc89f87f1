package org.valnoria.media.ux.mediaplayer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The player anchored above the navigation bar: while audio is active, the mini player with the
 * playing song's title (a click opens the song), the close button and the mini controls.
 */
@Composable
fun AnchoredMediaPlayer(state: AnchoredMediaPlayerUiState, minHeight: Dp, visible: Boolean) {
    val playerVisible by state.mediaPlayerVisibleFlow.collectAsStateWithLifecycle()
    val mediaItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    val leftButton by state.miniLeftButtonInfoFlow.collectAsStateWithLifecycle()
    val playPauseButton by state.playPauseButtonInfoFlow.collectAsStateWithLifecycle()
    val rightButton by state.miniRightButtonInfoFlow.collectAsStateWithLifecycle()
    AnimatedVisibility(visible = visible && playerVisible) {
        Column(Modifier.fillMaxWidth()) {
            HorizontalDivider()
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = minHeight).padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = state.onCloseClicked) { Icon(Icons.Rounded.Close, null) }
                Column(Modifier.weight(1f).clickable(enabled = state.onTitleClicked != null) { state.onTitleClicked?.invoke() }) {
                    Text(mediaItem?.mediaMetadata?.title?.toString().orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleMedium)
                    mediaItem?.mediaMetadata?.artist?.let { Text(it.toString(), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall) }
                }
                listOf(leftButton, playPauseButton, rightButton).forEach { PlayerButton(it) }
            }
        }
    }
}

@Composable
private fun PlayerButton(info: PlayerButtonInfo) {
    when (info) {
        is MediaButtonUiModel.MediaIconButtonInfo -> if (info.visible) {
            IconButton(onClick = info.action, enabled = info.enabled) { Icon(info.buttonIcon, info.contentDescription) }
        }
        is MediaButtonUiModel.MediaIconToggleButtonInfo -> if (info.visible) {
            IconToggleButton(checked = info.checked, onCheckedChange = { info.action() }, enabled = info.enabled) { Icon(info.buttonIcon, info.contentDescription) }
        }
        else -> Unit
    }
}
