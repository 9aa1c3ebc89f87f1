package org.valnoria.ldsmusic.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

/**
 * An empty state shown as a dialog: its button confirms, its action text dismisses.
 */
data class EmptyStateDialogUiState(
    val imageVector: ImageVector,
    val text: @Composable () -> String,
    val subtext: (@Composable () -> String)? = null,
    val buttonText: (@Composable () -> String)? = null,
    val actionText: (@Composable () -> String)? = null,
    override val testTag: String? = null,
    override val onConfirm: ((Unit) -> Unit)?,
    override val onDismiss: (() -> Unit)?,
    override val onDismissRequest: () -> Unit = {},
) : DialogUiState<Unit>
