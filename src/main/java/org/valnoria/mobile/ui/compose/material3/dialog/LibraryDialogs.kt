/*
 * Puts the dialog a StateFlow describes on screen. HandleDialogUiState collects the flow only
 * while the lifecycle is at least started, and for a non-null state it calls handleDialogs. The
 * default, LibraryDialogs, picks a composable by the state's type. The dialogs never clear the
 * flow themselves: closing rests on the state's callbacks, which, as in showMessageDialog, set the
 * flow back to null so the next composition draws nothing.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows the dialog the flow holds, none while it holds null. handleDialogs draws each state; by
 * default the library's own dialogs.
 */
@Composable
fun HandleDialogUiState(
    dialogUiStateFlow: StateFlow<DialogUiState<*>?>,
    handleDialogs: @Composable (DialogUiState<*>) -> Unit = { LibraryDialogs(it) },
) {
    val dialogUiState by dialogUiStateFlow.collectAsStateWithLifecycle()
    dialogUiState?.let { handleDialogs(it) }
}

/**
 * Draws the library dialog that fits the state.
 */
@Composable
fun LibraryDialogs(dialogUiState: DialogUiState<*>) {
    // DialogUiState is not sealed, so a state of any other type matches no branch and nothing is
    // drawn; such states need their own handleDialogs.
    when (dialogUiState) {
        is MessageDialogUiState -> MessageDialog(dialogUiState)
        is MenuOptionsDialogUiState -> MenuOptionsDialog(dialogUiState)
        is RadioDialogUiState<*> -> RadioDialog(dialogUiState)
        is ProgressIndicatorDialogUiState -> ProgressIndicatorDialog(dialogUiState)
    }
}

/**
 * The title over an indeterminate progress bar, with the one dismiss button.
 */
@Composable
fun ProgressIndicatorDialog(uiState: ProgressIndicatorDialogUiState) {
    // The confirm slot is empty, so the only button is dismiss. A tap outside calls
    // onDismissRequest, which by default does nothing, so the dialog stays up until onDismiss runs
    // or the flow is cleared.
    AlertDialog(
        onDismissRequest = uiState.onDismissRequest,
        confirmButton = {},
        modifier = uiState.testTag?.let { Modifier.testTag(it) } ?: Modifier,
        dismissButton = { TextButton(onClick = uiState.onDismiss) { Text(uiState.dismissButtonText()) } },
        title = { Text(uiState.title()) },
        text = {
            Column {
                uiState.supportingText?.let { Text(it()) }
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        },
    )
}

/**
 * A button shows only where both its label and its callback are set.
 */
@Composable
fun MessageDialog(uiState: MessageDialogUiState) {
    // Copied to locals so the null checks below can smart-cast; interface properties cannot be
    // smart-cast.
    val onConfirm = uiState.onConfirm
    val onDismiss = uiState.onDismiss
    AlertDialog(
        onDismissRequest = uiState.onDismissRequest,
        confirmButton = {
            if (onConfirm != null) {
                // A message dialog confirms no value, so onConfirm receives Unit.
                TextButton(onClick = { onConfirm(Unit) }) { Text(uiState.confirmButtonText()) }
            }
        },
        modifier = uiState.testTag?.let { Modifier.testTag(it) } ?: Modifier,
        dismissButton = onDismiss?.let {
            { TextButton(onClick = onDismiss) { Text(uiState.dismissButtonText()) } }
        },
        icon = uiState.icon,
        title = uiState.title?.let { title -> { Text(title()) } },
        text = uiState.text?.let { text -> { Text(text()) } },
    )
}

/**
 * Built from Dialog and Surface rather than AlertDialog. There are no buttons, and each option row
 * runs only its own onClick, so whether picking an option closes the dialog rests on that
 * callback.
 */
@Composable
fun MenuOptionsDialog(
    uiState: MenuOptionsDialogUiState,
    properties: DialogProperties = DialogProperties(),
    backgroundColor: Color = AlertDialogDefaults.containerColor,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
) {
    Dialog(onDismissRequest = uiState.onDismissRequest, properties = properties) {
        // The corners follow the theme's extraLarge shape.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .then(uiState.testTag?.let { Modifier.testTag(it) } ?: Modifier),
            shape = MaterialTheme.shapes.extraLarge,
            color = backgroundColor,
            tonalElevation = tonalElevation,
        ) {
            // Title first, then supporting text 16dp lower, then the option rows, all inside the
            // shared 24dp padding.
            Column(Modifier.padding(DialogDefaults.DialogPadding)) {
                uiState.title?.let {
                    Text(it(), style = MaterialTheme.typography.headlineSmall)
                }
                uiState.supportingText?.let {
                    Text(it(), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.bodyMedium)
                }
                // clickable comes before padding, so the 12dp above and below each label is part
                // of the tap target.
                uiState.options.forEach { option ->
                    Text(
                        text = option.text(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = option.onClick)
                            .padding(vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
