/*
 * Shows a preview of a single playlist song row, using a default PlaylistSongsUiState and a
 * drag-and-drop state built from remembered grid and coroutine scope objects.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState

@PreviewPlaceholder
@Composable
private fun Preview(playlistItem: PlaylistItem) {
    LdsMusicBackground {
        PlaylistSongsUiState().also { state ->
            val coroutineScope = rememberCoroutineScope()
            val lazyGridState = rememberLazyGridState()
            // The move callback ignores both indices, so a drag in the preview never reorders
            // anything.
            val dndState = GridDragDropState(lazyGridState, coroutineScope) { _, _ -> }
            PlaylistSongItem(
                uiState = state,
                playlistItem = playlistItem,
                onRemovePlayListItem = {},
                gridDragDropState = dndState,
            )
        }
    }
}
