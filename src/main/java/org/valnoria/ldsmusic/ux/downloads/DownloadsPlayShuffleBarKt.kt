/*
 * Draws the header of the downloads list. It shows a right-aligned "zero results" text when a
 * search matches nothing. Otherwise it shows play, pause and shuffle buttons tied to the downloads
 * session, with a spinner over them while songs are being prepared. Every value comes from a flow
 * on DownloadsUiState, collected with collectAsStateWithLifecycle. Every button callback is passed
 * through unchanged from that state.
 */
@file:JvmName("DownloadsPlayShuffleBarKt")

package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.domain.MediaSessionId

@Composable
fun DownloadsPlayShuffleBar(
    state: DownloadsUiState,
) {
    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    val isPreparingSongsToPlay by state.isPreparingSongsToPlayFlow.collectAsStateWithLifecycle()
    val showEmptyState by state.showEmptyStateFlow.collectAsStateWithLifecycle()
    val isPlaying by state.isPlayingFlow.collectAsStateWithLifecycle()
    // The current session id arrives as a raw value and is wrapped in MediaSessionId before the
    // buttons get it.
    val currentlyPlayingSessionId by state.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()

    // Both conditions are needed. A search for "abc" with no matches shows the text. An empty list
    // with an empty query falls to the else branch and still shows the buttons.
    if (showEmptyState && searchQuery.isNotEmpty()) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp), contentAlignment = Alignment.CenterEnd) {
            Text(
                text = pluralStringResource(R.plurals.song_list_search_results, 0, 0),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    } else {
        Box(contentAlignment = Alignment.TopStart) {
            PlayAndShuffleButtons(
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                onPlayAllSongs = state.onPlayAllDownloads,
                onPausePlay = state.onPausePlay,
                onShuffleAllSongs = state.onShuffleAllDownloads,
                isEnabled = !isPreparingSongsToPlay,
                isPlaying = isPlaying,
                currentlyPlayingSessionId = MediaSessionId(currentlyPlayingSessionId),
                onSetCurrentlyPlayingSessionId = state.onSetCurrentlyPlayingSessionId,
                mediaSessionId = MediaSessionId("downloads_session_id"),
            )

            // The spinner sits in the same Box with the same start and vertical padding, so it is
            // drawn over the buttons.
            if (isPreparingSongsToPlay) {
                Row(modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    CircularProgressIndicator()
                }
            }
        }
    }

}
