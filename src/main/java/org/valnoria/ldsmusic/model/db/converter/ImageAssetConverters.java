package org.valnoria.ldsmusic.model.db.converter;

import kotlin.text.StringsKt;

import org.valnoria.mobile.image.ImageAsset;

public final class ImageAssetConverters {
    static public final int $stable = 0;
    static public final ImageAssetConverters INSTANCE = new ImageAssetConverters();

    /**
     * A null asset, a null id and a blank id all store as null.
     */
    public static String fromImageAssetToString(ImageAsset asset) {
        String imageAssetId = asset != null ? asset.imageAssetId : null;
        // blank ids are stored as null
        if (imageAssetId != null && !StringsKt.isBlank(imageAssetId)) {
            return imageAssetId;
        }
        return null;
    }

    /**
     * Rebuilds the asset from the stored id alone. Null or blank text gives no asset.
     */
    public static ImageAsset fromStringToImageAsset(String s) {
        if (s != null && !StringsKt.isBlank(s)) {
            return new ImageAsset(s, null, 14);
        }
        return null;
    }
}
