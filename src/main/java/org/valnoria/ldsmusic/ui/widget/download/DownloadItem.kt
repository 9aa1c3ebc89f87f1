/*
 * Draws one tappable row for a downloadable item: a title, an optional subtitle and a trailing
 * icon. The two flags pick both the icon and the callback that a tap on any part of the row runs,
 * in the same order of checks, so the icon always matches the action.
 */
package org.valnoria.ldsmusic.ui.widget.download

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DownloadForOffline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.ui.theme.AppTheme

/**
 * Holds no state of its own. The caller must change isDownloaded or isDownloading after a callback
 * runs, or the row keeps showing the same icon and action.
 */
@Composable
fun DownloadItem(
    title: String,
    subtitle: String?,
    isDownloaded: Boolean,
    isDownloading: Boolean,
    onDownload: () -> Unit,
    onRemove: () -> Unit,
    onCancel: () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable {
                // Downloading takes priority over downloaded. For example, true and true calls
                // onCancel, true and false calls onRemove, and false and false calls onDownload.
                if (isDownloaded && !isDownloading) onRemove()
                else if (isDownloading) onCancel()
                else onDownload()
            }
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the leftover width, so long titles never push the icon out of
        // the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = AppTheme.typography.bodyLarge,
            )
            // A null subtitle leaves out the second line; an empty string still adds an empty
            // Text.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = AppTheme.typography.bodySmall,
                )
            }
        }
        // The icon follows the click: with both flags true the cancel icon shows.
        if (isDownloaded && !isDownloading) {
            Icon(
                imageVector = Icons.Outlined.Delete,
                contentDescription = stringResource(R.string.downloads_action_remove),
            )
        } else if (isDownloading) {
            // The title is passed into the description so screen readers name the item being
            // cancelled.
            Icon(
                imageVector = Icons.Outlined.Cancel,
                contentDescription = stringResource(R.string.downloading_x, title),
            )
        } else {
            // Only this icon sets a tint; the other two use the default content colour.
            Icon(
                imageVector = Icons.Outlined.DownloadForOffline,
                contentDescription = stringResource(R.string.playlist_detail_song_action_download, title),
                tint = AppTheme.colorScheme.secondary,
            )
        }
    }
}
