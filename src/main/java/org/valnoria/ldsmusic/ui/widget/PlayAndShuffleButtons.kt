package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun PlayAndShuffleButtons(
    modifier: Modifier = Modifier,
    onPlayAllSongs: () -> Unit,
    onPausePlay: () -> Unit,
    onShuffleAllSongs: () -> Unit,
    showPlayButton: Boolean = true,
    isPlaying: Boolean = false,
    sessionId: String = "",
    onSetCurrentlyPlayingSessionId: () -> Unit,
    currentlyPlayingSessionId: MediaSessionId? = null,
) {
    // A null current session never matches, because a String is never equal to null.
    val shouldText = sessionId == currentlyPlayingSessionId?.value

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // When this is false, the shuffle button is hidden as well.
        if (showPlayButton) {
            val pausing = shouldText && isPlaying
            ElevatedIconButton(
                imageVector = if (pausing) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = stringResource(if (pausing) R.string.song_list_pause else R.string.song_list_play_all),
                modifier = Modifier.testTag(if (pausing) "Pause button" else "Play button"),
            ) {
                // When this list's session is already current, the button only toggles pause and
                // play, even while it shows the play icon because playback is paused.
                if (shouldText) {
                    onPausePlay()
                } else {
                    // The session id is recorded before playback starts, so the next composition
                    // treats this list as current.
                    onSetCurrentlyPlayingSessionId()
                    onPlayAllSongs()
                }
            }

            Spacer(Modifier.width(8.dp))

            ElevatedIconButton(
                imageVector = Icons.Default.Shuffle,
                contentDescription = stringResource(R.string.song_list_shuffle_all),
                modifier = Modifier.testTag("Shuffle button"),
                containerColor = AppTheme.colorScheme.surfaceVariant,
                contentColor = AppTheme.colorScheme.primary,
                onClick = onShuffleAllSongs,
            )
        }
    }
}
