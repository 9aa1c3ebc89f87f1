/*
 * Shows an EmptyStateDialogUiState as a modal dialog that holds an EmptyState widget on a Surface,
 * with the state's text lambdas and callbacks mapped onto the widget's labels and buttons.
 */
package org.valnoria.ldsmusic.ui.dialog

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import org.valnoria.ldsmusic.ui.widget.EmptyState

@Composable
fun EmptyStateDialog(
    uiState: EmptyStateDialogUiState,
) {
    Dialog(
        onDismissRequest = { uiState.onDismissRequest() },
    ) {
        Surface {
            EmptyState(
                text = uiState.text(),
                imageVector = uiState.imageVector,
                secondaryText = uiState.subtext?.invoke(),
                buttonText = uiState.buttonText?.invoke(),
                onButtonClick = { uiState.onConfirm?.invoke(Unit) },
                secondaryButtonText = uiState.actionText?.invoke(),
                onSecondaryButtonClick = { uiState.onDismiss?.invoke() },
                fillMaxSize = false,
            )
        }
    }
}
