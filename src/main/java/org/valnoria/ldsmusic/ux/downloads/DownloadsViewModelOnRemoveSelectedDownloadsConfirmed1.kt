/*
 * Deletes the stored audio behind each selected download. Selected keys are matched to download
 * items, and each item to a stored audio record with the same publication, document and media
 * type; keys or items with no match are dropped. Each matched file is deleted from disk, all
 * matched records are removed from the database, and the selection is then cleared.
 */
package org.valnoria.ldsmusic.ux.downloads

import co.touchlab.kermit.Logger
import java.io.File
import java.net.URI

internal suspend fun DownloadsViewModel.removeSelectedDownloadsConfirmed1() {

    selectedDownloadsIdsFlow.value
        .mapNotNull { selectedDownloadsId -> downloadsFlow.value?.firstOrNull { it.key == selectedDownloadsId } }
        .mapNotNull { selectedDownload -> audioDownloadsFlow.value.firstOrNull { it.publicationId == selectedDownload.publicationId && it.documentId == selectedDownload.documentId && it.documentMediaType == selectedDownload.documentMediaType } }
        .onEach { audioDownloadedAudio ->
            Logger.i { "Removing audio file: [${audioDownloadedAudio.destinationUri}]" }

            try {
                // A failed or throwing delete is only logged, so its database record is still
                // removed.
                val deleted = File(URI(audioDownloadedAudio.destinationUri.value)).delete()
                if (!deleted) {
                    Logger.e { "Failed to delete audio file [${audioDownloadedAudio.destinationUri}]" }
                }
            } catch (e: Exception) {
                Logger.e(e) { "Failed to delete audio file [${audioDownloadedAudio.destinationUri}]" }
            }
        }
        .also { appDataRepository.downloadedAudioDao().delete(ArrayList(it)) }

    selectedDownloadsIdsFlow.value = emptyList()
}
