/*
 * Runs a suspending action on the main dispatcher only when the device reports a network
 * connection. Otherwise it hands the caller a message dialog state, and both its confirm and
 * dismiss actions call the caller's dismiss callback.
 */
package org.valnoria.ldsmusic.domain

import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.valnoria.ldsmusic.R
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

class IfNetworkAvailableUseCase(
    private val mainDispatcher: CoroutineDispatcher,
    private val networkUtil: NetworkUtil,
) {
    suspend operator fun invoke(
        onShowDialog: (MessageDialogUiState) -> Unit,
        onDismissDialog: () -> Unit,
        block: suspend () -> Unit,
    ) = withContext(mainDispatcher) {
        // The connectivity check runs after the switch to mainDispatcher, so block and
        // onShowDialog both run there. The dialog strings are composable lambdas, resolved later
        // when the dialog is composed.
        if (networkUtil.isConnected()) block()
        else onShowDialog(
            MessageDialogUiState(
                title = { stringResource(R.string.play_audio_network_dialog_title) },
                text = { stringResource(R.string.play_audio_network_dialog_message) },
                confirmButtonText = { stringResource(R.string.action_ok) },
                onConfirm = { onDismissDialog() },
                onDismiss = onDismissDialog,
            )
        )
    }
}
