/*
 * Suspending effect that jumps the given grid straight to index 0, without animation, when
 * launched in a coroutine.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

private class PlaylistSongsScrollToTopEffect(private val gridState: LazyGridState) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        gridState.scrollToItem(0)
    }
}
