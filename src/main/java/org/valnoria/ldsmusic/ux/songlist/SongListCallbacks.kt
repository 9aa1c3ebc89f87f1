/*
 * One-argument callback whose class id picks its job: 0 forwards a sort type to the UI state, 1
 * forwards a search query, and any other id builds a grid item key from a ListElement list.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.ui.ListElement

class SongListCallbacks(
    private val classId: Int,
    private val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (classId) {
            0 -> (target as SongListUiState).onSortOptionsChanged(value as SongListSortType)
            1 -> (target as SongListUiState).onQueryChange(value as String)
            else -> {
                // Grid item key: sticky header key followed by the item index
                val index = value as Int
                "${(target as List<ListElement>)[index].stickyHeaderKey}$index"
            }
        }
}
