/*
 * Builds the playlist songs top bar by collecting the UI state's flows and handing the playlist
 * title, edit-mode flag and select-all status to an edit-mode bar, with the overflow menu in its
 * action slot.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarOverflowMenu
import org.valnoria.ldsmusic.ui.widget.appbar.EditModeTopAppBar

@Composable
fun PlaylistSongsTopAppBar(
    uiState: PlaylistSongsUiState,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    // Each flow is collected with the lifecycle, so the bar recomposes on any emission and stops
    // collecting while the lifecycle is below STARTED.
    val overflowMenuItems by uiState.overflowMenuItemsFlow.collectAsStateWithLifecycle()
    val playlist by uiState.playlistFlow.collectAsStateWithLifecycle()
    val allPlaylistItems by uiState.itemsFlow.collectAsStateWithLifecycle()
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedPlaylistItemsIds by uiState.selectedPlaylistItemsIdsFlow.collectAsStateWithLifecycle()

    EditModeTopAppBar(
        title = playlist?.title?.value ?: "",
        isEditModeEnabled = isEditModeEnabled,
        navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
        onBack = onBack,
        onToggleEditMode = uiState.onToggleEditMode,
        areAllItemsSelected = selectedPlaylistItemsIds.size == allPlaylistItems.size,
        onToggleAllItems = uiState.onToggleAllPlaylistItems,
        scrollBehavior = scrollBehavior,
        modifier = modifier,
    ) {
        AppBarOverflowMenu(overflowMenuItems)
    }
}
