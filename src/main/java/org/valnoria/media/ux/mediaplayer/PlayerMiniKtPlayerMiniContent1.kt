/*
 * Draws the mini player bar: an optional top divider above a row with an optional close button,
 * the current item's cover art, its info and its controls. The media item is read from a State, so
 * the row recomposes when it changes. The art source is picked from four optional fields in a
 * fixed order of preference. The close button's click goes straight to the UI state's
 * onCloseClicked handler.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import org.valnoria.media.imageAssetId
import org.valnoria.media.imageAssetIdFallback
import org.valnoria.media.imageRenditions
import org.valnoria.media.imageRenditionsFallback
import org.valnoria.media.ui.CoverArtImage

class PlayerMiniKtPlayerMiniContent1(
    val showTopDivider: Boolean,
    val modifier: Modifier,
    val start: Dp,
    val end: Dp,
    val statusInfo: State<*>,
    val showCloseButton: Boolean,
    val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    val mediaItem: State<MediaItem?>,
) {
    @Composable
    operator fun invoke() {
        // The column always fills the width, while the caller's modifier applies only to the inner
        // row.
        Column(modifier = Modifier.fillMaxWidth()) {

            if (showTopDivider) {
                HorizontalDivider()
            }


            // The row takes the caller's modifier first, then 8dp of vertical padding, then the
            // given start and end insets.
            Row(
                modifier = modifier
                    .padding(vertical = 8.dp)
                    .padding(
                        start = start,
                        end = end
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (showCloseButton) {
                    IconButton(
                        onClick = anchoredMediaPlayerUiState.onCloseClicked
                    ) {
                        // A null content description leaves the close icon without an
                        // accessibility label.
                        Icon(Icons.Rounded.Close, null)
                    }
                }

                // Every read goes through mediaItem.value. With a null item all four values are
                // null, and the when below reaches its else branch with null renditions.
                val imageAssetId = mediaItem.value?.imageAssetId
                val albumArtRenditions = mediaItem.value?.imageRenditions
                val coverArtAssetId = mediaItem.value?.imageAssetIdFallback
                val coverArtRenditions = mediaItem.value?.imageRenditionsFallback

                // At most one parameter is non-null: an asset id wins over renditions, and the
                // primary pair wins over the fallback pair. For example, an empty imageAssetId
                // with non-empty renditions passes null and those renditions.
                val (imageAssetIdParam, imageRenditionsParam) = when {
                    !imageAssetId.isNullOrEmpty() -> imageAssetId to null
                    // Renditions count only when their inner imageRenditions collection is
                    // non-empty, but the whole object is passed on.
                    !albumArtRenditions?.imageRenditions.isNullOrEmpty() -> null to albumArtRenditions
                    !coverArtAssetId.isNullOrEmpty() -> coverArtAssetId to null
                    else -> null to coverArtRenditions
                }

                CoverArtImage(
                    imageAssetId = imageAssetIdParam,
                    imageRenditions = imageRenditionsParam,
                    modifier = Modifier.size(PlayerSizeDefaults.miniArtworkSize.dp),
                    fallbackImage = rememberVectorPainter(image = Icons.Filled.MusicNote),
                )

                PlayerMiniInfo(anchoredMediaPlayerUiState)

                PlayerMiniControls(anchoredMediaPlayerUiState)
            }
        }
    }
}
