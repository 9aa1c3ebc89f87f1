/*
 * Lays out the downloads screen body as a column: an optional chips row, an optional empty-state
 * message, then the reorderable downloads grid. Dragging changes the observed list in place
 * through onMove, and onDragEnd then reports the final order to the UI state, so the order is
 * reported once per drag rather than on every step.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.res.stringResource
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ui.widget.EmptyState
import org.valnoria.ldsmusic.ui.widget.chip.ChipsRow

internal class DownloadsScreenContent(
    private val uiState: DownloadsUiState,
    private val isEditModeEnabled: State<Boolean>,
    private val showEmptyState: State<Boolean>,
    private val isPreparingSongList: State<Boolean>,
    private val searchQuery: State<String>,
    private val downloadItemsFlow: State<SnapshotStateList<DownloadItem>?>,
    private val snackbarHostState: SnackbarHostState,
    private val audioDownloadsFlow: State<List<DownloadItem>>,
    private val gridState: LazyGridState,
    ) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Column {
            // Chips are hidden in landscape, in edit mode, and whenever the empty-state flag is
            // set.
            if (!AppTheme.isLandscape() && !isEditModeEnabled.value) {
                if (!showEmptyState.value) {
                    ChipsRow(uiState.chipsRowUiState)
                }
            }

            // A non-empty search query suppresses the empty message, as does a song list that is
            // still being prepared.
            if (showEmptyState.value && !isPreparingSongList.value && searchQuery.value.isEmpty()) {
                EmptyState(
                    emptyStateText = stringResource(R.string.downloads_empty_state),
                    icon = Icons.Default.DownloadForOffline,
                )
            }

            // The grid is drawn only when a list exists. For onMove(0, 2) on [A, B, C, D], removal
            // gives [B, C, D] and insertion at 2 gives [B, C, A, D], since the target index
            // applies after removal.
            downloadItemsFlow.value?.also { downloadItems ->
                // Moves an item within the displayed list while it is being dragged
                val onMove = remember(downloadItemsFlow, audioDownloadsFlow) {
                    { fromIndex: Int, toIndex: Int ->
                        downloadItemsFlow.value?.let { items ->
                            items.add(toIndex, items.removeAt(fromIndex))
                        }
                        // Ending with Unit fixes the lambda's return type even when the list is
                        // null and let is skipped.
                        Unit
                    }
                }
                // Sends a copy of the current order, so later drags do not change the list already
                // handed over.
                val onDragEnd = remember(downloadItemsFlow, uiState) {
                    {
                        downloadItemsFlow.value?.let { items ->
                            uiState.onReorderDownloads(items.toList())
                        }
                        Unit
                    }
                }

                Downloads(
                    gridState = gridState,
                    uiState = uiState,
                    snackbarHostState = snackbarHostState,
                    downloadItems = downloadItems,
                    onMove = onMove,
                    onDragEnd = onDragEnd,
                )
            }
        }
    }
}
