/*
 * Renders one grid cell picked by index: a section header, a catalog folder card, or a row of
 * playback and view-type controls for any other element. The playback buttons are enabled only
 * while no playlist add, song preparation or catalog-list preparation is running, and a spinner
 * marks the two preparation states. All callbacks come from uiState, and State values are read
 * during composition, so the cell recomposes when they change.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.ListViewTypeButton
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.ui.widget.SectionHeader

public class CatalogItemsGridItem(
    private val catalogs: List<ListElement>,
    private val uiState: CatalogItemsUiState,
    private val isPlaying: State<Boolean>,
    private val isAddingSongsToPlaylist: State<Boolean>,
    private val isPreparingSongsToPlay: State<Boolean>,
    private val isPreparingCatalogList: State<Boolean>,
    private val currentlyPlayingMediaSessionId: State<MediaSessionId?>,
    private val listViewTypes: State<List<ListViewType>>,
    private val selectedListViewType: State<ListViewType>,
) {
    @Composable
    public operator fun LazyGridItemScope.invoke(index: Int) {
        // index must lie within catalogs, otherwise the lookup throws IndexOutOfBoundsException.
        val element = catalogs[index]
        // The branches are checked in order, so a header never reaches the controls branch. An
        // Item holding anything other than a CatalogFolderItemView falls through to the controls
        // row.
        when {
            element is ListElement.Header -> {
                SectionHeader(label = element.label, padding = null)
            }

            element is ListElement.Item<*> &&
                element.obj is CatalogFolderItemView -> {
                // The explicit cast is guarded by the is-check above. The grid index goes out as
                // catalogIndex, so it counts every element before it; a card at index 3 that
                // follows a header and the controls row gets catalogIndex 3, not 1.
                CatalogItemsCard(
                    catalogFolderItemView = element.obj as CatalogFolderItemView,
                    catalogIndex = index,
                    onClicked = uiState.onCatalogItemClicked
                )
            }

            else -> {
                // Any other element is the play/shuffle and list view type controls row
                val canStartPlayMusic = !isAddingSongsToPlaylist.value &&
                        !isPreparingSongsToPlay.value &&
                        !isPreparingCatalogList.value

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the buttons box all the width left over after the view-type
                    // button, which pushes that button to the row's end.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        PlayAndShuffleButtons(
                            onPlayAllSongs = uiState.onPlayAllItems,
                            onPausePlay = uiState.onPausePlay,
                            onShuffleAllSongs = uiState.onShuffleAllItems,
                            isEnabled = canStartPlayMusic,
                            isPlaying = isPlaying.value,
                            currentlyPlayingSessionId = currentlyPlayingMediaSessionId.value,
                            onSetCurrentlyPlayingSessionId = uiState.onSetCurrentlyPlayingSessionId,
                            mediaSessionId = uiState.mediaSessionId,
                        )
                        // Only the two preparation flags show the spinner. When songs are only
                        // being added to a playlist, the buttons are disabled but no spinner
                        // appears. Inside the Box, the spinner is drawn over the buttons at the
                        // top start.
                        if (isPreparingSongsToPlay.value || isPreparingCatalogList.value) {
                            Row(
                                modifier = Modifier,
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                    ListViewTypeButton(
                        viewOptions = listViewTypes.value,
                        onViewTypeChanged = uiState.onListViewTypeChanged,
                        selectedViewType = selectedListViewType.value,
                    )
                }
            }
        }
    }
}
