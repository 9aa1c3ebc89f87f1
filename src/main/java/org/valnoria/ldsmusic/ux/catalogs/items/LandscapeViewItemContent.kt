/*
 * Draws one landscape grid cell, chosen by the kind of element at the index. A header becomes a
 * section header and a folder item becomes a catalog card. Every other element becomes a controls
 * row with play and shuffle buttons, an optional progress spinner and a view-type selector. The
 * grid content creates this class for each cell, and its State fields are read only while
 * composing, so state changes recompose the cell.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.model.db.catalog.catalogfolderitem.CatalogFolderItemView
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.widget.ListViewTypeButton
import org.valnoria.ldsmusic.ui.widget.PlayAndShuffleButtons
import org.valnoria.ldsmusic.ui.widget.SectionHeader
import org.valnoria.ldsmusic.ux.catalogs.CatalogueItem

class LandscapeViewItemContent(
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
    /**
     * Written as a LazyGridItemScope extension so it is called from a grid items block; index must
     * be a valid position in catalogs.
     */
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val catalog = catalogs[index]
        if (catalog is ListElement.Header) {
            SectionHeader(label = catalog.label)
        } else if (catalog is ListElement.Item<*> && catalog.obj is CatalogFolderItemView) {
            // The click lambda is remembered with uiState and catalog as keys, so the same
            // instance is reused until either changes. The test tag carries the index, for example
            // "Catalog item 4".
            CatalogueItem(
                catalog.obj as CatalogFolderItemView,
                Modifier.testTag("Catalog item $index"),
                remember(uiState, catalog) {
                    { onClick ->
                        uiState.onCatalogItemClicked(onClick)
                    }
                }
            )
        } else {
            // Reached by any element that is neither a header nor an item wrapping a
            // CatalogFolderItemView, including items that wrap other types.
            Row(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 16.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the play controls all the width the view-type button leaves
                // free.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Example: while songs are being added to a playlist, isEnabled is false even
                    // if neither preparing flag is set.
                    PlayAndShuffleButtons(
                        onPlayAllSongs = uiState.onPlayAllItems,
                        onPausePlay = uiState.onPausePlay,
                        onShuffleAllSongs = uiState.onShuffleAllItems,
                        isEnabled = !isAddingSongsToPlaylist.value && !isPreparingSongsToPlay.value && !isPreparingCatalogList.value,
                        isPlaying = isPlaying.value,
                        currentlyPlayingSessionId = currentlyPlayingMediaSessionId.value,
                        onSetCurrentlyPlayingSessionId = uiState.onSetCurrentlyPlayingSessionId,
                        mediaSessionId = uiState.mediaSessionId
                    )

                    // The spinner follows only the two preparing flags, so adding songs to a
                    // playlist disables the buttons without showing it.
                    if (isPreparingSongsToPlay.value || isPreparingCatalogList.value) {
                        Row {
                            CircularProgressIndicator()
                        }
                    }
                }
                // Placed after the weighted Box, so it keeps its own width at the end of the row.
                ListViewTypeButton(
                    viewOptions = listViewTypes.value,
                    onViewTypeChanged = uiState.onListViewTypeChanged,
                    selectedViewType = selectedListViewType.value
                )
            }
        }

    }
}
