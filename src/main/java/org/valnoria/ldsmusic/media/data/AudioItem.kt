/*
 * Adapts an ItemAudioMetaData record to the PlaylistItem interface so the playlist core can queue
 * and play it. The id, media URL and title are read from the metadata on every access, while
 * album, artist, thumbnail and artwork are fixed as blank or null. Image renditions, collection
 * id, playlist id and the playlist flag are exposed for app code beyond the interface.
 */
package org.valnoria.ldsmusic.media.data

import org.valnoria.ldsmusic.model.db.catalog.itemaudio.ItemAudioMetaData
import org.valnoria.mobile.image.ImageRenditions
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem

class AudioItem(val itemAudioMetaData: ItemAudioMetaData) : PlaylistItem {

    val isPlaylistItem: Boolean
        get() = itemAudioMetaData.playlistItem

    override val id: Long
        get() = itemAudioMetaData.itemId

    override val mediaUrl: String
        get() = itemAudioMetaData.audioUrl

    override val title: String
        get() = itemAudioMetaData.title

    override val album: String
        get() = ""

    override val artist: String
        get() = ""

    override val thumbnailUrl: String?
        get() = null

    override val artworkUrl: String?
        get() = null

    val imageRenditions: ImageRenditions?
        get() = itemAudioMetaData.imageRenditions

    /**
     * Every item reports the same MIME type, whatever format its audioUrl actually points to.
     */
    override val mimeType: String
        get() = DEFAULT_AUDIO_MIME_TYPE

    override val mediaType: Int
        get() = 1000

    val collectionId: Long
        get() = itemAudioMetaData.collectionId

    val playlistId: String?
        get() = itemAudioMetaData.playlistId

    /**
     * Every item reports not downloaded and has no local URI.
     */
    override val downloaded: Boolean
        get() = false

    override val downloadedMediaUri: String?
        get() = null

    companion object {
        private const val DEFAULT_AUDIO_MIME_TYPE = "audio/mp3"
    }
}
