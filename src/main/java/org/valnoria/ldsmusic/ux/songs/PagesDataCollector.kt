/*
 * Reports how many pages exist and where the selected document sits among them, or null when it
 * cannot be placed.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang

class PagesDataCollector(
    private val downstream: FlowCollector<PagesData?>,
    private val model: SongsPagerViewModel,
) : FlowCollector<List<DocumentIdAndLang>> {
    override suspend fun emit(value: List<DocumentIdAndLang>) {
        val count = value.size
        val index = value.indexOfFirst {
            // Both id and locale must match the model's selected document, read again on every
            // emission; for example, being third of five gives PagesData(5, 2).
            it.documentId == model.selectedDocumentFlow.value.documentId &&
                it.locale == model.selectedDocumentFlow.value.locale
        }
        val pagesData = if (count != 0 && index != -1) PagesData(count, index) else null
        downstream.emit(pagesData)
    }
}
