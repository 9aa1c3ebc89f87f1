/*
 * Draws the portrait control row above the catalog list, with play, pause and shuffle buttons on
 * the left and a list view type selector on the right. The buttons forward to callbacks taken from
 * uiState. Their enabled and playing state is read from the passed State holders on each
 * composition. A weighted Box takes the free width, which pushes the selector to the end of the
 * row.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.ui.widget.ListViewTypeButton
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons

@Composable
internal fun LazyItemScope.PortraitViewControls(
    uiState: CatalogItemsUiState,
    isPlaying: State<Boolean>,
    isAddingSongsToPlaylist: State<Boolean>,
    isPreparingSongsToPlay: State<Boolean>,
    isPreparingCatalogList: State<Boolean>,
    currentlyPlayingMediaSessionId: State<MediaSessionId?>,
    listViewTypes: State<List<ListViewType>>,
    selectedListViewType: State<ListViewType>,
) {
    // Portrait Controls
    Row(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, top = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Play, Pause, Shuffle
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            // The buttons are disabled while any of the three busy flags is true; for example,
            // adding songs to a playlist is enough on its own to disable them.
            PlayAndShuffleButtons(
                onPlayAllSongs = uiState.onPlayAllItems,
                onPausePlay = uiState.onPausePlay,
                onShuffleAllSongs = uiState.onShuffleAllItems,
                isEnabled = !isAddingSongsToPlaylist.value && !isPreparingSongsToPlay.value && !isPreparingCatalogList.value,
                isPlaying = isPlaying.value,
                currentlyPlayingSessionId = currentlyPlayingMediaSessionId.value,
                onSetCurrentlyPlayingSessionId = uiState.onSetCurrentlyPlayingSessionId,
                mediaSessionId = uiState.mediaSessionId,
            )

            // The spinner shows only while songs or the catalog list are being prepared, not while
            // songs are added to a playlist, so the buttons can be disabled with no spinner shown.
            if (isPreparingSongsToPlay.value || isPreparingCatalogList.value) {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // Because it is drawn in the same Box, the spinner sits over the buttons at
                    // the top-start corner instead of beside them.
                    CircularProgressIndicator()
                }
            }
        }

        // View Mode Selector Button
        ListViewTypeButton(
            viewOptions = listViewTypes.value,
            onViewTypeChanged = uiState.onListViewTypeChanged,
            selectedViewType = selectedListViewType.value,
        )
    }
}
