/*
 * Bundles the create-playlist screen's read-only name, description and dialog state flows with the
 * callbacks that edit both text fields and request creation.
 */
package org.valnoria.ldsmusic.ux.playlist.create

import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

data class CreatePlaylistUiState(
    val dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    val playlistNameFlow: StateFlow<String>,
    val playlistDescriptionFlow: StateFlow<String>,
    val onPlaylistNameChanged: (String) -> Unit,
    val onPlaylistDescriptionChanged: (String) -> Unit,
    val onCreatePlaylist: () -> Unit,
)
