/*
 * Builds the Compose UI for a playlist's song list. PlaylistSongsItems stacks a filter field, a
 * progress spinner and PlaylistGrid in one column. PlaylistGrid collects the screen flows from
 * PlaylistSongsUiState and fills a lazy grid with full-width header rows, then one row per
 * playlist item. Reorders from dragging or from the position buttons go to onMove and then
 * onMoveFinished. SwipeToRemovePlaylistSongItem wraps one row so that a swipe removes it, except
 * in preview mode or for a playlist shared with the user.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import org.valnoria.ldsmusic.R
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem
import org.valnoria.ldsmusic.ui.NoFlingSwipeToDismissBoxState
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.draggable.rememberGridDragDropState
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField

/**
 * Lays out the header rows and the song rows in one grid, so both scroll together and drag
 * positions count across the whole grid.
 */
@Composable
fun PlaylistGrid(
    snackbarHostState: SnackbarHostState,
    uiState: PlaylistSongsUiState,
    gridState: LazyGridState,
    modifier: Modifier,
    onMove: ((Int, Int) -> Unit)?,
    itemContent: (PlaylistItem, Boolean) -> Unit,
    playlistItems: List<PlaylistItem>,
    onSearchClick: (() -> Unit)?,
    onMoveFinished: () -> Unit = {},
) {
    // The playlist state is kept as a State rather than a delegated value and handed to the header
    // items, which read its value themselves.
    val playlist = uiState.playlistFlow.collectAsStateWithLifecycle()
    val selectedIds by uiState.selectedPlaylistItemsIdsFlow.collectAsStateWithLifecycle()
    val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    // Kept as a State so the grid can test its value below while the header item also receives the
    // State itself.
    val isPreparingSongsToPlay = uiState.isPreparingSongsToPlay.collectAsStateWithLifecycle()
    val isLandscape = AppTheme.isLandscape()
    // One column in portrait and two in landscape; the same count sizes the grid cells and is
    // passed to bottomSpacer at the end.
    val gridColumns = when {
        isLandscape -> 2
        else -> 1
    }
    val temporaryExcludedPlaylistItems = uiState.temporaryExcludedPlaylistItemsFlow.collectAsStateWithLifecycle()
    val searchQuery = uiState.searchQueryFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isPlaying = uiState.isPlayingFlow.collectAsStateWithLifecycle()
    val currentlyPlayingSessionId = uiState.getCurrentlyPlayingSessionId.collectAsStateWithLifecycle()
    val isPlaylistPreviewMode = uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val itemsNotInCatalog = uiState.itemsNotInCatalogFlow.collectAsStateWithLifecycle()

    // Grid drag drop
    val dragDropState = rememberGridDragDropState(gridState) { from, to -> onMove?.invoke(from, to) }

    // The caller's modifier comes first and fillMaxSize is added after it, so the grid always
    // takes all the space it is given.
    LazyVerticalGrid(
        columns = GridCells.Fixed(gridColumns),
        modifier = modifier.then(Modifier.fillMaxSize()),
        state = gridState,
        contentPadding = PaddingValues(1.dp),
    ) {
        // The header rows span the whole line: the description with more/less, the chips (in
        // landscape, where the screen leaves them out, and not in edit mode), then play/shuffle.
        item(span = { GridItemSpan(maxLineSpan) }) { PlaylistDescriptionItem(playlist)(this) }
        if (isLandscape && !isEditModeEnabled) {
            item(span = { GridItemSpan(maxLineSpan) }) { ChipsRowItem(playlistItems, uiState, isPlaylistPreviewMode)(this) }
        }
        // The play/shuffle header gets the search query and the playback states, so it stays in
        // place even while songs are being prepared.
        item(span = { GridItemSpan(maxLineSpan) }) {
            PlaylistGridHeaderItem(playlistItems, searchQuery, uiState, isPlaying, isPreparingSongsToPlay, currentlyPlayingSessionId, playlist)(this)
        }
        // While songs are prepared to play, no song rows are added at all and only the headers
        // remain. Rows are keyed by each item's key, so a moved item keeps its state. A position
        // change to an index outside the list is ignored, and onMoveFinished is then not called:
        // with 5 items, moving index 4 to 5 does nothing, because 5 is not in 0..4.
        if (!isPreparingSongsToPlay.value) {
            // Each row can be swiped away with Undo, dragged by its handle in edit mode, or moved
            // with the screen reader's arrows (which save at once).
            items(
                count = playlistItems.size,
                key = { index -> playlistItems[index].key },
            ) { index ->
                PlaylistGridItemContentLambda(
                    playlistItems, dragDropState, uiState, temporaryExcludedPlaylistItems, scope, snackbarHostState, context,
                    onClickChangePosition = { from, to -> if (to in playlistItems.indices) { onMove?.invoke(from, to); onMoveFinished() } },
                    onDragEnd = onMoveFinished,
                    itemsNotInCatalog = itemsNotInCatalog,
                )(this, index)
            }
        }
        // The spacer takes the column count so it can fill the line after the last row.
        bottomSpacer(gridColumns)
    }
}

/**
 * Wraps PlaylistGrid with the search field and a loading spinner, and passes onMove and
 * onMoveFinished through to it unchanged.
 */
@Composable
fun PlaylistSongsItems(
    snackbarHostState: SnackbarHostState,
    uiState: PlaylistSongsUiState,
    gridState: LazyGridState,
    modifier: Modifier = Modifier,
    playlistItems: List<PlaylistItem>,
    onMove: ((Int, Int) -> Unit)? = null,
    onSearchClick: (() -> Unit)? = null,
    onMoveFinished: () -> Unit = {},
) {
    val searchQuery by uiState.searchQueryFlow.collectAsStateWithLifecycle()
    val isPreparingSongList by uiState.isPreparingSongList.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val isPlaylistPreviewMode by uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()

    Column {
        // The filter field is hidden in preview mode, so the query can only be changed outside
        // preview.
        if (!isPlaylistPreviewMode) {
            // Clearing resets the query to an empty string and scrolls the grid back to its first
            // item, which is the description header.
            FilterTextField(
                value = searchQuery,
                onValueChange = uiState.onSearchQueryChange,
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = { Icon(Icons.Default.Close, contentDescription = null) },
                onClear = {
                    uiState.onSearchQueryChange("")
                    scope.launch { gridState.scrollToItem(0) }
                },
            )
        }

        // The spinner is shown above the grid while the song list is prepared, and the grid is
        // still drawn beneath it.
        if ( isPreparingSongList
        ) {
            Row(
                modifier = modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) { CircularProgressIndicator() }
        }
        PlaylistGrid(
            snackbarHostState = snackbarHostState,
            uiState = uiState,
            gridState = gridState,
            modifier = modifier,
            onMove = onMove,
            onMoveFinished = onMoveFinished,
            itemContent = { playlistItem, selected ->
                uiState.onTogglePlaylistItem(playlistItem)
            },
            playlistItems = playlistItems,
            onSearchClick = onSearchClick,
        )
    }
}

/**
 * One playlist row that can be swiped to remove the item; the row itself is [PlaylistSongItem].
 */
@Composable
fun SwipeToRemovePlaylistSongItem(
    parentId: String?,
    uiState: PlaylistSongsUiState,
    playlistItem: PlaylistItem,
    removeItem: () -> Unit,
    onClickChangePosition: (Int, Int) -> Unit,
    itemKey: String,
    enableFab: Boolean,
    gridDragDropState: GridDragDropState,
    onDragEnd: () -> Unit,
    catalogDocumentExists: Boolean,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected once and used two ways: the State objects go to the background
    // content, and the delegated values are read in confirmValueChange.
    val previewModeState = uiState.isPlaylistPreviewModeFlow.collectAsStateWithLifecycle()
    val sharedWithMeState = uiState.isSharedWithMeFlow.collectAsStateWithLifecycle()
    val isPlaylistPreviewMode by previewModeState
    val isSharedWithMe by sharedWithMeState
    // A swipe in either direction is accepted only when the playlist is neither in preview mode
    // nor shared with the user. An accepted swipe calls removeItem before returning true. Any
    // other target value, or a blocked swipe, returns false, so the row springs back.
    val dismissState = NoFlingSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (!isPlaylistPreviewMode && !isSharedWithMe && (value == SwipeToDismissBoxValue.StartToEnd || value == SwipeToDismissBoxValue.EndToStart)) {
                true.also { removeItem() }
            } else {
                false
            }
        },
        positionalThreshold = { totalDistance -> totalDistance / 2 },
    )

    // The background receives the preview and shared States so it can decide on its own what to
    // draw behind the row, while the content shows the row with its position buttons and drag
    // handle.
    SwipeToDismissBox(
        state = dismissState,
        modifier = modifier,
        backgroundContent = { SwipeToRemoveBackgroundContent(catalogDocumentExists, previewModeState, sharedWithMeState)(this) },
        content = {
            SwipeToRemoveItemContent(
                uiState, playlistItem, onClickChangePosition, removeItem, itemKey, enableFab, gridDragDropState, onDragEnd, catalogDocumentExists,
            )(this)
        },
    )
}
