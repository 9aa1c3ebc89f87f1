/*
 * Describes one video as a Playable: a stream URL plus optional images and document details, each
 * defaulting to an unknown marker. Conversion to Media3 MediaItem and MediaMetadata is handed to
 * the shared Playable extension functions.
 */
package org.valnoria.ldsmusic.media

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_TITLE
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.domain.UNKNOWN_PUBLICATION_ID
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.media.toMediaItem as playableToMediaItem
import org.valnoria.mobile.media.toMetadata as playableToMetadata

data class VideoItem(
    override val mediaUrl: String,
    override val imageRenditions: ImageRenditions?,
    override val documentTitle: DocumentTitle = UNKNOWN_DOCUMENT_TITLE,
    override val documentId: DocumentId = UNKNOWN_DOCUMENT_ID,
    override val publicationId: PublicationId = UNKNOWN_PUBLICATION_ID,
    override val mediaType: String = "UNKNOWN",
    override val locale: LegacyLocaleCode = UNKNOWN_LEGACY_CODE,
) : Playable {
    override val artist = null
    override val album = null
    override val isVideo = true

    /**
     * The URL doubles as the media id, so two items with the same URL share one id.
     */
    override val mediaId get() = mediaUrl

    /**
     * The extensions are imported under aliases because inside this class an unqualified
     * toMediaItem or toMetadata would resolve to the member itself and recurse.
     */
    override fun toMediaItem(): MediaItem = playableToMediaItem()

    override fun toMetadata(): MediaMetadata = playableToMetadata()
}
