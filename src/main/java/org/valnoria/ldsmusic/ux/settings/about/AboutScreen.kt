/*
 * Shows the About screen: back navigation and logo clicks are wired into AboutContent, any pending
 * toast message from the view model's state is shown and then cleared, and lifecycle events are
 * forwarded to the view model.
 */
package org.valnoria.ldsmusic.ux.settings.about

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import org.valnoria.ldsmusic.ui.compose.HandleLifecycle

@Composable
fun AboutScreen(
    navController: NavController,
    model: AboutViewModel = hiltViewModel(),
) {
    val uiState = model.uiState
    val toastMessage = uiState.toastMessageFlow.collectAsStateWithLifecycle()

    AboutContent(
        onNavBack = { navController.popBackStack() },
        onLogoImageClicked = uiState.onLogoImageClicked,
    )

    val toastMessageValue = toastMessage.value
    val context = LocalContext.current
    // Keyed on the message, so each new non-null value shows one toast.
    LaunchedEffect(toastMessageValue) {
        if (toastMessageValue != null) {
            Toast.makeText(context, toastMessageValue, Toast.LENGTH_LONG).show()
            // Clears only if the flow still holds this same message, so a newer message set
            // meanwhile is kept and shown next.
            uiState.resetToastMessage(toastMessageValue)
        }
    }

    HandleLifecycle(model::handleLifecycle)
}
