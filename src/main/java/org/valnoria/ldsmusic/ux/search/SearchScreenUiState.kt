/*
 * Holds the search screen's observable state and the callbacks it invokes for typing, searching,
 * recent taps and clearing history.
 */
package org.valnoria.ldsmusic.ux.search

import kotlinx.coroutines.flow.StateFlow

 data class SearchScreenUiState(
    val keywordFlow: StateFlow<String>,
    val recentSearchesFlow: StateFlow<List<String>>,
    val showClearIcon: StateFlow<Boolean>,
    val onClearRecent: () -> Unit,
    val onKeywordChanged: (String) -> Unit,
    val onSearch: () -> Unit,
    val onSearchRecent: (String) -> Unit,
)
