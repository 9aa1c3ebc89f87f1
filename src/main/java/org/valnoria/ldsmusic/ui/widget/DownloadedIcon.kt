/*
 * Shows a 16dp indicator of a song's download state. It draws an outlined downloading icon while
 * queued, a spinner while downloading, and a check in the primary color once downloaded. Null or
 * any other state draws nothing.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Downloading
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.download.DownloadState
import org.valnoria.ldsmusic.ui.theme.AppTheme

@Composable
fun DownloadedIcon(
    modifier: Modifier = Modifier,
    downloadState: DownloadState?,
) {
    when (downloadState) {
        // The descriptions come from string resources, so screen readers announce the status.
        DownloadState.IN_QUEUE -> Icon(Icons.Outlined.Downloading, stringResource(R.string.song_status_downloading), modifier.size(16.dp), tint = AppTheme.colorScheme.outlineVariant)
        // No progress value is given, so the spinner is indeterminate.
        DownloadState.DOWNLOADING -> CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        DownloadState.DOWNLOADED -> Icon(Icons.Default.CheckCircle, stringResource(R.string.downloads_item_downloaded), modifier.size(16.dp), tint = AppTheme.colorScheme.primary)
        else -> {}
    }
}
