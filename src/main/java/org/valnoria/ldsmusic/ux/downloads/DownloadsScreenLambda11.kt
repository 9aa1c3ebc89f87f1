/*
 * Builds the downloads lazy grid content each time it is invoked with a LazyGridIntervalContent
 * receiver. Items go in a fixed order: an optional chips row, an optional top item, one cell per
 * downloads entry, then a bottom spacer. The optional items depend on MutableState values read at
 * invocation time, so changing the loading or hide flags changes which leading items exist. Each
 * entry cell gets the drag, selection, snackbar and dialog state captured in the constructor.
 */
package org.valnoria.ldsmusic.ux.downloads

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import io.ktor.http.cio.CIOMultipartDataBase
import org.valnoria.ldsmusic.ui.SharedRowLambda0
import org.valnoria.ldsmusic.ui.bottomSpacer
import org.valnoria.ldsmusic.ui.draggable.GridDragDropState
import org.valnoria.ldsmusic.ux.main.MainViewModelLambda1

class DownloadsScreenLambda11(
    val chipsEnabled: Boolean,
    val downloads: SnapshotStateList<DownloadItem>,
    val bottomPadding: Int,
    val isLoading: MutableState<Boolean>,
    val chipsHiddenState: MutableState<Boolean>,
    val uiState: DownloadsUiState,
    val topItemHiddenState: MutableState<Boolean>,
    val dragState: GridDragDropState,
    val selectedState: MutableState<*>,
    val pendingState: MutableState<*>,
    val context: Context,
    val snackbarHostState: SnackbarHostState,
    val scope: CIOMultipartDataBase,
    val expandedState: MutableState<*>,
    val onClick: () -> Unit,
    val dialogState: MutableState<*>,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        val content = receiver as LazyGridIntervalContent
        // The chips row needs all three conditions; for example, chipsEnabled true with isLoading
        // true adds nothing here.
        if (chipsEnabled && !isLoading.value && !chipsHiddenState.value) {
            content.item(
                span = MainViewModelLambda1(17),
                content = ComposableLambdaImpl(-1948631434, DownloadsGridChipsRowItem(uiState), true)
                    as @Composable LazyGridItemScope.() -> Unit,
            )
        }
        // Unlike the chips row, this item ignores chipsEnabled, so it appears whenever loading is
        // over and topItemHiddenState is false.
        if (!isLoading.value && !topItemHiddenState.value) {
            content.item(
                span = MainViewModelLambda1(18),
                content = ComposableLambdaImpl(1974054061, DownloadsGridItemLambda4(uiState), true)
                    as @Composable LazyGridItemScope.() -> Unit,
            )
        }
        // One cell per list entry, counted from downloads.size at this call. The span argument is
        // null, so each entry takes the grid's default span.
        content.items(
            downloads.size,
            DownloadsGridItemsIndexedDefault2(SharedRowLambda0(16), downloads),
            null,
            DownloadsGridItemsIndexedDefault3(downloads),
            ComposableLambdaImpl(
                1229287273,
                DownloadsGridItemsIndexedDefault4(
                    downloads,
                    dragState,
                    selectedState,
                    pendingState,
                    uiState,
                    context,
                    snackbarHostState,
                    scope,
                    expandedState,
                    downloads,
                    onClick,
                    isLoading,
                    dialogState,
                ),
                true,
            ) as @Composable LazyGridItemScope.(Int) -> Unit,
        )
        // Comes last, so the bottomPadding spacer follows every download cell.
        content.bottomSpacer(bottomPadding)
        return Unit
    }
}
