/*
 * Wraps a song-list UI state and a lazy list state in a composable function object that renders
 * SongListContent with both.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

private class SongListBodyContent(
    private val uiState: SongListUiState,
    private val lazyListState: LazyListState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SongListContent(
            state = uiState,
            listState = lazyListState,
        )
    }
}
