/*
 * Exposes page count and selected index as a flow by collecting the document-list state flow
 * through PagesDataCollector, which also reads the model's selected document.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang

class PagesDataFlow(
    private val sourceFlow: StateFlow<List<DocumentIdAndLang>>,
    private val model: SongsPagerViewModel,
) : Flow<PagesData?> {
    override suspend fun collect(collector: FlowCollector<PagesData?>) {
        sourceFlow.collect(PagesDataCollector(collector, model))
    }
}
