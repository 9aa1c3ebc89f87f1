package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.valnoria.mobile.ui.R

/**
 * confirmButtonText and onConfirm have no defaults, though onConfirm may be null.
 */
data class MessageDialogUiState(
    val title: (@Composable () -> Unit)?,
    val text: (@Composable () -> Unit)? = null,
    val icon: (@Composable () -> Unit)? = null,
    override val testTag: String? = null,
    val confirmButtonText: (@Composable () -> Unit),
    val dismissButtonText: (@Composable () -> Unit) = { Text(stringResource(R.string.lib_mobile_ui_dialog_cancel_button_text)) },
    override val onConfirm: ((Unit) -> Unit)?,
    override val onDismiss: (() -> Unit)? = null,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState
