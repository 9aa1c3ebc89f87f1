/*
 * Hides the play menu, then plays every current download in order without shuffling.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun DownloadsViewModel.onPlayAllDownloads() {
    onChangePlayDropdownMenuVisibility(isVisible = false)
    playDownloadedItems(downloadedItems = downloadsFlow.firstOrNull() ?: emptyList(), shuffle = false)
}
