/*
 * Fills a lazy grid with one cell per list element, then appends bottom spacing. The key lambda,
 * the span lambda and the per-cell renderer are all built from the same list and classId, so an
 * index means the same element to each of them. For each cell, classId chooses between
 * LandscapeViewItemContent and CatalogItemsGridItem. The chosen renderer receives the shared ui
 * state and the State holders for playback, progress and view type.
 */
package org.valnoria.ldsmusic.ux.catalogs.items

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.domain.MediaSessionId
import org.valnoria.ldsmusic.model.db.types.ListViewType
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.ui.bottomSpacer

// classId 0 lays out the items for the landscape view, any other value for the catalog items content.
class LandscapeViewGridContent (
    private val classId: Int,
    private val list: List<ListElement>,
    private val bottomSpacing: Int,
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
     * Must run inside a lazy grid's content block. Count equals list.size, so every index handed
     * to the key, span and content lambdas is in range of that same list.
     */
    operator fun invoke(content: LazyGridScope) {
        content.items(
            count = list.size,
            key = CatalogItemsKeyLambda(
                classId = classId,
                list = list
            )::invoke,
            span = CatalogItemsSpanLambda(
                classId = classId,
                list = list)::invoke,
            itemContent = { index ->
                when (classId) {
                    // A fresh renderer is built each time a cell composes. It only keeps the State
                    // holders, so their values are read during composition and a change recomposes
                    // the cell.
                    0 ->
                        with(
                            LandscapeViewItemContent(
                                catalogs = list,
                                uiState = uiState,
                                isPlaying = isPlaying,
                                isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                                isPreparingSongsToPlay = isPreparingSongsToPlay,
                                isPreparingCatalogList = isPreparingCatalogList,
                                currentlyPlayingMediaSessionId = currentlyPlayingMediaSessionId,
                                listViewTypes = listViewTypes,
                                selectedListViewType = selectedListViewType
                            )
                        ) { invoke(index) }
                    else ->
                        with(
                            CatalogItemsGridItem(
                                catalogs = list,
                                uiState = uiState,
                                isPlaying = isPlaying,
                                isAddingSongsToPlaylist = isAddingSongsToPlaylist,
                                isPreparingSongsToPlay = isPreparingSongsToPlay,
                                isPreparingCatalogList = isPreparingCatalogList,
                                currentlyPlayingMediaSessionId = currentlyPlayingMediaSessionId,
                                listViewTypes = listViewTypes,
                                selectedListViewType = selectedListViewType
                            )
                        ) { invoke(index) }
                }
            }
        )
        // Called after items so that the spacing is placed below the last element.
        content.bottomSpacer(bottomSpacing)
    }
}
