/*
 * Composable slot objects for the feedback screen. One places the action row, and the other fills
 * the recipient dropdown menu.
 */
package org.valnoria.mobile.about.ux.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Row slot that ignores its scope and passes the three button callbacks straight through.
 */
private class FeedbackContentSlot(
    private val onAttachClicked: () -> Unit,
    private val onSendClicked: () -> Unit,
    private val onDevSendEmailClicked: () -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Receives the callbacks in the order attach, send, developer email.
        FeedbackActions(onAttachClicked, onSendClicked, onDevSendEmailClicked)
    }

}

/**
 * Fills a dropdown with one item per recipient string and shares the expanded flag with the menu
 * that owns it.
 */
private class FeedbackRecipientMenuSlot(
    private val recipients: List<String>,
    private val onRecipientSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        for (recipient in recipients) {
            // The click lambda is remembered with the selection callback and the recipient as
            // keys, so each menu item keeps a stable handler.
            val onClick = remember(onRecipientSelected, recipient) {
                {
                    // The selection is reported first, and only then does the menu close.
                    onRecipientSelected(recipient)
                    // Setting the shared flag to false collapses the menu after any pick.
                    expanded.value = false
                }
            }
            DropdownMenuItem(
                text = { Text(recipient) },
                onClick = onClick
            )
        }
    }
}
