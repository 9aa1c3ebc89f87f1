/*
 * Plays one download unshuffled, passing the current audio type filter as the playable media
 * types, with an empty trailing callback.
 */
package org.valnoria.ldsmusic.ux.downloads

internal suspend fun DownloadsViewModel.playDownloadedItem1(downloadItem: DownloadItem) {
    playDownloadsUseCase(downloadItems = listOf(downloadItem), playableDocumentMediaTypes = audioTypesFilterOptionsFlow.value, shuffle = false) { }
}
