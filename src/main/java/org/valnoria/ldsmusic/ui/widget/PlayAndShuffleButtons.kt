/*
 * Shows a play/pause button and a shuffle button in a row for a song list, and isEnabled turns
 * both on or off together. The play button depends on whether this list's mediaSessionId matches
 * the session that is playing now. All actions go back to the caller through callbacks, and the
 * caller owns the playback state.
 */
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
    isEnabled: Boolean = true,
    isPlaying: Boolean = false,
    currentlyPlayingSessionId: MediaSessionId? = null,
    onSetCurrentlyPlayingSessionId: () -> Unit,
    mediaSessionId: MediaSessionId? = null,
) {
    // A null current session never matches.
    val shouldText = currentlyPlayingSessionId != null && mediaSessionId == currentlyPlayingSessionId

    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        run {
            // Pause shows only when this list owns the session and it is playing. If it owns the
            // session but is paused, Play shows, and a tap resumes through onPausePlay.
            val pausing = shouldText && isPlaying
            ElevatedIconButton(
                imageVector = if (pausing) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = stringResource(if (pausing) R.string.song_list_pause else R.string.song_list_play_all),
                modifier = Modifier.testTag(if (pausing) "Pause button" else "Play button"),
                enabled = isEnabled,
            ) {
                if (shouldText) {
                    onPausePlay()
                } else {
                    // When another session or none is current, the current session id is set first
                    // and then onPlayAllSongs runs.
                    onSetCurrentlyPlayingSessionId()
                    onPlayAllSongs()
                }
            }

            Spacer(Modifier.width(8.dp))

            // Unlike play, shuffle calls onShuffleAllSongs directly and never calls
            // onSetCurrentlyPlayingSessionId.
            ElevatedIconButton(
                imageVector = Icons.Default.Shuffle,
                contentDescription = stringResource(R.string.song_list_shuffle_all),
                modifier = Modifier.testTag("Shuffle button"),
                enabled = isEnabled,
                containerColor = AppTheme.colorScheme.surfaceVariant,
                contentColor = AppTheme.colorScheme.primary,
                onClick = onShuffleAllSongs,
            )
        }
    }
}
