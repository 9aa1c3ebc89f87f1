/*
 * Two-argument function object that recomposes Downloads with the captured snackbar state, ui
 * state, modifier, list, move callback, grid state and click action, taking the composer from its
 * first argument.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class DownloadsScreenLambda9(
    val snackbarHostState: SnackbarHostState,
    val uiState: DownloadsUiState,
    val modifier: Modifier.Companion,
    val downloads: SnapshotStateList<DownloadItem>,
    val onMove: (Int, Int) -> Unit,
    val gridState: LazyGridState,
    val onClick: () -> Unit,
    private val changed: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        // The stored changed value is ORed with 1 before conversion, so that bit is set in the
        // flags Downloads receives.
        val changedFlags = updateChangedFlags(changed or 1)
        Downloads(snackbarHostState, uiState, modifier, downloads, onMove, gridState, onClick, composer, changedFlags)
        return Unit
    }
}
