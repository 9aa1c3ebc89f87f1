/*
 * Hands the dialog state flow and this package's dispatch lambda to HandleDialogUiState, which
 * adds EmptyStateDialog routing alongside LibraryDialogs.
 */
package org.valnoria.ldsmusic.ui.dialog

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.HandleDialogUiState

@Composable
fun CustomHandleDialogUiState(dialogUiStateFlow: StateFlow<DialogUiState<*>?>) {
    HandleDialogUiState(dialogUiStateFlow, ComposableSingletonsCustomHandleDialogUiStateKt.handleDialogs)
}
