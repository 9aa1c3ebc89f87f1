package org.valnoria.ldsmusic.ux.playlist.songs.add

import kotlinx.coroutines.flow.StateFlow

/**
 * Built once by the view model; only the dialog state changes over time, through the flow.
 */
data class AddSongsToPlaylistUiState(
    val dialogUiStateFlow: StateFlow<Any?>,
    val searchOptions: List<SearchOption>,
    val onSearchForSongsClicked: () -> Unit,
)
