/*
 * Combines an array of arbitrary flows into song UI states for one document and language.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transform
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.ux.songs.song.SongUiState

class SongStatesCombinedFlow(
    private val flows: Array<Flow<Any?>>,
    private val model: SongsPagerViewModel,
    private val documentIdAndLang: DocumentIdAndLang,
) : Flow<SongUiState> {
    override suspend fun collect(collector: FlowCollector<SongUiState>) {
        // combine waits until every flow has produced a value, then passes the array of latest
        // values again whenever any flow changes; songStateCombiner gets each array with the model
        // and document, and only what it emits reaches the collector.
        combine(*flows) { values -> values }.transform { values ->
            songStateCombiner(model, documentIdAndLang, values)
        }.collect(collector)
    }
}
