/*
 * Forwards a chosen SongListSortType to the view model's setSortType, packaged as a one-argument
 * function value.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.types.SongListSortType

class SortTypeChangedFunction(private val viewModel: SongListViewModel) : (SongListSortType) -> Unit {
    override fun invoke(sortType: SongListSortType) {
        viewModel.setSortType(sortType)
    }
}
