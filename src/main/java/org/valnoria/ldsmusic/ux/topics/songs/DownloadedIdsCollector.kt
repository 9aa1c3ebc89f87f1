package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio

/**
 * Emits the document ids of each received list of downloaded audio.
 */
internal class DownloadedIdsCollector(
    private val collector: FlowCollector<List<String>>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only the list itself is checked here, so a wrong element type fails later inside the
        // map.
        @Suppress("UNCHECKED_CAST")
        val entities = value as List<DownloadedAudio>
        collector.emit(entities.map { it.documentId.value })
    }
}
