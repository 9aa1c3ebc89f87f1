/*
 * Draws the leading artwork of a playing-next row. The item's metadata picks one image source for
 * CoverArtImage, with a music-note vector as the fallback painter, and PlayingAnimation is added
 * when this row is the current item. The Box centres both children, and since the animation is
 * emitted after the image it draws on top of it.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.media3.common.MediaItem
import org.valnoria.media.ui.CoverArtImage
import org.valnoria.media.imageAssetId
import org.valnoria.media.imageRenditions
import org.valnoria.media.imageAssetIdFallback
import org.valnoria.media.imageRenditionsFallback

@Composable
fun PlayingNextListItemArtwork(mediaItem: MediaItem, currentMediaItem: MediaItem?, playing: Boolean) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center,
    ) {
        val imageAssetId = mediaItem.imageAssetId
        val imageRenditions = mediaItem.imageRenditions
        val imageAssetIdFallback = mediaItem.imageAssetIdFallback
        val imageRenditionsFallback = mediaItem.imageRenditionsFallback

        // Prefer the primary asset id, then the primary renditions, then the fallbacks in the same order
        val (assetId, renditions) = when {
            // Each of these branches passes one source and nulls the other, so a non-empty asset
            // id wins even when renditions also exist.
            !imageAssetId.isNullOrEmpty() -> imageAssetId to null
            // The renditions holder counts only if its inner list is non-empty. A null holder or
            // an empty list falls through to the fallbacks.
            !imageRenditions?.imageRenditions.isNullOrEmpty() -> null to imageRenditions
            !imageAssetIdFallback.isNullOrEmpty() -> imageAssetIdFallback to null
            else -> null to imageRenditionsFallback
        }

        val miniArtworkSize = PlayerSizeDefaults.miniArtworkSize
        CoverArtImage(
            assetId,
            renditions,
            fallbackImage = rememberVectorPainter(Icons.Default.MusicNote),
            alignment = Alignment.TopCenter,
        )

        // Matches on mediaId only. With no current item the id is compared against null, so no
        // animation is shown.
        mediaItem.takeIf { it.mediaId == currentMediaItem?.mediaId }?.let {
            PlayingAnimation(Modifier, playing = playing)
        }
    }
}
