/*
 * Forwards a search text change to repository.onSearchTextChange, handing over the mutable term
 * and category flows, the result flow, the onSearch callback and the new text.
 */
package org.valnoria.ldsmusic.ux.songs.song

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.ux.search.GetSearchUiStateUseCase
import org.valnoria.ldsmusic.ux.search.SearchUiState

internal fun searchTextChanged(repository: GetSearchUiStateUseCase, searchTerm: MutableStateFlow<String>, categoryId: MutableStateFlow<String?>, searchResult: StateFlow<SearchUiState?>, onSearch: (String) -> Unit, text: String) {
repository.onSearchTextChange(searchTerm, categoryId, searchResult, onSearch, text)
}
