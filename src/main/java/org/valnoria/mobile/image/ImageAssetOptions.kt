package org.valnoria.mobile.image

/**
 * Which part of the image an ImageAsset request asks for.
 */
sealed interface ImageAssetRegion {
    data object Full : ImageAssetRegion
}

/**
 * How the requested size confines the image: by width, by height, or by both.
 */
sealed interface ImageAssetSize {
    data object ConfinedWidth : ImageAssetSize
    data object ConfinedHeight : ImageAssetSize
}

/**
 * The encoding an ImageAsset request asks for.
 */
sealed interface ImageAssetFormat {
    data object Webp : ImageAssetFormat
}
