package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

/**
 * A dialog showing an indeterminate progress indicator under its title while work runs; its one
 * button (dismissButtonText, "Cancel" by default) calls onDismiss.
 */
data class ProgressIndicatorDialogUiState(
    val title: @Composable () -> String,
    val supportingText: (@Composable () -> String)? = null,
    override val testTag: String? = null,
    val dismissButtonText: @Composable () -> String = DialogDefaults.dismissButtonText,
    override val onDismiss: () -> Unit,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState<Unit> {
    override val onConfirm: ((Unit) -> Unit)? = null
}
