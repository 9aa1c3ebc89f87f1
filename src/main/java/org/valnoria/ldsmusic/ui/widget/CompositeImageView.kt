/*
 * Draws a cover tile from zero to four images inside a box that casts a shadow and is filled with
 * the theme's onPrimary color. The overload that takes one nullable ImageAsset turns it into a
 * list of zero or one items and passes it to the list overload. That overload picks a layout from
 * the list size: an empty-state cover, one image filling the tile, two images side by side, one
 * image above two, or a two-by-two grid. Each split leaves a 1dp spacer that has no fill of its
 * own, so the box's background shows through as a thin divider.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.valnoria.mobile.image.ImageAsset

/**
 * A null asset becomes an empty list, so it renders the empty-state cover. Unlike the list
 * overload, this one has no default for modifier.
 */
@Composable
fun CompositeImageView(
    asset: ImageAsset?,
    modifier: Modifier,
) {
    CompositeImageView(
        images = asset?.let { listOf(it) } ?: emptyList(),
        modifier = modifier,
    )
}

/**
 * Each list entry is passed unchanged to AsyncImage as its model, and no content description is
 * set for any image.
 */
@Composable
fun CompositeImageView(
    images: List<Any>,
    modifier: Modifier = Modifier,
) {
    // The shadow modifier comes before background and has clip set to true, so the background and
    // every image are clipped to the 4dp rounded corners even though the background uses
    // RectangleShape.
    Box(
        modifier = modifier
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(4.dp),
                clip = true,
            )
            .background(
                color = MaterialTheme.colorScheme.onPrimary,
                shape = RectangleShape,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Layout depends on how many images there are: one, side by side, or a two-row grid
        when (images.size) {
            0 -> EmptyStateCover(modifier = Modifier.fillMaxSize())
            1 -> AsyncImage(
                model = images[0],
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // Both images have weight 1f, so they share the row's width equally after the 1dp
            // spacer. For example, a 101dp-wide row gives each image 50dp.
            2 -> {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    images.forEachIndexed { index, image ->
                        AsyncImage(
                            model = image,
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                        // The spacer is added only after the first image, so it falls between the
                        // two images and leaves no gap after the last one.
                        if (index == 0) {
                            Spacer(Modifier.width(1.dp))
                        }
                    }
                }
            }
            // Both rows have weight 1f, so they split the column's height equally after the 1dp
            // spacer between them. The top row holds one wide image and the bottom row holds two
            // half-width images.
            3 -> {
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This image is the only child in its row, so it fills the width instead
                        // of taking a weight share.
                        AsyncImage(
                            model = images[0],
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    Spacer(modifier = Modifier.height(1.dp))
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        AsyncImage(
                            model = images[1],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(modifier = Modifier.width(1.dp))
                        AsyncImage(
                            model = images[2],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            in 4..Int.MAX_VALUE -> {
                // Only images[0] to images[3] are read. A list of seven, for example, draws its
                // first four as a two-by-two grid and ignores the other three.
                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        AsyncImage(
                            model = images[0],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(modifier = Modifier.width(1.dp))
                        AsyncImage(
                            model = images[1],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // This 1dp spacer separates the two rows of the grid. The spacers inside each
                    // row separate the columns.
                    Spacer(modifier = Modifier.height(1.dp))
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        AsyncImage(
                            model = images[2],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                        Spacer(modifier = Modifier.width(1.dp))
                        AsyncImage(
                            model = images[3],
                            contentDescription = null,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}
