package org.valnoria.media.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.valnoria.media.ux.mediaplayer.PlayerSizeDefaults
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Cover art of a media item, loaded by Coil from the image asset id or else from the renditions, cross-faded in over a
 * surfaceVariant background; [fallbackImage] shows while it loads and where there is none. The image is [width] wide
 * (the mini artwork size unless given), its height from [aspectRatio]; [modifier] goes on the box around it.
 */
@Composable
fun CoverArtImage(
    imageAssetId: String?,
    imageRenditions: ImageRenditions?,
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    shape: Shape = MaterialTheme.shapes.small,
    fallbackImage: Painter? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    width: Dp = PlayerSizeDefaults.miniArtworkSize.dp,
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(orImageRenditions_JUc2Wso(imageAssetId, imageRenditions))
            .crossfade(true)
            .build()
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.width(width).aspectRatio(aspectRatio).clip(shape)
                .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
            placeholder = fallbackImage,
            error = fallbackImage,
            fallback = fallbackImage,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
        )
    }
}

public fun orImageRenditions_JUc2Wso(assetId: String?, renditions: ImageRenditions?): Any? {
    // An asset id takes precedence over renditions. If both are null, the image request gets no
    // data.
    if (assetId != null) {
        return ImageAsset(ImageAssetId(assetId))
    }
    return renditions
}
