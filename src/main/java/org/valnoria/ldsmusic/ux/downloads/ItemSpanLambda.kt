/*
 * Turns a grid index into a span by passing the scope, index and the item at that index to the
 * stored callback.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemSpanLambda(
    private val span: (LazyGridItemSpanScope, Int, items: DownloadItem) -> GridItemSpan,
    private val items: List<DownloadItem>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The span parameter shadows the field, so this.span is needed to reach the callback.
     */
    override fun invoke(
        span: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = this.span(span, index, items[index])
}
