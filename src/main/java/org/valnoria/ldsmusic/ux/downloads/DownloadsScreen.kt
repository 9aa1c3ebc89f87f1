/*
 * Builds the downloads screen from a DownloadsUiState that DownloadsScreen gets from a Hilt view
 * model. DownloadsScaffold adds the top bar, snackbar host and an edit-mode remove FAB, then hosts
 * Downloads. Downloads stacks the filter field, a progress spinner, chips, the empty message, the
 * play/shuffle bar and the used-space text above DownloadsGrid, which draws each download as a
 * swipeable, draggable row. Reordering changes a local SnapshotStateList copy of the downloads
 * snapshot through onMove while a drag is in progress. Only when the drag ends is the list, with
 * nulls dropped, sent to onUpdateListOrder.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.MediaItem
import androidx.navigation.NavController
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.NoFlingSwipeToDismissBoxState
import org.valnoria.ldsmusic.ui.draggable.DraggableGridItem
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ui.draggable.rememberGridDragDropState
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.MainAppScaffoldWithNavBar
import org.valnoria.mobile.ui.compose.navigation.HandleNavigation
import androidx.compose.runtime.toMutableStateList
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.RemoveSelectedFab
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState
import org.valnoria.mobile.ui.compose.material3.text.FilterTextField

/**
 * Lays out the header column and the grid. list and onMove pass straight to DownloadsGrid, and
 * gridState is shared so that clearing the filter can scroll the same grid.
 */
@Composable
fun Downloads(
    snackbarHostState: SnackbarHostState,
    uiState: DownloadsUiState,
    modifier: Modifier = Modifier,
    list: SnapshotStateList<DownloadItem?>,
    onMove: (Int, Int) -> Unit,
    gridState: LazyGridState,
    onBack: () -> Unit,
) {
    val searchQuery by uiState.searchQueryFlow.collectAsStateWithLifecycle()
    val isPreparingSongList by uiState.isPreparingSongListFlow.collectAsStateWithLifecycle()

    // The scope is tied to this composition and is used here only to run the suspending scroll
    // after the query is cleared.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onClear first sets the query to an empty string and then launches scrollToItem(0), so
        // the filtered-out list is seen from its first row again.
        FilterTextField(
            value = searchQuery,
            onValueChange = { uiState.onSearchQueryChanged(it) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = { Icon(Icons.Default.Clear, contentDescription = null) },
            onClear = { uiState.onSearchQueryChanged(""); scope.launch { gridState.scrollToItem(0) } },
        )

        // While the song list is being prepared, a spinner row sits between the filter field and
        // the rest of the header.
        if (isPreparingSongList) {
            Row(modifier = Modifier.padding(start = 16.dp, top = 10.dp, bottom = 10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                CircularProgressIndicator()
            }
        }

        val isEditModeEnabled by uiState.isEditModeEnabledFlow.collectAsStateWithLifecycle()
        val showEmptyState by uiState.showEmptyStateFlow.collectAsStateWithLifecycle()
        // Chips show only when all three conditions hold: portrait, not in edit mode, and no empty
        // state. In landscape they never show.
        if (!AppTheme.isLandscape() && !isEditModeEnabled && !showEmptyState) ChipsRow(uiState.chipsRowUiState)
        // The empty message waits until the song list is prepared; it is also skipped while a search query is set
        if (showEmptyState && !isPreparingSongList && searchQuery.isEmpty()) {
            EmptyState(text = stringResource(R.string.downloads_empty_state), imageVector = Icons.Default.DownloadForOffline)
        }
        // Play/shuffle bar above the used-space summary, as the grid's header content has them
        DownloadsPlayShuffleBar(uiState)
        UsedSpace(flow = uiState.usedSpaceFlow)

        // The grid is the last child of the column, so it sits below every header element shown
        // above it.
        DownloadsGrid(modifier = modifier, state = uiState, snackbarHostState = snackbarHostState, onMove = onMove, list = list, gridState = gridState, onBack = onBack)
    }
}

/**
 * Collects the shared display state once here and passes plain values to every row, so the rows do
 * not each subscribe to the flows.
 */
@Composable
fun DownloadsGrid(
    modifier: Modifier,
    state: DownloadsUiState,
    snackbarHostState: SnackbarHostState,
    onMove: (Int, Int) -> Unit,
    list: SnapshotStateList<DownloadItem?>,
    gridState: LazyGridState,
    onBack: () -> Unit,
) {
    val isPlaying by state.isPlayingFlow.collectAsStateWithLifecycle()
    val currentMediaItem by state.currentMediaItemFlow.collectAsStateWithLifecycle()
    val showEmptyState by state.showEmptyStateFlow.collectAsStateWithLifecycle()
    val landscape = AppTheme.isLandscape()
    val temporaryExcludedDownloads by state.temporaryExcludedDownloadsFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isEditModeEnabled by state.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val selectedDownloadsIds by state.selectedDownloadsIdsFlow.collectAsStateWithLifecycle()

    // Gives one column in portrait and two in landscape.
    val columns = if (landscape) 2 else 1
    val isPreparingSongList by state.isPreparingSongListFlow.collectAsStateWithLifecycle()
    // The drag-drop state uses the same LazyGridState as the grid, and its move callback forwards
    // grid indices to onMove, so the list is rearranged during the drag itself.
    val dragDropState = rememberGridDragDropState(gridState) { from, to -> onMove(from, to) }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(1.dp),
        content = {
            itemsIndexed(list) { index, item ->
                if (item == null) return@itemsIndexed
                // Null entries were skipped just above but keep their slot, so index still equals
                // the position in list that onMove and the drag state work with.
                SwipeToRemoveDownloadItem(
                    modifier = Modifier,
                    item = item,
                    onPlay = { state.onPlaySong(item) },
                    onToggleSelection = {
                        scope.launch {
                            // Outside edit mode, onBack (onToggleEditMode at the scaffold) runs
                            // first. A first tap therefore both turns edit mode on and selects the
                            // item.
                            if (!isEditModeEnabled) {
                                onBack()
                            }
                            state.onToggleDownloadItem(item)
                        }
                    },
                    onDetailsInfoClick = { state.onViewSongDetails(item) },
                    onDelete = {
                        scope.launch {
                            // Deletion goes through removeDownloadSnackbar, launched in the
                            // composition scope, instead of removing the item from list directly.
                            removeDownloadSnackbar(state, item, snackbarHostState, context)
                        }
                    },
                    isSelected = selectedDownloadsIds.contains(item.key),
                    isPlaying = isPlaying,
                    onLongClick = { state.onToggleDownloadItem(item) },
                    index = index,
                    onMove = onMove,
                    showEmptyState = showEmptyState,
                    currentMediaItem = currentMediaItem,
                    title = item.documentTitle.value,
                    isPreparingSongList = isPreparingSongList,
                    dragDropState = dragDropState,
                    onDragEnd = { state.onUpdateListOrder(list.filterNotNull()) },
                    isEditModeEnabled = isEditModeEnabled,
                    onEnterEditMode = onBack,
                    onShowUnavailableDialog = state.onShowUnavailableDialog,
                )
            }
        },
    )
}

/**
 * Owns the snackbar host state and the grid state, so both keep their values across recompositions
 * and are shared by the top bar, the FAB and the content.
 */
@Composable
fun DownloadsScaffold(state: DownloadsUiState) {
    val snackbarHostState = remember { SnackbarHostState() }
    val gridState = rememberLazyGridState()
    val isEditModeEnabled by state.isEditModeEnabledFlow.collectAsStateWithLifecycle()
    val showEmptyState by state.showEmptyStateFlow.collectAsStateWithLifecycle()
    val isPreparingSongList by state.isPreparingSongListFlow.collectAsStateWithLifecycle()
    val searchQuery by state.searchQueryFlow.collectAsStateWithLifecycle()
    val selectedDownloadsIds by state.selectedDownloadsIdsFlow.collectAsStateWithLifecycle()
    // derivedStateOf makes readers recompose only when the first visible index changes, not on
    // every scroll pixel. isScrolledToTop then sets whether the FAB is expanded.
    val firstVisibleItemIndex by remember { derivedStateOf { gridState.firstVisibleItemIndex } }
    val isScrolledToTop = firstVisibleItemIndex == 0
    // In portrait the top bar collapses as the grid scrolls, through the nestedScroll connection
    // below. In landscape it stays pinned.
    val topBarScrollBehavior =
        if (!AppTheme.isLandscape()) {
            TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
        } else {
            TopAppBarDefaults.pinnedScrollBehavior()
        }

    val list by state.downloadsSnapshotFlow.collectAsStateWithLifecycle()
    val audioDownloadsSnapshot by state.audioDownloadsFlowSnapshot.collectAsStateWithLifecycle()
    // The mutable copy is rebuilt only when the snapshot emits a new list, so local reorders last
    // until the next emission. A null snapshot gives an empty grid.
    val items = remember(list) { list.orEmpty().toMutableStateList<DownloadItem?>() }

    MainAppScaffoldWithNavBar(
        topBar = { DownloadsTopAppBar(state, topBarScrollBehavior) },
        modifier = Modifier.nestedScroll(topBarScrollBehavior.nestedScrollConnection),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { if (isEditModeEnabled) RemoveSelectedFab(expanded = isScrolledToTop, enabled = selectedDownloadsIds.isNotEmpty(), onClick = state.onRemoveSelectedDownloads) },
        content = {
            Downloads(snackbarHostState = snackbarHostState, uiState = state, list = items, onMove = { from, to -> items.add(to, items.removeAt(from)) }, gridState = gridState, onBack = { state.onToggleEditMode() })
        },
    )
}

/**
 * Composes the scaffold and, next to it, the handlers for navigation events, dialog state and
 * lifecycle callbacks, all fed from the same view model and ui state.
 */
@Composable
fun DownloadsScreen(navController: NavController, viewModel: DownloadsViewModel = hiltViewModel()) {
    val uiState = viewModel.getUiState()
    DownloadsScaffold(uiState)

    HandleNavigation(viewModel, navController)
    HandleDialogUiState(uiState.dialogUiStateFlow)
    HandleLifecycle(viewModel::handleLifecycle)
}

/**
 * Wraps one download row in a swipe-to-dismiss box whose content is a draggable grid item.
 */
@Composable
fun SwipeToRemoveDownloadItem(
    modifier: Modifier,
    item: DownloadItem,
    onPlay: () -> Unit,
    onToggleSelection: () -> Unit,
    onDetailsInfoClick: () -> Unit,
    onDelete: () -> Unit,
    isSelected: Boolean,
    isPlaying: Boolean,
    onLongClick: () -> Unit,
    index: Int,
    onMove: (Int, Int) -> Unit,
    showEmptyState: Boolean,
    currentMediaItem: MediaItem?,
    title: String,
    isPreparingSongList: Boolean,
    dragDropState: GridDragDropState,
    onDragEnd: () -> Unit,
    isEditModeEnabled: Boolean,
    onEnterEditMode: () -> Unit,
    onShowUnavailableDialog: () -> Unit = {},
) {
    // confirmValueChange always returns false, so the box never settles as dismissed. An
    // end-to-start swipe only calls onDelete and the row springs back. positionalThreshold returns
    // the distance it is given, so the threshold is the full swipe distance.
    val dismissState = NoFlingSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                onDelete()
            }
            false
        },
        positionalThreshold = {
            it
        }
    )
    SwipeToDismissBox(
        state = dismissState,
        modifier = modifier,
        backgroundContent = {
            // No delete background while items are being selected
            if (!isEditModeEnabled) {
                // The delete background fills the row and aligns its icon to the end, the side
                // revealed by the end-to-start swipe that triggers onDelete.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(2.dp)
                        .background(MaterialTheme.colorScheme.errorContainer),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Icon(
                        modifier = Modifier.padding(20.dp),
                        painter = painterResource(R.drawable.round_delete_24),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        },
        content = {
            DraggableGridItem(gridDragDropState = dragDropState, index = index) { isDragging ->
                Row {
                    // The arguments are positional and include several Booleans and lambdas in a
                    // row, so their order must match the callee's parameter list. The returned
                    // function is applied to this Row's scope through (this).
                    SwipeToRemoveDownloadItemContent(
                        item, isEditModeEnabled, isSelected, onToggleSelection, onDetailsInfoClick, index, onMove, isPlaying,
                        currentMediaItem, item.key, isDragging, dragDropState, onDragEnd, item.isItemInCatalog, onShowUnavailableDialog, onPlay, onDelete,
                    )(this)
                }
            }
        }
    )
}

/**
 * Shows the total size from the flow, formatted by fileSize after converting the Number to Float.
 */
@Composable
fun UsedSpace(flow: StateFlow<Number>) {
    val size by flow.collectAsStateWithLifecycle()

    Text(
        text = stringResource(R.string.downloads_size_total, fileSize(size.toFloat())),
        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        color = AppTheme.colorScheme.outline,
    )
}

/**
 * Picks a unit by decimal thresholds. Values below 500 use the tiny string unchanged, below
 * 1,000,000 are divided by 1000, and below 1,000,000,000 by 1,000,000. For example, 2,500,000
 * gives 2.5 with the megabytes string, and 999,999 gives 999.999 with the kilobytes string.
 */
@Composable
fun fileSize(f: Float) = if (f < 500.0f) {
    stringResource(R.string.downloads_size_tiny, f)
} else if (f < 1000000f) {
    stringResource(R.string.downloads_size_kilobytes, f / 1000.0f)
} else if (f < 1000000000f) {
    stringResource(R.string.downloads_size_megabytes, f / 1000000.0f)
} else {
    stringResource(R.string.downloads_size_gigabytes, f / 1000000000.0f)
}
