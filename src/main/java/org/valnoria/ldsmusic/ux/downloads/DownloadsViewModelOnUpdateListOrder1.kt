/*
 * Hands the reordered list of downloaded audio to the repository, which saves its order; it must
 * be called from a coroutine.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio

internal suspend fun DownloadsViewModel.updateListOrder1(
    audioDownloads: List<DownloadedAudio>,
) {
    appDataRepository.saveDownloadedAudiosOrder(audioDownloads)
}
