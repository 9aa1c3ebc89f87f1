/*
 * Draws one of eight composable pieces chosen by variant, with two untyped slots whose meaning
 * depends on that variant. Each branch casts first and second to the types it expects, so a wrong
 * pairing of variant and slots fails at the cast during composition. The secondary constructors
 * fix the slot order for the clear button and the image viewer. Click handlers are wrapped in
 * remember, keyed on the values they capture, so each handler stays the same object across
 * recompositions until one of those values changes.
 */
package org.valnoria.mobile.about.ux.about

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.valnoria.ldsaccount.ui.compose.shared.AccountMenuOptionsDialogItem
import org.valnoria.mobile.about.data.AttachmentItem
import org.valnoria.mobile.about.ui.compose.AboutScaffold
import org.valnoria.mobile.about.util.MimeTypeUtil
import org.valnoria.mobile.ui.compose.material3.language.LanguageItem

internal class InformationDialogLambda3(
    private val first: Any?,
    private val second: Any?,
    private val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The arguments are swapped on purpose: onClear goes to first and text to second, and variant
     * 7 falls through to the else branch that expects exactly that order.
     */
    constructor(text: String?, onClear: () -> Unit) : this(onClear, text, 7)

    /**
     * Variant 2 expects the back callback in first and the Uri in second.
     */
    constructor(onBack: () -> Unit, uri: Uri) : this(onBack, uri, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Variant 1 tests the 0xb change mask, the others 3
        val skipMask = if (variant == 1) 0xb else 3
        // Skipped groups must end with skipToGroupEnd so the composer's groups stay balanced.
        if ((changed and skipMask) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (variant) {
            0 -> {
                val onCopy = first as () -> Unit
                val showDialog = second as MutableState<Boolean>
                // The copy callback runs before the dialog state is set to false. The handler is
                // rebuilt if either the callback or the state object changes.
                val onCopyClick =
                    remember(onCopy, showDialog) {
                        {
                            onCopy()
                            showDialog.value = false
                        }
                    }
                TextButton(onClick = onCopyClick) { Text(text = AboutRes.string.about_dialog_btn_copy.asString()) }
            }
            1 -> {
                // A null title leaves out both the heading and the spacer, so the list starts at
                // the top of the column.
                val title = first as String?
                Column {
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    // One ListItem is drawn per entry in list order, and an empty list shows only
                    // the title. Inside the loop each remember belongs to its position, so the
                    // item key rebuilds the handler when a different item lands at that position.
                    for (item in second as List<AccountMenuOptionsDialogItem>) {
                        val onClick =
                            remember(item) {
                                {
                                    item.onClick()
                                }
                            }
                        ListItem(
                            headlineContent = { Text(text = item.text) },
                            modifier = Modifier.clickable(onClick = onClick),
                        )
                    }
                }
            }
            2 -> {
                val uri = second as Uri
                // The scaffold gets an empty title and the back callback, and its content loads
                // the image asynchronously from the Uri.
                AboutScaffold("", first as () -> Unit) {
                    AsyncImage(model = uri, contentDescription = null)
                }
            }
            3 -> {
                // A new MimeTypeUtil is created from the context's content resolver each time this
                // branch composes.
                val mimeTypeUtil = MimeTypeUtil((first as Context).contentResolver)
                val item = second as AttachmentItem
                // Only image attachments get a thumbnail
                if (mimeTypeUtil.getMimeType(item.uri.toString()).startsWith("image/")) {
                    // For example, a type of "image/png" shows a 24 dp preview, while
                    // "application/pdf" draws nothing here.
                    AsyncImage(
                        model = item.uri,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
            4 -> {
                val onRemove = first as (AttachmentItem) -> Unit
                val item = second as AttachmentItem
                // The handler passes the captured item to the remove callback. It is keyed on both
                // values, so a different item gets a new handler.
                val onClick =
                    remember(onRemove, item) {
                        {
                            onRemove(item)
                        }
                    }
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onClick),
                )
            }
            // The second slot may be null, in which case the icon has no content description.
            5 -> Icon(imageVector = first as ImageVector, contentDescription = second as String?)
            6 -> {
                val onItemClick = first as (LanguageItem) -> Unit
                val item = second as LanguageItem
                // Keyed on both the callback and the item, so each item's close button reports its
                // own item.
                val onClick =
                    remember(onItemClick, item) {
                        {
                            onItemClick(item)
                        }
                    }
                IconButton(onClick = onClick) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
            else -> {
                // Null or empty text draws nothing, so the clear button appears only when there is
                // something to clear; for example, "a" shows it.
                val text = second as String?
                if (!text.isNullOrEmpty()) {
                    val onClear = first as () -> Unit
                    val onClick =
                        remember(onClear) {
                            {
                                onClear()
                            }
                        }
                    IconButton(onClick = onClick) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                }
            }
        }
    }
}
