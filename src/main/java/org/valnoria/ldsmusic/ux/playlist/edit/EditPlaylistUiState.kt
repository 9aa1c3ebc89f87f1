/*
 * Bundles the name and description flows with the edit and save callbacks, so the screen stays
 * stateless.
 */
package org.valnoria.ldsmusic.ux.playlist.edit

import kotlinx.coroutines.flow.StateFlow

data class EditPlaylistUiState(
    val playlistNameFlow: StateFlow<String>,
    val playlistDescriptionFlow: StateFlow<String>,
    val onPlaylistNameChanged: (String) -> Unit,
    val onPlaylistDescriptionChanged: (String) -> Unit,
    val onEditPlayList: () -> Unit,
)
