package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

/**
 * One choice of a radio dialog: its label and the value it stands for.
 */
data class RadioDialogDataItem<T>(
    val text: @Composable () -> String,
    val item: T,
)

/**
 * The choices of a radio dialog; selectedItem is the value checked when it opens.
 */
data class RadioDialogDataItems<T>(
    val items: List<RadioDialogDataItem<T>>,
    val selectedItem: T?,
)

/**
 * onConfirm receives the chosen value.
 */
data class RadioDialogUiState<T>(
    val title: (@Composable () -> String)? = null,
    val items: RadioDialogDataItems<T>,
    val confirmButtonText: @Composable () -> String,
    val dismissButtonText: @Composable () -> String = DialogDefaults.dismissButtonText,
    override val testTag: String? = null,
    override val onConfirm: ((T) -> Unit)?,
    override val onDismiss: (() -> Unit)? = null,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState<T>
