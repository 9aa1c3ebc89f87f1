/*
 * Maps each list from the source playlist-item flow to document id and locale pairs in the same
 * order, emitting once per source emission.
 */
package org.valnoria.ldsmusic.model.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistItem

class PlaylistDocumentIdsFlow(val source: Flow<List<PlaylistItem>>) : Flow<List<DocumentIdAndLang>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentIdAndLang>>) {
        source.collect {
            // Duplicate documents are kept as they are.
            val newValue = it.map { DocumentIdAndLang(documentId = it.documentId, locale = it.locale) }
            collector.emit(newValue)
        }
    }
}
