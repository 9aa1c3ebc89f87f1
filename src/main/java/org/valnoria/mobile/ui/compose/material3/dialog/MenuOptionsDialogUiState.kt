/*
 * Describes a menu options dialog as a DialogUiState<Unit>. It holds a composable title and
 * supporting text, the items, and callbacks, and its dismiss request defaults to doing nothing.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

data class MenuOptionsDialogUiState(
    val title: (@Composable () -> String)?,
    val supportingText: (@Composable () -> String)? = null,
    val options: List<MenuOptionsDialogItem>,
    override val testTag: String? = null,
    override val onConfirm: ((Unit) -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState<Unit>
