/*
 * Draws one search-result row as a Material 3 ListItem, with a caller-supplied heading followed by
 * a download indicator, an optional overline, an optional HTML subtitle and a leading artwork
 * thumbnail inside a playing animation. The caller's heading composable receives a width-limiting
 * modifier from the headline row, and the whole row reports taps through onClick. The
 * isEditModeEnabled flag switches two things together: a drag-handle overlay on the thumbnail and
 * a trailing checkbox.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.model.data.MediaId
import org.valnoria.ldsmusic.ui.PlayingAnimation
import org.valnoria.ldsmusic.ui.theme.AppTheme
import org.valnoria.ldsmusic.ux.catalogs.CatalogueListItemDefaults
import org.valnoria.mobile.image.ImageAsset

/**
 * The body is the ListItem call itself. The playing animation matches a row against the current
 * item by comparing MediaItem.mediaId with mediaId.toString().
 */
@Composable
fun DocumentSearchListItem(
    mediaId: MediaId,
    modifier: Modifier = Modifier,
    subtitle: HtmlString? = null,
    imageAssetIds: List<ImageAsset> = emptyList(),
    isDownloaded: Boolean = false,
    isEditModeEnabled: Boolean = false,
    headingContent: @Composable ((Modifier) -> Unit)?,
    overlineContent: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
    checkboxColors: CheckboxColors = CheckboxDefaults.colors(),
    currentMediaItem: MediaItem?,
) = ListItem(
    modifier = modifier
        .clickable(onClick = onClick),
    headlineContent = {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f, fill = false) caps the heading at the width left after the icon without
            // stretching it. A short title keeps the icon right beside it, and a long title
            // shrinks instead of pushing the icon out of the row.
            headingContent?.invoke(Modifier.weight(1f, fill = false))
            // The boolean maps to only DOWNLOADED or NOT_DOWNLOADED, so no other DownloadState
            // reaches this icon. The icon is centred vertically, while the heading stays
            // top-aligned with the row.
            DownloadedIcon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                downloadState = if (isDownloaded) DownloadState.DOWNLOADED
                else DownloadState.NOT_DOWNLOADED,
            )
        }
    },
    overlineContent = overlineContent,
    supportingContent = subtitle?.let {
        {
            // A null subtitle makes supportingContent null, so ListItem leaves the slot out.
            // Otherwise the HTML is rendered as styled text and cut to three lines with an
            // ellipsis.
            Text(
                text = it.toAnnotatedString(),
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }
    },
    leadingContent = {
        // Playback state is not passed in, so the animation stays idle
        val isPlaying = false
        PlayingAnimation(
            isPlaying = isPlaying && currentMediaItem?.mediaId == mediaId.toString(),
            modifier = Modifier.background(MaterialTheme.colorScheme.onPrimary),
            contentAlignment = Alignment.Center,
            overlayColor = Color.Black.copy(alpha = 0.5f),
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The thumbnail is the only child that sets the Box's size, so the overlay below
                // takes exactly CatalogueListItemDefaults.imageSize.
                CompositeImageView(
                    images = imageAssetIds,
                    modifier = Modifier
                        .size(CatalogueListItemDefaults.imageSize)
                )
                if (isEditModeEnabled) {
                    // matchParentSize covers the thumbnail without changing the Box's measured
                    // size, and it dims the artwork with the surface colour at 60% alpha.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(AppTheme.colorScheme.surface.copy(alpha = 0.6f)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Modifier.align centres the handle even though the Box's default
                        // alignment is TopStart.
                        Icon(
                            imageVector = Icons.Default.DragHandle,
                            contentDescription = stringResource(R.string.playlist_drag_handle_acc),
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    },
    trailingContent = if (isEditModeEnabled) {
        {
            // This checkbox is drawn only in edit mode and uses the caller's checkboxColors.
            // Outside edit mode the trailing slot is null, so it takes no space.
            Checkbox(
                checked = false,
                onCheckedChange = {},
                colors = checkboxColors,
            )
        }
    } else null,
    colors = ListItemDefaults.colors(
        containerColor = AppTheme.colorScheme.background,
    ),
)
