/*
 * Passes each new query string unchanged to the view model's search handler.
 */
package org.valnoria.ldsmusic.ux.songlist

class SearchQueryChangedFunction(private val viewModel: SongListViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.onSearchQueryChanged(query)
    }
}
