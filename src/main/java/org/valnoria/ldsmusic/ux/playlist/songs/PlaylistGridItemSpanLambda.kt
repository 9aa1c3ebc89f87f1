/*
 * Turns an item-aware span function into the index-only form a lazy grid expects, using a fixed
 * list.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class PlaylistGridItemSpanLambda<T>(
    private val items: List<T>,
    private val span: LazyGridItemSpanScope.(Int, T) -> GridItemSpan
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        with(lazyGridItemSpanScope) {
            // The span lambda runs with the grid's span scope as its receiver.
            return span(index, items[index])
        }
    }
}
