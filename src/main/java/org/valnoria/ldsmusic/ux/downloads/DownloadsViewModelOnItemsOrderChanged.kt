/*
 * Moves one downloaded audio to a new place in the list and saves the new order.
 */
package org.valnoria.ldsmusic.ux.downloads

import kotlinx.coroutines.flow.firstOrNull

internal suspend fun DownloadsViewModel.onItemsOrderChanged(fromPosition: Int, toPosition: Int) {
    val downloadedAudios = audioDownloadsFlow.firstOrNull()?.toMutableList() ?: mutableListOf()

    val item = downloadedAudios[fromPosition]
    downloadedAudios.removeAt(fromPosition)
    // The insert index counts from the shortened list: moving 0 to 2 in [a,b,c,d] gives [b,c,a,d].
    downloadedAudios.add(toPosition, item)

    appDataRepository.saveDownloadedAudiosOrder(downloadedAudios)
}
