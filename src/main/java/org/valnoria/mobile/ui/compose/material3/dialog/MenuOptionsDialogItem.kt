package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

/**
 * The label is read during composition, so it follows the current locale.
 */
data class MenuOptionsDialogItem(
    val text: @Composable () -> String,
    val onClick: () -> Unit,
)
