/*
 * Renders the user's playlists as a lazy grid that supports drag-to-reorder, swipe-to-remove with
 * an undo snackbar, and selection in edit mode. PlaylistsItems collects several flows from
 * PlayListUiState and draws one item per playlist. Each item is a DraggableGridItem that wraps
 * SwipeToRemovePlaylistItem, which in turn puts PlaylistsItem inside a SwipeToDismissBox. While a
 * drag is in progress, the collected list is reordered in place; when the drag ends, that list is
 * handed to onUpdateListOrder. Removal happens in two steps: the playlist is first hidden
 * temporarily, and the snackbar's outcome then decides whether it is deleted or restored.
 */
package org.valnoria.ldsmusic.ux.playlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems
import org.valnoria.ldsmusic.ui.NoFlingSwipeToDismissBoxState
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.draggable.DraggableGridItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.draggable.rememberGridDragDropState
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.EmptyState

/**
 * Shows one column in portrait and two in landscape. onClickChangePosition is passed down to every
 * item together with that item's current index.
 */
@Composable
fun PlaylistsItems(
    snackbarHostState: SnackbarHostState,
    gridState: LazyGridState,
    uiState: PlayListUiState,
    modifier: Modifier = Modifier,
    onClickChangePosition: (Int, Int) -> Unit = { _, _ -> },
) {
    val selectedPlaylists by uiState.selectedPlaylistsIdsFlow.collectAsStateWithLifecycle()
    val playListsFlow by uiState.playListsSnapshotFlow.collectAsStateWithLifecycle()
    val playLists = playListsFlow
    val isAddOrCopyPlaylist by uiState.addOrCopyToPlaylistFlow.collectAsStateWithLifecycle()
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val columns = if (AppTheme.isLandscape()) 2 else 1
    // Playlists already swiped away and waiting on the snackbar. A second swipe on one of them is
    // ignored, so no second removal coroutine starts.
    val excludedItems by uiState.temporaryExcludedPlaylistsFlow.collectAsStateWithLifecycle()
    val localCoroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Moves an element in place. For example, with [A, B, C] and a move from 0 to 2, removeAt(0)
    // returns A and leaves [B, C], and add(2, A) gives [B, C, A]. If the collected list is not a
    // MutableList, the safe cast yields null and nothing moves. The trailing Unit fixes the
    // lambda's type to (Int, Int) -> Unit.
    val onMove = { fromIndex: Int, toIndex: Int ->
        (playListsFlow as? MutableList)?.let { it.add(toIndex, it.removeAt(fromIndex)) }
        Unit
    }
    // Drag state is tied to the same gridState the grid uses, so drag offsets line up with the
    // visible items.
    val gridDragDropState: GridDragDropState = rememberGridDragDropState(gridState, onMove)

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(1.dp),
    ) {

        // The condition is true both when the list is null (null != false) and when it is empty,
        // so the empty-state item is shown in either case.
        if (playLists?.isEmpty() != false) {
            item {
                EmptyState(
                    stringResource(R.string.playlists_empty_state_title),
                    Icons.AutoMirrored.Filled.PlaylistPlay,
                    modifier = modifier,
                    stringResource(R.string.playlists_empty_state_description),
                )
            }
        }

        // Items are keyed by playlist id, so swipe and drag state stay with the right playlist
        // after a reorder. Each playlist's images come from every item's imageAsset, falling back
        // to its imageRenditions; items that have neither are dropped.
        itemsIndexed(
            playLists.orEmpty(),
            key = { _, playlistWithPlaylistItems -> playlistWithPlaylistItems.playlist.id },
        ) { index, playlistWithPlaylistItems ->
            DraggableGridItem(gridDragDropState, index) { isDragging ->
                SwipeToRemovePlaylistItem(
                    title = playlistWithPlaylistItems.playlist.title.value,
                    imageAssetId = playlistWithPlaylistItems.playlistItems.mapNotNull { it.imageAsset ?: it.imageRenditions },
                    onClick = { uiState.onPlayListClicked(playlistWithPlaylistItems.playlist.id) },
                    onSwipeRemove = {
                        if (!excludedItems.contains(playlistWithPlaylistItems)) {
                            // Runs in the composition's scope because showSnackbar suspends until
                            // the snackbar is dismissed or its action is tapped.
                            localCoroutineScope.launch {
                                // The playlist is hidden before the snackbar appears, so the list
                                // updates straight away while the deletion is still pending.
                                uiState.onRemovePlaylistTemporary(playlistWithPlaylistItems)
                                val result = snackbarHostState.showSnackbar(
                                    message = context.getString(
                                        R.string.toast_success_playlist_deleted,
                                        playlistWithPlaylistItems.playlist.title.value
                                    ),
                                    actionLabel = context.getString(R.string.action_undo_delete),
                                )
                                // Dismissed means the snackbar went away without the undo action,
                                // so the deletion is finalized. ActionPerformed means undo was
                                // tapped, so the temporary removal is reverted.
                                when (result) {
                                    SnackbarResult.Dismissed -> {
                                        uiState.onRemovePlaylistWithoutConfirmation(playlistWithPlaylistItems)
                                    }

                                    SnackbarResult.ActionPerformed -> {
                                        uiState.onCancelPlaylistRemoval(playlistWithPlaylistItems)
                                    }
                                }
                            }
                        }
                    },
                    isEditModeEnabled = isEditModeEnabled,
                    isItemChecked = selectedPlaylists.contains(playlistWithPlaylistItems.playlist.id),
                    onCheckItem = { uiState.onTogglePlaylistItem(playlistWithPlaylistItems) },
                    position = index,
                    onClickChangePosition = onClickChangePosition,
                    key = playlistWithPlaylistItems.playlist.id.value,
                    isDragging = isDragging,
                    gridDragDropState = gridDragDropState,
                    onDragEnd = {
                        playListsFlow?.apply { uiState.onUpdateListOrder(this) }
                    },
                    isSharedWithOthersPlaylist = playlistWithPlaylistItems.playlist.sharedStatus == ShareStatusType.SHARED_WITH_OTHERS,
                    isSharedWithMePlaylist = playlistWithPlaylistItems.playlist.sharedStatus == ShareStatusType.SHARED_WITH_ME,
                    isAddOrCopyPlaylist = isAddOrCopyPlaylist,
                )
            }
        }

        bottomSpacer(columns)
    }
}

/**
 * Adapts a single playlist row for swiping. A swipe in either direction reports removal through
 * onSwipeRemove, and every other argument is forwarded to PlaylistsItem.
 */
@Composable
private fun SwipeToRemovePlaylistItem(
    title: String,
    imageAssetId: List<Any>,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onSwipeRemove: () -> Unit,
    isEditModeEnabled: Boolean,
    isItemChecked: Boolean,
    onCheckItem: () -> Unit,
    position: Int,
    onClickChangePosition: (Int, Int) -> Unit,
    key: String,
    isDragging: Boolean,
    gridDragDropState: GridDragDropState,
    onDragEnd: () -> Unit,
    isSharedWithOthersPlaylist: Boolean,
    isSharedWithMePlaylist: Boolean,
    isAddOrCopyPlaylist: Boolean,
) {
    // A swipe must cover half the available distance before it counts; for example, on a 300 px
    // track the threshold is 150 px. confirmValueChange accepts every target value, including
    // Settled.
    val state = NoFlingSwipeToDismissBoxState(
        confirmValueChange = { value ->
            // a swipe in either direction removes the playlist
            if (value == SwipeToDismissBoxValue.StartToEnd || value == SwipeToDismissBoxValue.EndToStart) {
                onSwipeRemove()
            }
            true
        },
        positionalThreshold = { distance -> distance * 0.5f },
    )

    // The background is empty, so nothing is drawn behind the row while it slides.
    SwipeToDismissBox(
        state = state,
        backgroundContent = {},
        modifier = modifier,
    ) {
        // The drag flag becomes isElevated, so the row being dragged is drawn raised above the
        // others.
        PlaylistsItem(
            title = title,
            imageAssetId = imageAssetId,
            onClick = onClick,
            isEditModeEnabled = isEditModeEnabled,
            isItemChecked = isItemChecked,
            onCheckItem = onCheckItem,
            position = position,
            onClickChangePosition = onClickChangePosition,
            key = key.toString(),
            isElevated = isDragging,
            gridDragDropState = gridDragDropState,
            onDragEnd = onDragEnd,
            isSharedWithOthersPlaylist = isSharedWithOthersPlaylist,
            isSharedWithMePlaylist = isSharedWithMePlaylist,
            isAddOrCopyPlaylist = isAddOrCopyPlaylist,
        )
    }
}

/**
 * Preview driven by a list of sample playlists, with every other ui state field left at its
 * default.
 */
@Composable
@PreviewLightDark
private fun PlaylistsScreenItemsPreview(@PreviewParameter(PlaylistWithPlaylistItemsListPreviewParameterProvider::class) items: List<PlaylistWithPlaylistItems>) {
    AppTheme {
        PlaylistsItems(
            snackbarHostState = SnackbarHostState(),
            gridState = LazyGridState(),
            uiState = PlayListUiState(
                playListsSnapshotFlow = MutableStateFlow(items),
            ),
        )
    }
}

/**
 * Preview driven by whole PlayListUiState samples, which lets edit mode and selection states be
 * rendered as well.
 */
@Composable
@PreviewLightDark
private fun PlaylistsScreenItemsPreview(@PreviewParameter(PlayListUiStateProvider::class) uiState: PlayListUiState) {
    AppTheme {
        PlaylistsItems(
            snackbarHostState = SnackbarHostState(),
            gridState = LazyGridState(),
            uiState = uiState,
        )
    }
}
