/*
 * Sends each dialog state to its renderer: an EmptyStateDialogUiState goes to EmptyStateDialog,
 * and every other state goes to LibraryDialogs.
 */
package org.valnoria.ldsmusic.ui.dialog

import androidx.compose.runtime.Composable
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.LibraryDialogs

object ComposableSingletonsCustomHandleDialogUiStateKt {
    /**
     * Kept as one value inside an object, so callers always pass the same lambda instance.
     */
    internal val handleDialogs: @Composable (DialogUiState<*>) -> Unit =
        { dialogUiState ->
            if (dialogUiState is EmptyStateDialogUiState) {
                EmptyStateDialog(dialogUiState)
            } else {
                LibraryDialogs(dialogUiState)
            }
        }
}
