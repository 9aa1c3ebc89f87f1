/*
 * Turns each emitted list of document ids into the audio media for those ids, using the view
 * model's catalog repository and current locale, and passes the combined list downstream.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class SongsByTopicViewModelSpecialMapCollector(
    private val downstream: FlowCollector<List<DocumentMedia>>,
    private val model: SongsByTopicViewModel,
) : FlowCollector<List<DocumentId>> {
    override suspend fun emit(value: List<DocumentId>) {
        // The locale is read from localeFlow on every emit, so a locale change affects only later
        // lists; ids with no audio media add nothing, and an empty input list emits an empty list.
        val documentMediaList = value
            .flatMap { documentId ->
                model.catalogRepository.getDocumentMedia(model.localeFlow.value.value, documentId)
                    .filter { DocumentMediaType.audioMediaTypes.contains(it.documentMediaType) }
            }
        downstream.emit(documentMediaList)
    }
}
