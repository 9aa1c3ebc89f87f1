/*
 * One options-dialog entry: its label and the callback it runs.
 */
package org.valnoria.ldsaccount.ui.compose.shared

data class AccountMenuOptionsDialogItem(
    val text: StringGetter,
    val onClick: () -> Unit,
)
