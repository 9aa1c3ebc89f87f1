/*
 * Chooses at most one floating action button for a playlist's song grid from the flags in
 * PlaylistSongsUiState, and shows it expanded only while the grid sits at its first item. The
 * branches are checked in order, so edit mode wins over preview mode, which wins over the add-song
 * case; if none matches, no button is drawn.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.widget.RemoveSelectedFab

@Composable
fun PlaylistSongsFloatingActionButton(
    uiState: PlaylistSongsUiState,
    gridState: LazyGridState,
) {

    // derivedStateOf lets this composable react only when the first visible index actually
    // changes, not on every scroll offset update.
    val firstVisibleItemIndex by remember { derivedStateOf { gridState.firstVisibleItemIndex } }
    // The buttons stay expanded only while the list is scrolled to the top
    val expanded = firstVisibleItemIndex == 0

    // collectAsStateWithLifecycle collects these flows only while the lifecycle is at least
    // STARTED.
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedIds by uiState.selectedPlaylistItemsIdsFlow.collectAsStateWithLifecycle()
    val isPlaylistPreviewMode by uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val playlistsAlreadyExists by uiState.playlistsAlreadyExistsFlow.collectAsStateWithLifecycle()
    val isSharedWithMe by uiState.isSharedWithMeFlow.collectAsStateWithLifecycle()

    if (isEditModeEnabled) {
        // Stays visible in edit mode even with nothing selected, but disabled until at least one
        // id is selected.
        RemoveSelectedFab(
            expanded = expanded,
            enabled = selectedIds.isNotEmpty(),
            onClick = uiState.onRemoveSelectedPlaylistItems,
        )
    } else if (isPlaylistPreviewMode && !playlistsAlreadyExists) {
        // Shown only in preview mode when playlistsAlreadyExists is false.
        ExtendedFloatingActionButton(
            text = { Text(stringResource(R.string.add_shared_playlist)) },
            icon = { Icon(Icons.Filled.Add, stringResource(R.string.add_shared_playlist)) },
            onClick = uiState.onAddSharedPlaylist,
            expanded = expanded,
            elevation = FloatingActionButtonDefaults.loweredElevation(),
        )
    } else if (!playlistsAlreadyExists && !isSharedWithMe) {
        // Hidden whenever playlistsAlreadyExists or isSharedWithMe is true.
        ExtendedFloatingActionButton(
            text = { Text(stringResource(R.string.add_new_song)) },
            icon = { Icon(Icons.Filled.Add, stringResource(R.string.add_new_song)) },
            onClick = uiState.onAddNewSong,
            expanded = expanded,
            elevation = FloatingActionButtonDefaults.loweredElevation(),
        )
    }
}
