package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of a dialog shown through HandleDialogUiState. onConfirm receives the value the dialog
 * confirms (Unit for a plain message); onDismissRequest runs on back press or a tap outside.
 */
interface DialogUiState<T> {
    val testTag: String?
    val onConfirm: ((T) -> Unit)?
    val onDismiss: (() -> Unit)?
    val onDismissRequest: () -> Unit
}

/**
 * Closes the dialog shown from this flow.
 */
fun <S : DialogUiState<*>> MutableStateFlow<S?>.dismissDialog() {
    value = null
}

/**
 * Shows a message dialog. Either button closes the dialog, then runs its callback.
 */
fun MutableStateFlow<in MessageDialogUiState?>.showMessageDialog(
    title: (@Composable () -> String)?,
    text: (@Composable () -> String)? = null,
    confirmButtonText: @Composable () -> String,
    dismissButtonText: @Composable () -> String = DialogDefaults.dismissButtonText,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    value = MessageDialogUiState(
        title = title,
        text = text,
        confirmButtonText = confirmButtonText,
        dismissButtonText = dismissButtonText,
        onConfirm = {
            value = null
            onConfirm()
        },
        onDismiss = {
            value = null
            onDismiss()
        },
        onDismissRequest = { value = null },
    )
}
