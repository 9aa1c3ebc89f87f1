/*
 * Draws the sign-in dialogs from one nullable state held in a MutableStateFlow.
 * AccountLibraryDialogs uses a Material3 AlertDialog for message states and a custom Dialog with a
 * clickable option list for menu states. showMessageDialog writes a message state into the flow
 * and dismissDialog writes null, so whatever collects the flow shows or hides the dialog. Every
 * text is a StringGetter, resolved only when the dialog composes.
 */
package org.valnoria.ldsaccount.ui.compose.shared

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A text read during composition, so it follows the current locale.
 */
typealias StringGetter = @Composable () -> String

/**
 * State of a dialog the sign-in screens show; AccountLibraryDialogs draws it.
 */
interface AccountDialogUiState

/**
 * Draws the account dialog that fits the state.
 */
@Composable
fun AccountLibraryDialogs(dialogUiState: AccountDialogUiState) {
    // The when has no else branch, so an AccountDialogUiState of any other type draws nothing.
    when (dialogUiState) {
        is AccountMessageDialogUiState -> AccountMessageDialog(dialogUiState)
        is AccountMenuOptionsDialogUiState -> AccountMenuOptionsDialog(dialogUiState)
    }
}

/**
 * A button shows only where its callback is set.
 */
@Composable
fun AccountMessageDialog(uiState: AccountMessageDialogUiState) {
    // Read into locals so the null checks below smart-cast them to non-null callbacks.
    val onConfirm = uiState.onConfirm
    val onDismiss = uiState.onDismiss
    AlertDialog(
        onDismissRequest = uiState.onDismissRequest,
        confirmButton = {
            if (onConfirm != null) {
                // confirmButton is a required slot of AlertDialog, so without onConfirm it is an
                // empty composable rather than being absent.
                TextButton(onClick = onConfirm) { Text(uiState.confirmButtonText()) }
            }
        },
        dismissButton = onDismiss?.let {
            { TextButton(onClick = onDismiss) { Text(uiState.dismissButtonText()) } }
        },
        title = { Text(uiState.title()) },
        text = { Text(uiState.text()) },
    )
}

/**
 * Back press or a tap outside calls onDismissRequest. Tapping an option runs only that option's
 * own onClick and does not clear the dialog state here.
 */
@Composable
fun AccountMenuOptionsDialog(uiState: AccountMenuOptionsDialogUiState) {
    Dialog(onDismissRequest = uiState.onDismissRequest) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            Column(Modifier.padding(24.dp)) {
                // A null title leaves no header. A non-null getter is invoked here, during
                // composition, to produce its text.
                uiState.title?.let {
                    Text(it(), style = MaterialTheme.typography.headlineSmall)
                }
                // Each option is a full-width row. clickable comes before padding, so the 12dp
                // vertical padding is part of the click area.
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

/**
 * Closes the dialog shown from the flow.
 */
@Suppress("UnusedReceiverParameter")
fun ViewModel.dismissDialog(dialogUiStateFlow: MutableStateFlow<AccountDialogUiState?>) {
    // The receiver is not used. The flow passed in is the only thing cleared, so any ViewModel can
    // close any dialog flow it is handed.
    dialogUiStateFlow.value = null
}

/**
 * Shows a message with an OK button; the button, back press or a tap outside closes it and then
 * runs onDismissRequest.
 */
fun showMessageDialog(
    dialogUiStateFlow: MutableStateFlow<AccountDialogUiState?>,
    message: StringGetter,
    title: StringGetter = { "" },
    onDismissRequest: () -> Unit = {},
) {
    // One lambda serves both the OK button and onDismissRequest. Whichever way the dialog closes,
    // the state is cleared first and the caller's callback runs after.
    val dismiss = {
        dialogUiStateFlow.value = null
        onDismissRequest()
    }
    // The OK label is android.R.string.ok, resolved when the dialog composes, so it follows the
    // current locale.
    dialogUiStateFlow.value = AccountMessageDialogUiState(
        title = title,
        text = message,
        confirmButtonText = { androidx.compose.ui.res.stringResource(android.R.string.ok) },
        dismissButtonText = { "" },
        onConfirm = dismiss,
        onDismissRequest = dismiss,
    )
}
