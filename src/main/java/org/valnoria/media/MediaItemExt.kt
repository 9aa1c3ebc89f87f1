/*
 * Typed read-only accessors over a media item's metadata extras, each reading one string key.
 * Every getter gives null when the extras bundle or its key is missing. Rendition strings are
 * wrapped in ImageRenditions, and the style string is mapped to the enum.
 */
package org.valnoria.media

import androidx.media3.common.MediaItem
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.mobile.image.ImageRenditions

/**
 * Being inline, each getter's key string is copied into its callers, so changing a key needs those
 * callers rebuilt too.
 */
public inline val MediaItem.documentId: String?
    @JvmName("getDocumentId")
    get() = mediaMetadata.extras?.getString("documentId")

public inline val MediaItem.imageAssetId: String?
    @JvmName("getImageAssetId")
    get() = mediaMetadata.extras?.getString("imageAssetId")

public inline val MediaItem.imageAssetIdFallback: String?
    @JvmName("getImageAssetIdFallback")
    get() = mediaMetadata.extras?.getString("imageAssetIdFallback")

public inline val MediaItem.imageRenditions: ImageRenditions?
    @JvmName("getImageRenditions")
    get() = mediaMetadata.extras?.getString("imageRenditions")?.let { ImageRenditions(it) }

public inline val MediaItem.imageRenditionsFallback: ImageRenditions?
    @JvmName("getImageRenditionsFallback")
    get() = mediaMetadata.extras?.getString("imageRenditionsFallback")?.let { ImageRenditions(it) }

public inline val MediaItem.locale: String?
    @JvmName("getLocale")
    get() = mediaMetadata.extras?.getString("locale")

/**
 * A present but unmatched name, such as lowercase "audio", still yields AUDIO; only a missing
 * value gives null.
 */
public inline val MediaItem.playerStyleType: MediaLibraryPlayerStyleType?
    @JvmName("getPlayerStyleType")
    get() = mediaMetadata.extras?.getString("playerStyleType")?.let {
        // Unknown names fall back to the audio player style
        try {
            MediaLibraryPlayerStyleType.valueOf(it)
        } catch (e: IllegalArgumentException) {
            MediaLibraryPlayerStyleType.AUDIO
        }
    }
