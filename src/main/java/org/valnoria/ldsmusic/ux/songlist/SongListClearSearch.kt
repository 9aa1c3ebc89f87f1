/*
 * Clears the search by emptying the query through the UI state, then launches a coroutine in the
 * given scope that scrolls whichever layout is active, grid or list, back to its first item.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.launch

class SongListClearSearch(
    private val uiState: SongListUiState,
    private val scope: CoroutineScope,
    private val isGridLayout: Boolean,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
) : Function0<Unit> {
    override fun invoke() {
        uiState.onQueryChange("")
        scope.launch {
            if (isGridLayout) {
                gridState.scrollToItem(0)
            } else {
                listState.scrollToItem(0)
            }
        }
    }
}
