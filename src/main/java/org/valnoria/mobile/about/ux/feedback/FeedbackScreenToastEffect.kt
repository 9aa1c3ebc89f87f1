/*
 * Coroutine effect body that runs once a toast message is pending. It leaves the screen, hides the
 * keyboard, shows the toast and then resets the toast state.
 */
package org.valnoria.mobile.about.ux.feedback

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

private class FeedbackScreenToastEffect(
    private val onBack: (() -> Unit)?,
    private val keyboardController: SoftwareKeyboardController?,
    private val context: Context,
    private val uiState: FeedbackUiState,
    private val toastMessage: MutableState<String?>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message means nothing is pending, and nothing happens.
        if (toastMessage.value != null) {
            // Navigation happens before the toast is shown. When onBack is null, the screen stays
            // where it is.
            onBack?.invoke()
            keyboardController?.hide()
            val message = toastMessage.value
            // An empty or blank message still navigates back and resets, but shows no toast.
            if (message != null && !message.isBlank()) {
                Toast.makeText(context, toastMessage.value, Toast.LENGTH_LONG).show()
            }
            // The reset runs on every non-null message, whether or not a toast was shown.
            uiState.resetToast()
        }
    }
}
