/*
 * Connects a dialog flow to composition by collecting it with lifecycle awareness and drawing the
 * matching dialog.
 */
package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsaccount.ui.compose.shared.AccountDialogUiState
import org.valnoria.ldsaccount.ui.compose.shared.AccountLibraryDialogs

/**
 * Shows the dialog the flow holds, none while it holds null.
 */
@Composable
fun SignInHandleDialogUiState(dialogUiStateFlow: StateFlow<AccountDialogUiState?>) {
    // Collection pauses below the STARTED state. A state written meanwhile is shown once the
    // screen is started again.
    val dialogUiState by dialogUiStateFlow.collectAsStateWithLifecycle()
    dialogUiState?.let { AccountLibraryDialogs(it) }
}
