/*
 * Renders one tappable row of a text list with a Material 3 ListItem: a title with a download
 * indicator beside it, an optional subtitle converted from HtmlString into styled text, and a
 * leading number shown inside the playing animation. Callers pass plain flags; the row maps
 * isDownloaded to a DownloadState and passes isPlaying to PlayingAnimation.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.domain.HtmlString
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.ui.PlayingAnimation
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun TextListItem(
    title: String,
    modifier: Modifier = Modifier,
    number: String? = null,
    subtitle: HtmlString? = null,
    isPlaying: Boolean = false,
    isDownloaded: Boolean = false,
    onClick: () -> Unit,
) {
    ListItem(
        headlineContent = {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) gives the title all width the icon leaves free, so a long title wraps
                // instead of pushing the icon out of the row.
                Text(title, modifier = Modifier.weight(1f))
                // Only DOWNLOADED or NOT_DOWNLOADED is ever passed from here, chosen by the
                // isDownloaded flag.
                DownloadedIcon(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .align(Alignment.CenterVertically),
                    downloadState = if (isDownloaded) DownloadState.DOWNLOADED else DownloadState.NOT_DOWNLOADED,
                )
            }
        },
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        overlineContent = null,
        supportingContent = subtitle?.let {
            {
                // When subtitle is null, supportingContent is null, so ListItem leaves out the
                // subtitle slot rather than showing an empty line.
                Text(
                    text = it.toAnnotatedString(),
                    color = AppTheme.colorScheme.outline,
                    style = AppTheme.typography.bodySmall,
                )
            }
        },
        leadingContent = {
            PlayingAnimation(
                isPlaying = isPlaying,
                color = AppTheme.colorScheme.primary,
                overlayColor = AppTheme.colorScheme.background
            ) {
                // With no number the animation gets empty content; otherwise the 32 dp minimum
                // width with end alignment lines up numbers of different lengths, such as 7 and
                // 112, on their right edge.
                number?.let {
                    Text(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 32.dp),
                        color = AppTheme.colorScheme.outline,
                        text = number,
                        textAlign = TextAlign.End,
                    )
                }
            }
        },
        trailingContent = null,
        colors = ListItemDefaults.colors(containerColor = AppTheme.colorScheme.background),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    )
}
