/*
 * Emits every state from the cached song-state flow for the document at the current pager index.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.ux.songs.song.SongUiState

internal suspend fun FlowCollector<SongUiState>.songStateFlatMapLatest(
    model: SongsPagerViewModel,
    pagerDocumentIdAndLangs: List<DocumentIdAndLang>,
    currentDocumentIndex: Int,
) {
    // An out-of-range index, including one into an empty list, falls back to the pager route's
    // document and locale.
    val documentIdAndLang = pagerDocumentIdAndLangs.getOrElse(
        currentDocumentIndex,
        { DocumentIdAndLang(documentId = model.songsPagerRoute.documentId, locale = model.songsPagerRoute.locale) }
    )
    val stateFlow = model.songStatesCache[documentIdAndLang]

    emitAll(stateFlow)
}
