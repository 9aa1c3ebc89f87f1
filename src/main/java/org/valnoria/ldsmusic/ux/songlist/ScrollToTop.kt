/*
 * Jumps, without animation, to the first item of the grid in landscape, or of the list otherwise.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

private suspend fun scrollToTop(
    isLandScape: Boolean,
    lazyListState: LazyListState,
    gridState: LazyGridState,
) {
    if (!isLandScape) {
        lazyListState.scrollToItem(0)
    } else {
        gridState.scrollToItem(0)
    }
}
