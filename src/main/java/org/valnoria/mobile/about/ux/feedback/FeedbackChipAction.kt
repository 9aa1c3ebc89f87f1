/*
 * Bind one attachment to a callback so that chips can hold a no-argument click handler.
 */
package org.valnoria.mobile.about.ux.feedback

import android.net.Uri
import org.valnoria.mobile.about.data.AttachmentItem

/**
 * Sends the item's Uri when the chip is tapped.
 */
internal class FeedbackChipAction(private val onChipClicked: (Uri) -> Unit, private val item: AttachmentItem) :
    () -> Unit {
    override fun invoke() {
        onChipClicked(item.uri)
    }
}

/**
 * Sends only the item's name, which is the key that removal uses.
 */
internal class FeedbackChipRemoveAction(private val onChipRemoved: (String) -> Unit, private val item: AttachmentItem) :
    () -> Unit {
    override fun invoke() {
        onChipRemoved(item.name)
    }
}
