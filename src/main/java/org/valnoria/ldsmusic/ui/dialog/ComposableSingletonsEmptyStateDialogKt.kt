/*
 * Builds a sample EmptyStateDialog with a handshake icon, fixed text and empty callbacks, so the
 * dialog can be shown on its own.
 */
package org.valnoria.ldsmusic.ui.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Handshake
import androidx.compose.runtime.Composable

@Suppress("unused")
object ComposableSingletonsEmptyStateDialogKt {
    private val emptyStateDialogPreview: @Composable () -> Unit =
        {
            EmptyStateDialog(
                EmptyStateDialogUiState(
                    imageVector = Icons.Filled.Handshake,
                    text = { "Dialog Test" },
                    onConfirm = {},
                    onDismiss = {},
                    onDismissRequest = {},
                ),
            )
        }
}
