/*
 * Wraps a SnackbarHost bound to the given state as a no-argument composable value, so snackbars
 * shown on that state appear here.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class DownloadsSnackbarHostContent(
    private val snackbarHostState: SnackbarHostState,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() = SnackbarHost(snackbarHostState)
}
