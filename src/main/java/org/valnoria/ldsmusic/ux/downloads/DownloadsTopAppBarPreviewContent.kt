/*
 * Wraps the downloads top app bar in a callable class for previews, passing the given state and no
 * scroll behavior.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable

internal class DownloadsTopAppBarPreviewContent(
    private val downloadsUiState: DownloadsUiState,
) {
    @Composable
    operator fun invoke() {
        DownloadsTopAppBar(
            uiState = downloadsUiState,
            scrollBehavior = null,
        )
    }
}
