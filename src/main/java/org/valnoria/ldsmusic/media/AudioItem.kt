/*
 * Wraps one stored document-media record as a Playable audio track. The record supplies the asset,
 * image, media type and remote source, and the caller supplies the locale, title, artist, album
 * and publication. The item's position is combined with the document id, locale and media type
 * into a MediaId, and the string form of that MediaId becomes mediaId. Conversion to Media3
 * objects is handed to the shared Playable extension functions.
 */
package org.valnoria.ldsmusic.media

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import okio.Path
import org.valnoria.mobile.media.toMediaItem as playableToMediaItem
import org.valnoria.mobile.media.toMetadata as playableToMetadata
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.Playable

data class AudioItem(
    private val itemAudioMetaData: DocumentMedia,
    override val locale: LegacyLocaleCode,
    override val documentTitle: DocumentTitle,
    override val artist: String?,
    override val album: String?,
    override val publicationId: PublicationId,
    private val position: Int,
    private val downloadPath: Path?,
) : Playable {

    override val isVideo get() = false

    override val imageRenditions: ImageRenditions? = itemAudioMetaData.imageRenditions
    val assetId = itemAudioMetaData.assetId
    private val imageAssetId = itemAudioMetaData.imageAsset

    /**
     * Position is part of the id, so two items from the same document, locale and media type still
     * get distinct ids if their positions differ.
     */
    val myMediaId: MediaId = MediaId(
        documentId = itemAudioMetaData.documentId,
        locale = locale,
        mediaType = itemAudioMetaData.documentMediaType,
        position = position,
    )

    /**
     * Yields the same enum name as mediaType, but it is read from the record on each access rather
     * than fixed at construction.
     */
    val contentType: String
        get() = itemAudioMetaData.documentMediaType.name

    override val documentId get() = itemAudioMetaData.documentId

    override val mediaType: String = itemAudioMetaData.documentMediaType.name

    override val mediaId: String = myMediaId.toString()

    // Prefer the downloaded file over the remote source
    override val mediaUrl: String = when {
        // Only nullness is checked, so a non-null path is used without confirming that the file
        // exists.
        downloadPath != null -> downloadPath.toString()
        else -> itemAudioMetaData.sourceUri.value
    }

    /**
     * The aliased imports are needed here: an unqualified toMediaItem() call would resolve to this
     * member and call itself.
     */
    override fun toMediaItem(): MediaItem = playableToMediaItem()

    override fun toMetadata(): MediaMetadata = playableToMetadata()
}
