/*
 * Wraps DownloadsTopAppBar, with its UI state and scroll behavior, as a no-argument composable
 * value for use as a bar slot.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

internal class DownloadsTopAppBarContent(
    private val uiState: DownloadsUiState,
    private val scrollBehavior: TopAppBarScrollBehavior,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() = DownloadsTopAppBar(uiState, scrollBehavior)
}
