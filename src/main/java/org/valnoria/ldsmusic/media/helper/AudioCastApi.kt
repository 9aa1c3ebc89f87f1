/*
 * Converts a playlist item into the Cast SDK's MediaInfo for sending to a cast device. The
 * metadata carries the title, plus one artwork image at 800 by 800, but only for AudioItem items.
 * The content URL comes from the base class's getMediaUrl and is sent as a buffered stream with
 * the item's MIME type.
 */
package org.valnoria.ldsmusic.media.helper

import android.content.Context
import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import javax.inject.Inject
import org.valnoria.ldsmusic.media.data.AudioItem
import org.valnoria.mobile.media.cast.CastManager
import org.valnoria.mobile.media.playlistcore.api.PlaylistItem
import org.valnoria.mobile.media.playlistcore.api.player.CastApi

class AudioCastApi @Inject constructor(context: Context, castManager: CastManager) :
    CastApi<AudioItem>(context, castManager) {

    companion object {
        private const val CAST_ARTWORK_HEIGHT = 800
        private const val CAST_ARTWORK_WIDTH = 800
    }

    override fun getMediaInfo(item: PlaylistItem): MediaInfo {

        // The metadata type is chosen by the base class's getMediaMetadataType.
        val movieMetadata = MediaMetadata(getMediaMetadataType(item)).apply {
            putString(MediaMetadata.KEY_TITLE, item.title)
            // No image is added for other PlaylistItem types, or when the renditions or the URL
            // they return are null.
            if (item is AudioItem) {
                item.imageRenditions?.getUrl(CAST_ARTWORK_WIDTH, CAST_ARTWORK_HEIGHT)?.let { url ->
                    addImage(WebImage(Uri.parse(url)))
                }
            }
        }

        return MediaInfo.Builder(getMediaUrl(item))
            .setContentType(item.mimeType)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(movieMetadata)
            .build()
    }
}
