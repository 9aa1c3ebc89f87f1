/*
 * Everything the add-songs screen renders: a dialog flow where null means no dialog, the option
 * list and the search callback.
 */
package org.valnoria.ldsmusic.ux.playlist.songs.add

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

data class AddSongsToPlaylistUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    val searchOptions: List<SearchOption>,
    val onSearchForSongsClicked: () -> Unit,
)
