/*
 * Shows a playlist's songs in Compose. The screen entry gets a view model, passes its ui state to
 * a stateless content composable, and wires navigation, dialogs and lifecycle callbacks to the
 * view model. The content collects the state's flows (items, edit mode, search query, preview and
 * sharing flags) and uses them to decide which rows appear above the song grid. During a drag,
 * reordering changes the collected snapshot list in place, and the final list is reported to the
 * state only when the move ends.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlaylistRemove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.SharedRow
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar

@Composable
internal fun PlaylistSongsScreen(
    navController: NavController,
    viewModel: PlaylistSongsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState = viewModel.uiState
    // When popBackStack finds nothing to pop, it returns false, and the hosting Activity is
    // finished instead. If the context is not an Activity, nothing happens.
    PlaylistSongsContent(
        state = uiState,
        onBack = { if (!navController.popBackStack()) (context as? Activity)?.finish() },
    )
    HandleNavigation(viewModel, navController)

    HandleDialogUiState(viewModel.uiState.dialogUiStateFlow)
    HandleLifecycle(viewModel::handleLifecycle)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistSongsContent(
    state: PlaylistSongsUiState,
    onBack: () -> Unit = {},
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val playlistItemsSnapshot by state.itemsSnapshotFlow.collectAsStateWithLifecycle()
    // A null snapshot counts as no items, so the chip row is hidden and the empty-state check can
    // pass.
    val playlistItems = playlistItemsSnapshot ?: emptyList()
    val isEditModeEnabled by state.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    // The same scroll behavior goes to the top bar and to the scaffold's nestedScroll modifier, so
    // the bar reacts to grid scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val isPreparingSongList by state.isPreparingSongList.collectAsStateWithLifecycle()

    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    // The grid state is shared by the floating action button and the item grid.
    val gridState = rememberLazyGridState()

    val isPlaylistPreviewMode by state.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val sharedWithMe by state.isSharedWithMeFlow.collectAsStateWithLifecycle()
    val sharedWithOthers by state.isSharedWithOthersFlow.collectAsStateWithLifecycle()

    // Back leaves edit mode first before navigating away
    BackHandler(onBack = { if (isEditModeEnabled) state.onEditModeBack() else onBack() })

    MainAppScaffoldWithNavBar(
        topBar = { PlaylistSongsTopAppBar(state, scrollBehavior, onBack = onBack) },
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { PlaylistSongsFloatingActionButton(uiState = state, gridState = gridState) },
    ) {
        Column {
            // Chips appear only in portrait, outside edit mode, when there are items and the
            // screen is not in preview mode.
            if (!AppTheme.isLandscape() && !isEditModeEnabled && playlistItems.isNotEmpty() && !isPlaylistPreviewMode) {
                ChipsRow(state.chipsRowUiState)
            }
            if (isPlaylistPreviewMode || sharedWithMe || sharedWithOthers) {
                SharedRow()
            }
            // A search with no matches, or a list still being prepared, does not show the
            // empty-playlist message.
            if (playlistItems.isEmpty() && !isPreparingSongList && searchQuery.isEmpty()) {
                EmptyState(
                    text = stringResource(R.string.playlist_empty_state_title),
                    imageVector = Icons.Filled.PlaylistRemove,
                    secondaryText = stringResource(R.string.playlist_empty_state_description),
                )
            }
            // onMove takes the item out and reinserts it at the target index. For example,
            // [a,b,c,d] moving 0 to 2 becomes [b,c,a,d]. Nothing moves while the snapshot is null,
            // and onMoveFinished then passes that null on.
            PlaylistSongsItems(
                snackbarHostState = snackbarHostState,
                uiState = state,
                gridState = gridState,
                playlistItems = playlistItems,
                onMove = { fromIndex: Int, toIndex: Int ->
                    playlistItemsSnapshot?.let { it.add(toIndex, it.removeAt(fromIndex)) }
                },
                onMoveFinished = { state.onPlaylistItemsReordered(playlistItemsSnapshot) },
            )
        }
    }
}
