/*
 * Returns the sticky header key of the first item visible in the grid; every class id computes it
 * the same way. With nothing visible, the index falls back to -1, and getOrNull turns that, or any
 * index past the list's end, into null.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.compose.foundation.lazy.grid.LazyGridState

import org.valnoria.ldsmusic.model.ui.ListElement

// Sticky header key of the first visible grid item
class SongListStickyHeader(
    private val state: LazyGridState,
    private val list: ArrayList<ListElement>,
    private val classId: Int,
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (classId) {
            0 -> {
                val index = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                // -1 is never a valid index, so an empty layout gives null rather than an element.
                val element = list.getOrNull(index ?: -1)
                element?.stickyHeaderKey
            }
            1 -> {
                val index = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                val element = list.getOrNull(index ?: -1)
                element?.stickyHeaderKey
            }
            else -> {
                val index = state.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                val element = list.getOrNull(index ?: -1)
                element?.stickyHeaderKey
            }
        }
}
