/*
 * showMessageDialog puts a MessageDialogUiState into the flow. Each test calls one of that state's
 * callbacks and checks that the flow returned to null and which action ran.
 */
package org.valnoria.mobile.ui.compose.material3.dialog

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ShowMessageDialogTest {
    private val dialogUiStateFlow = MutableStateFlow<DialogUiState<*>?>(null)
    private val calls = mutableListOf<String>()

    private fun show() = dialogUiStateFlow.showMessageDialog(
        title = { "Delete" },
        confirmButtonText = { "OK" },
        onConfirm = { calls += "confirm" },
        onDismiss = { calls += "dismiss" },
    )

    /**
     * The cast fails if the flow holds no message dialog.
     */
    private val shown get() = dialogUiStateFlow.value as MessageDialogUiState

    @Test
    fun confirmClosesTheDialogThenRunsTheAction() {
        show()
        shown.onConfirm!!(Unit)
        assertNull(dialogUiStateFlow.value)
        assertEquals(listOf("confirm"), calls)
    }

    @Test
    fun dismissClosesTheDialogWithoutConfirming() {
        show()
        shown.onDismiss!!()
        assertNull(dialogUiStateFlow.value)
        assertEquals(listOf("dismiss"), calls)

        show()
        // onDismissRequest closes the dialog but does not run onDismiss again, so calls still
        // holds one "dismiss".
        shown.onDismissRequest()
        assertNull(dialogUiStateFlow.value)
        assertEquals(listOf("dismiss"), calls)
    }
}
