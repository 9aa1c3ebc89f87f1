package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadsScreenLambda8(
    val uiState: DownloadsUiState,
    val scope: CoroutineScope,
    val gridState: LazyGridState,
) : () -> Any? {

    override fun invoke(): Any? {
        // The query is cleared synchronously; the scroll only starts in scope, so invoke may
        // return before it finishes.
        uiState.onSearchQueryChanged("")
        // Clearing the query also scrolls the grid back to the top
        scope.launch {
            gridState.scrollToItem(0)
        }
        return Unit
    }
}
