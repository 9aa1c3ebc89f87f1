package org.valnoria.mobile.image

/**
 * The part of the source image an asset request asks for.
 */
sealed interface ImageAssetRegion {
    data object Full : ImageAssetRegion
}
