/*
 * Shows the download indicator for three download states, stacked in a column aligned to the top
 * and start.
 */
package org.valnoria.ldsmusic.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.valnoria.ldsmusic.download.DownloadState

val lambda901199459: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each call passes a bare Modifier, so the size and spacing of each icon are left to
        // DownloadedIcon.
        DownloadedIcon(Modifier, DownloadState.DOWNLOADED)
        DownloadedIcon(Modifier, DownloadState.DOWNLOADING)
        DownloadedIcon(Modifier, DownloadState.IN_QUEUE)
    }
}
