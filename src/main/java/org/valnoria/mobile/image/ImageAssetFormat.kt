package org.valnoria.mobile.image

/**
 * The image format an asset request asks for.
 */
sealed interface ImageAssetFormat {
    data object Webp : ImageAssetFormat
}
