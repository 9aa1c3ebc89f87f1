/*
 * Renders one input chip per attachment in a flow row. The list is read from a MutableState while
 * composing, so the chips are rebuilt whenever that state is replaced. A tap on a chip's body
 * passes the item's Uri to one callback. A tap on its close icon passes the item's name to
 * another. The chip's leading icon depends on the MIME type that the content resolver reports for
 * the Uri.
 */
package org.valnoria.mobile.about.ux.feedback

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import org.valnoria.mobile.about.data.AttachmentItem

/**
 * The receiver scope is passed as a parameter but never used; each chip is emitted straight into
 * the caller's flow row.
 */
private class FeedbackAttachmentChips(
    private val attachmentList: MutableState<List<AttachmentItem>>,
    private val onChipClicked: (Uri) -> Unit,
    private val context: Context,
    private val onChipRemoved: (String) -> Unit
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        // An empty list emits no chips. Iteration follows list order, so chips appear in insertion
        // order.
        for (item in attachmentList.value) {
            // The click action is remembered with the callback and the item as keys. It is rebuilt
            // only when one of them changes, not on every recomposition.
            val onClick = remember(onChipClicked, item) { FeedbackChipAction(onChipClicked, item) }
            // The chip is never shown as selected, so clicking only forwards the Uri to the
            // callback.
            InputChip(
                selected = false,
                onClick = onClick,
                label = { Text(text = item.name) },
                leadingIcon = {
                    // Images get their own icon; everything else shows a generic attachment icon
                    val isImage = context.contentResolver.getType(item.uri)?.startsWith("image/") == true
                    Icon(
                        imageVector = if (isImage) Icons.Default.Image else Icons.Default.AttachFile,
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = FeedbackChipRemoveAction(onChipRemoved, item))
                    )
                }
            )
        }
    }
}
