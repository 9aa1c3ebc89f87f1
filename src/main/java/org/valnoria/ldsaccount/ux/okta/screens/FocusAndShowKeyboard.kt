package org.valnoria.ldsaccount.ux.okta.screens

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

/**
 * Requests focus, then shows the software keyboard after a short delay.
 */
private suspend fun focusAndShowKeyboard(focusRequester: FocusRequester, keyboardController: SoftwareKeyboardController?) {
    // The 100 ms pause lets the focus request take effect before the keyboard is asked to show,
    // which may otherwise be ignored.
    focusRequester.requestFocus()
    delay(100L)
    keyboardController?.show()
}
