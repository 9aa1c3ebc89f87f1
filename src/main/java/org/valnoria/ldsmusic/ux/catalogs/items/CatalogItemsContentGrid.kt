/*
 * Lays out the catalog list as a fixed-column lazy vertical grid. Its cells come from a remembered
 * LandscapeViewGridContent, which is built from the same list, UI state and State holders. Scroll
 * position lives in the supplied gridState.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement

public class CatalogItemsContentGrid(
    private val columns: Int,
    private val gridState: LazyGridState,
    private val catalogs: List<ListElement>,
    private val uiState: CatalogItemsUiState,
    private val isAddingSongsToPlaylist: State<Boolean>,
    private val isPreparingSongsToPlay: State<Boolean>,
    private val isPreparingCatalogList: State<Boolean>,
    private val isPlaying: State<Boolean>,
    private val currentlyPlayingMediaSessionId: State<MediaSessionId?>,
    private val listViewTypes: State<List<ListViewType>>,
    private val selectedListViewType: State<ListViewType>,
) {
    @Composable
    public operator fun invoke() {
        // GridCells.Fixed needs columns to be above zero. The padding is 8dp at the sides and 16dp
        // at the top and bottom.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            state = gridState,
            contentPadding = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
            content = remember(
                catalogs,
                uiState,
                isAddingSongsToPlaylist,
                isPreparingSongsToPlay,
                isPreparingCatalogList,
                isPlaying,
                currentlyPlayingMediaSessionId,
                listViewTypes,
                selectedListViewType,
                columns,
            ) {
                // The remember keys are the State holders, not their values, so a change of a held
                // value keeps this content. A new holder, an unequal list or UI state, or another
                // column count rebuilds it. The bound ::invoke reference serves as the grid's
                // content lambda.
                LandscapeViewGridContent(
                    1,
                    catalogs,
                    columns,
                    uiState,
                    isPlaying,
                    isAddingSongsToPlaylist,
                    isPreparingSongsToPlay,
                    isPreparingCatalogList,
                    currentlyPlayingMediaSessionId,
                    listViewTypes,
                    selectedListViewType,
                )::invoke
            },
        )
    }
}
