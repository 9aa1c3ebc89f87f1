package org.valnoria.ldsmusic.model.db.converter

import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageAsset

object ImageAssetConverters {

    /**
     * A null asset, a null id and a blank id all store as null.
     */
    @JvmStatic
    fun fromImageAssetToString(asset: ImageAsset?): String? {
        val imageAssetId = asset?.imageAssetId?.value
        // blank ids are stored as null
        if (imageAssetId != null && !imageAssetId.isBlank()) {
            return imageAssetId
        }
        return null
    }

    /**
     * Rebuilds the asset from the stored id alone. Null or blank text gives no asset.
     */
    @JvmStatic
    fun fromStringToImageAsset(s: String?): ImageAsset? {
        if (s != null && !s.isBlank()) {
            return ImageAsset(ImageAssetId(s))
        }
        return null
    }
}
