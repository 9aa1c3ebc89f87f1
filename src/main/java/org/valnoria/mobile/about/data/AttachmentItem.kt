/*
 * Holds a name with its Uri, and equality compares both fields.
 */
package org.valnoria.mobile.about.data

import android.net.Uri

data class AttachmentItem(
    val name: String,
    val uri: Uri
)
