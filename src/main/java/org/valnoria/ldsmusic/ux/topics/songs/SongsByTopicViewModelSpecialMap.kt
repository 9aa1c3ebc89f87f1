/*
 * Wraps a flow of document id lists as a flow of document media lists. Each collect call
 * subscribes to the source flow and sends every emitted list through
 * SongsByTopicViewModelSpecialMapCollector, which does the lookup.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia

class SongsByTopicViewModelSpecialMap(private val impl: Flow<List<DocumentId>>, private val model: SongsByTopicViewModel) :
    Flow<List<DocumentMedia>> {
    override suspend fun collect(collector: FlowCollector<List<DocumentMedia>>) {
        impl.collect(SongsByTopicViewModelSpecialMapCollector(collector, model))
    }
}
