/*
 * Picks the floating action button for a playlists grid. In selection mode it shows a remove
 * button, and otherwise a "new playlist" button. Both buttons show their text only while the
 * grid's first visible item is index 0; further down they shrink to their icon.
 */
package org.valnoria.ldsmusic.ui.widget.fab

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.tooling.preview.Preview
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.widget.RemoveSelectedFab

@Composable
fun PlaylistsScreenFloatingActionButton(
    selectionMode: Boolean,
    selectedPlaylists: List<Any>,
    gridState: LazyGridState,
    onRemoveSelectedPlaylists: () -> Unit,
    onAddNewList: () -> Unit,
) {
    // The grid's scroll state is read inside remembered derived state, so this composable depends
    // only on the first visible index and not on every scroll offset.
    val firstVisibleItemIndex by remember {
        derivedStateOf {
            gridState.firstVisibleItemIndex
        }
    }
    // Scrolling until item 3 is the first visible one makes this false, so the button collapses.
    val isAtTop = firstVisibleItemIndex == 0

    if (selectionMode) {
        // Removal is disabled while nothing is selected, so an empty list gives a visible but
        // inactive button.
        RemoveSelectedFab(
            onClick = onRemoveSelectedPlaylists,
            expanded = isAtTop,
            enabled = selectedPlaylists.isNotEmpty()
        )
    } else {
        // Uses lowered elevation, so this button sits flatter than the default.
        ExtendedFloatingActionButton(
            text = {
                Text(text = stringResource(R.string.new_playlist_action))
            },
            icon = {
                Icon(
                    Icons.Default.Add,
                    contentDescription = stringResource(R.string.playlist_add_to_playlist)
                )
            },
            onClick = onAddNewList,
            expanded = isAtTop,
            elevation = FloatingActionButtonDefaults.loweredElevation()
        )
    }
}

// Shows the button both outside and inside selection mode
@Preview
@Composable
private fun PlaylistsScreenFloatingActionButtonPreview() {
    Column {
        // Each call gets a new grid state at index 0, so both preview buttons render expanded.
        PlaylistsScreenFloatingActionButton(
            selectionMode = false,
            selectedPlaylists = emptyList(),
            gridState = LazyGridState(),
            onRemoveSelectedPlaylists = {},
            onAddNewList = {}
        )
        PlaylistsScreenFloatingActionButton(
            selectionMode = true,
            selectedPlaylists = emptyList(),
            gridState = LazyGridState(),
            onRemoveSelectedPlaylists = {},
            onAddNewList = {}
        )
    }
}
