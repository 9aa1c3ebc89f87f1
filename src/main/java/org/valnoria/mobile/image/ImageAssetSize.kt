package org.valnoria.mobile.image

/**
 * How the requested width and height bound an asset request: by width, by height, or both.
 */
sealed interface ImageAssetSize {
    data object ConfinedWidth : ImageAssetSize
    data object ConfinedHeight : ImageAssetSize
    data object BestFit : ImageAssetSize
}
