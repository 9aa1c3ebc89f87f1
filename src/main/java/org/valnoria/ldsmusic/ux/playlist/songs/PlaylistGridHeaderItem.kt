/*
 * Draws the header cell of the playlist song grid from values passed in at construction. When the
 * playlist has items or no search is active, it shows play and shuffle controls wired to the
 * UI-state callbacks, with a spinner while a song is being prepared. Otherwise it shows a
 * zero-results message aligned to the end. Its State parameters are read during composition, so
 * changes to them recompose the header.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.userdata.playlist.Playlist
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.domain.MediaSessionId

/**
 * Most inputs are State handles, so reading .value inside invoke recomposes the header when they
 * change; playlistItems is a plain list, so the header only sees a changed list through a new
 * instance.
 */
class PlaylistGridHeaderItem(
    private val playlistItems: List<PlaylistItem>,
    private val searchQuery: State<String>,
    private val uiState: PlaylistSongsUiState,
    private val isPlaying: State<Boolean>,
    private val isPreparingSongToPlay: State<Boolean>,
    private val currentlyPlayingMediaSessionId: State<String>,
    private val playlist: State<Playlist?>,
) {
    @Composable
    operator fun invoke(lazyGridItemScope: LazyGridItemScope) {
        // Only an active search with no matches reaches the else branch: a query of "hymn" with
        // zero items shows the zero-results text, while an empty query shows the controls even for
        // an empty playlist.
        if (playlistItems.isNotEmpty() || searchQuery.value.isEmpty()) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Play/shuffle buttons are shown only when the playlist holds at least one audio item
                for (docRef in playlistItems) {
                    // A null media type makes the safe call yield null, which is not true, so such
                    // items never trigger the buttons.
                    if (docRef.documentMediaType?.isAudioMediaType() == true) {
                        PlayAndShuffleButtons(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    top = 10.dp,
                                    end = 0.dp,
                                    bottom = 10.dp
                                ),
                            onPlayAllSongs = uiState.onPlayAllSongs,
                            onPausePlay = uiState.onPausePlay,
                            onShuffleAllSongs = uiState.onShuffleAllSongs,
                            isEnabled = !isPreparingSongToPlay.value,
                            isPlaying = isPlaying.value,
                            currentlyPlayingSessionId = MediaSessionId(currentlyPlayingMediaSessionId.value),
                            onSetCurrentlyPlayingSessionId = uiState.onSetCurrentlyPlayingSessionId,
                            mediaSessionId = MediaSessionId(playlist.value?.id?.value ?: "")
                        )
                        // Stops after the first audio item so the buttons are drawn once, however
                        // many audio items the list holds.
                        break
                    }
                }

                // This sits in the same Box and uses the same padding as the buttons, so the
                // spinner overlays their top-start corner while they are disabled.
                if (isPreparingSongToPlay.value) {
                    Row(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                top = 10.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Zero is passed both as the plural quantity and as the format argument, because
                // this branch runs only when the list is empty.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                    text = pluralStringResource(id = R.plurals.song_list_search_results, 0, 0)
                )
            }
        }
    }
}
