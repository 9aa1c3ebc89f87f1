/*
 * Describes a message dialog as a DialogUiState<Unit> with composable text parts. The confirm
 * label and onConfirm have no defaults and must be supplied, while the dismiss label falls back to
 * DialogDefaults.dismissButtonText.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

data class MessageDialogUiState(
    val title: (@Composable () -> String)?,
    val text: (@Composable () -> String)? = null,
    val icon: (@Composable () -> Unit)? = null,
    override val testTag: String? = null,
    val confirmButtonText: (@Composable () -> String),
    val dismissButtonText: (@Composable () -> String) = DialogDefaults.dismissButtonText,
    override val onConfirm: ((Unit) -> Unit)?,
    override val onDismiss: (() -> Unit)? = null,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState<Unit>
