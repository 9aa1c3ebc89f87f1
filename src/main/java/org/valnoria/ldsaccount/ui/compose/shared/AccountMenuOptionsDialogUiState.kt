package org.valnoria.ldsaccount.ui.compose.shared

/**
 * Immutable state for the account menu dialog: a title, the options, and the dismiss callbacks.
 * Two states are equal only when the title, options and both dismiss callbacks are all equal.
 */
data class AccountMenuOptionsDialogUiState(
    val title: StringGetter?,
    val options: List<AccountMenuOptionsDialogItem>,
    val onDismiss: () -> Unit,
    val onDismissRequest: () -> Unit,
) : AccountDialogUiState
