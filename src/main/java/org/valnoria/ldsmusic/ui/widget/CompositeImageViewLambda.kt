/*
 * Stores a composable lambda that draws CompositeImageView from a list of four ImageAsset entries.
 */
package org.valnoria.ldsmusic.ui.widget

import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageAsset

@Suppress("ktlint")
internal val compositeImageViewLambda =
    @androidx.compose.runtime.Composable {
        CompositeImageView(
            images =
            listOf(
                ImageAsset(ImageAssetId("fffc5d85b9af4c1786113d23ed12e566a04f991c")),
                ImageAsset(ImageAssetId("fffc5d85b9af4c1786113d23ed12e566a04f991c")),
                ImageAsset(ImageAssetId("fffc5d85b9af4c1786113d23ed12e566a04f991c")),
                ImageAsset(ImageAssetId("fffc5d85b9af4c1786113d23ed12e566a04f991c"))
            )
        )
    }
