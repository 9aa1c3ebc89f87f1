package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

/**
 * A dialog with a header and a progress bar while work runs; its one button cancels the work.
 * Without percentCompleted (0–100) the bar is indeterminate.
 */
data class ProgressIndicatorDialogUiState(
    val headerContent: @Composable () -> String,
    val percentCompleted: (() -> Float)? = null,
    val dismissButtonText: @Composable () -> String = DialogDefaults.dismissButtonText,
    val onCancel: () -> Unit,
    override val testTag: String? = null,
) : DialogUiState<Unit> {
    override val onConfirm: ((Unit) -> Unit)? get() = null
    override val onDismiss: () -> Unit get() = onCancel
    override val onDismissRequest: () -> Unit get() = {}
}
