/*
 * Wraps the chips row for the state's chip UI state in a grid-item lambda, so the grid can place
 * it as one cell.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow

@Composable
private fun SongListGridChipsRow(
    uiState: SongListUiState,
): @Composable LazyGridItemScope.() -> Unit {
    return {
        ChipsRow(
            uiState = uiState.chipsRowUiState,
        )
    }
}
