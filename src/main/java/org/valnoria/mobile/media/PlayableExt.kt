/*
 * Builds the Media3 item the player queues from a Playable. The item gets the URL, the id, a MIME
 * type chosen by file extension and the metadata from toMetadata, and it keeps the Playable as its
 * tag. The metadata carries the title, album, artist, 512x512 artwork and the catalog ids as
 * extras.
 */
package org.valnoria.mobile.media

import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import org.valnoria.mobile.media.MediaType
import org.valnoria.mobile.media.Playable
import java.util.Locale

fun Playable.toMediaItem(): MediaItem {
    val mediaUri = mediaUrl.toUri()
    val mediaId = this.mediaId
    val metadata = toMetadata()
    val requestMetadata = MediaItem.RequestMetadata.Builder()
        .setMediaUri(mediaUri)
        .build()
    // Types are tried in declaration order against the lowercased last path segment. For example,
    // "Track.MP3" becomes "track.mp3" and matches MP3. UNKNOWN's empty extension matches any name,
    // so a file no other type fits gets a null MIME type.
    val mediaType = mediaUri?.lastPathSegment
        ?.lowercase(Locale.US)
        ?.let { fileName ->
            MediaType.entries.find { type ->
                fileName.endsWith(type.extension)
            }
        } ?: MediaType.UNKNOWN
    return MediaItem.Builder()
        .setMediaId(mediaId)
        .setUri(mediaUri)
        .setMimeType(mediaType.mimeType)
        .setTag(this)
        .setMediaMetadata(metadata)
        .setRequestMetadata(requestMetadata)
        .build()
}

/** Converts this [Playable] instance to [MediaMetadata] and augments the metadata with custom data. */
fun Playable.toMetadata(): MediaMetadata {
    val mediaImageRenditions = imageRenditions
    val extraBundle = Bundle().apply {
        putString("imageRenditions", mediaImageRenditions?.imageRenditions)
        putString("documentId", documentId?.value)
        putString("publicationId", publicationId?.value)
        putString("audioType", mediaType)
        putString("locale", locale?.value)
    }
    val renditions = mediaImageRenditions?.getUrl(512, 512)?.let {
        Uri.parse(it)
    }
    return MediaMetadata.Builder()
        .setAlbumTitle(album)
        .setArtist(artist)
        .setArtworkUri(renditions)
        .setExtras(extraBundle)
        .setTitle(documentTitle?.value)
        .build()
}
