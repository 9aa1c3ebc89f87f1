package org.valnoria.mobile.media

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.mobile.image.ImageRenditions

/**
 * One item the player can queue: an audio track or a video stream, with the catalog fields that
 * go into its [MediaItem] and [MediaMetadata].
 */
interface Playable {
    val mediaId: String
    val mediaUrl: String
    val documentTitle: DocumentTitle?
    val album: String?
    val artist: String?
    val locale: LegacyLocaleCode?
    val publicationId: PublicationId?
    val documentId: DocumentId?
    val mediaType: String
    val imageRenditions: ImageRenditions?
    val isVideo: Boolean

    fun toMediaItem(): MediaItem

    fun toMetadata(): MediaMetadata
}
