/*
 * Describes one image to load: its id plus region, size mode and format, defaulting to full,
 * width-confined WebP.
 */
package org.valnoria.mobile.image

import org.valnoria.mobile.data.ImageAssetId

data class ImageAsset(
    val imageAssetId: ImageAssetId?,
    val region: ImageAssetRegion = ImageAssetRegion.Full,
    val size: ImageAssetSize = ImageAssetSize.ConfinedWidth,
    val format: ImageAssetFormat = ImageAssetFormat.Webp,
)
