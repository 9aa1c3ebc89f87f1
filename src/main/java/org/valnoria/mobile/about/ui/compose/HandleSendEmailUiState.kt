/*
 * Starts the activity for the email intent the flow holds, if there is one, using the
 * composition's context.
 */
package org.valnoria.mobile.about.ui.compose

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.getValue

@Composable
fun HandleSendEmailUiState(
    flow: StateFlow<Intent?>,
    resetState: () -> Unit,
) {
    val emailUiState: Intent? by flow.collectAsState()
    emailUiState?.let {
        LocalContext.current.startActivity(it)
        // Cleared right after starting, so a later recomposition does not start the same intent
        // again.
        resetState()
    }
}
