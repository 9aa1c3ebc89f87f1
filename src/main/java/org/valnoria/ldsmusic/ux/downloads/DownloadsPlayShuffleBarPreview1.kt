/*
 * Renders DownloadsPlayShuffleBar in the IDE preview. It uses only the first state from
 * DownloadsUiStatePreviewParameterProvider, because limit is 1.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Preview
@Composable
private fun Preview(
    @PreviewParameter(DownloadsUiStatePreviewParameterProvider::class, limit = 1)
    downloadsUiState: DownloadsUiState,
    ) {
    DownloadsPlayShuffleBar(state = downloadsUiState)
}
