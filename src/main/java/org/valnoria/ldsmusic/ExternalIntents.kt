/*
 * Builds share intents wrapped in a system chooser with no title: one attaches the uri as a
 * stream, and the other sends the title and uri together as plain text.
 */
package org.valnoria.ldsmusic

import android.content.Intent
import android.net.Uri

object ExternalIntents {

    fun getShareIntent(uri: Uri?, mimeType: MimeTypes): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Assigning flags above replaces any existing ones, so this permission has to be added
            // afterwards.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
            type = mimeType.toString()
        }
        return Intent.createChooser(intent, null)
    }

    fun getShareIntentAudio(uri: Uri, mimeType: MimeTypes, title: String): Intent {
        val text = "$title\n\n$uri"
        val intent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_TEXT, text)
            type = mimeType.toString()
        }
        return Intent.createChooser(intent, null)
    }
}
