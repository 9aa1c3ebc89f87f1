/*
 * Wraps the play and shuffle bar for the given state in a grid-item lambda.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

@Composable
private fun SongListGridPlayShuffleBar(
    uiState: SongListUiState,
): @Composable LazyGridItemScope.() -> Unit {
    return {
        PlayShuffleBar(uiState)
    }
}
