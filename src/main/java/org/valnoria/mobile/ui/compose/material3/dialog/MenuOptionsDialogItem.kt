package org.valnoria.mobile.ui.compose.material3.dialog

import androidx.compose.runtime.Composable

/**
 * Label is composable, so each option can render any content, not just a string.
 */
data class MenuOptionsDialogItem(
    val text: @Composable () -> Unit,
    val onClick: () -> Unit,
)
