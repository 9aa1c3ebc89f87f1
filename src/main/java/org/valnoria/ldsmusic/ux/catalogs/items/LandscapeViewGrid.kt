/*
 * Lays out catalog list elements in a vertical grid with a fixed column count and hands the grid's
 * item content to LandscapeViewGridContent. The content lambda is cached with remember, so a new
 * content object is built only when one of the listed inputs or the column count changes.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement

@Composable
internal fun LandscapeViewGrid(
    columns: Int,
    gridState: LazyGridState,
    catalogs: List<ListElement>,
    uiState: CatalogItemsUiState,
    isAddingSongsToPlaylist: State<Boolean>,
    isPreparingSongsToPlay: State<Boolean>,
    isPreparingCatalogList: State<Boolean>,
    isPlaying: State<Boolean>,
    currentlyPlayingMediaSessionId: State<MediaSessionId?>,
    listViewTypes: State<List<ListViewType>>,
    selectedListViewType: State<ListViewType>,
) {
    // The State holders act as remember keys as objects, not as their values, so a new value
    // inside the same State object keeps the cached content.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = gridState,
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
            // The function reference to invoke serves as the LazyGridScope content lambda; classId
            // is fixed at 0 and the column count is passed as bottomSpacing.
            LandscapeViewGridContent(
                classId = 0,
                list = catalogs,
                bottomSpacing = columns,
                uiState = uiState,
                isPlaying = isPlaying,
                isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                isPreparingSongsToPlay = isPreparingSongsToPlay,
                isPreparingCatalogList = isPreparingCatalogList,
                currentlyPlayingMediaSessionId = currentlyPlayingMediaSessionId,
                listViewTypes = listViewTypes,
                selectedListViewType = selectedListViewType,
            )::invoke
        }
    )
}
