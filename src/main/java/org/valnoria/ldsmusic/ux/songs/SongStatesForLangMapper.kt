/*
 * Forwards the song UI state flow for a document and language into the collector, looking it up by
 * key in the model's songStatesCache.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.ux.songs.song.SongUiState

class SongStatesForLangMapper(private val model: SongsPagerViewModel) {
    suspend operator fun invoke(collector: FlowCollector<SongUiState>, lang: DocumentIdAndLang) {
        collector.emitAll(model.songStatesCache[lang])
    }
}
