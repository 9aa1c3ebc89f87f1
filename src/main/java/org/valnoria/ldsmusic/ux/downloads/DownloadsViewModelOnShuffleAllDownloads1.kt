/*
 * Hides the play dropdown, then plays the first emitted download list shuffled, treating null as
 * an empty list.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun DownloadsViewModel.shuffleAllDownloads1() {
    onChangePlayDropdownMenuVisibility(false)
    downloadsFlow.firstOrNull().orEmpty()
        .let { playDownloadedItems(it, true) }
}
