package org.valnoria.mobile.about.util

import android.content.ContentResolver
import android.net.Uri

class MimeTypeUtil(
    val contentResolver: ContentResolver
) {

    /**
     * Retrieves the MIME type of a file.
     *
     * @param uri The URI of the file to query.
     * @return The MIME type, or an empty string if not found.
     */
    fun getMimeType(uri: String): String {
        // Content URIs ask the resolver. Others use the last path segment's extension, kept with
        // its dot and lowercased, e.g. "dir/B.PNG" gives ".png".
        return if (Uri.parse(uri).scheme == "content") {
            contentResolver.getType(Uri.parse(uri)) ?: ""
        } else {
            // Blank input yields "".
            val fileName = uri.trim().takeIf { it.isNotEmpty() }?.let {
                Uri.parse(it).lastPathSegment ?: ""
            }
            val extension = fileName?.let {
                val dotIndex = it.lastIndexOf('.')
                if (dotIndex != -1 && dotIndex < it.length) {
                    it.substring(dotIndex).lowercase()
                } else null
            }

            return if (extension != null) {
                // MediaType is searched before ApplicationType. If neither matches, the result is
                // "".
                MediaType.entries.firstOrNull { it.extension == extension }?.let { return it.mimeType }
                    ?: ApplicationType.entries.firstOrNull { it.extension == extension }?.let { return it.mimeType } ?: ""
            } else {
                ""
            }
        }
    }
}
