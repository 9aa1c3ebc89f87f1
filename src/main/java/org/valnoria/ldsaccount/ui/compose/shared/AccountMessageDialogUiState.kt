/*
 * A message dialog's texts and callbacks; confirm and dismiss actions may be null, but
 * onDismissRequest must be given.
 */
package org.valnoria.ldsaccount.ui.compose.shared

data class AccountMessageDialogUiState(
    val title: StringGetter,
    val text: StringGetter,
    val confirmButtonText: StringGetter,
    val dismissButtonText: StringGetter,
    val onConfirm: (() -> Unit)?,
    val onDismiss: (() -> Unit)? = null,
    val onDismissRequest: () -> Unit,
) : AccountDialogUiState
