/*
 * Builds the list of document and locale pairs that the song pager shows, taken either from the
 * pager's own document list or from the currently selected document.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang

private fun docIdsAndLangsFlow(
    model: SongsPagerViewModel,
    localeCode: LegacyLocaleCode,
    lang: DocumentIdAndLang,
    allSongs: Boolean,
): List<DocumentIdAndLang> {
    // When allSongs is true the list is null and an empty list is returned. Otherwise each id is
    // paired with localeCode, not with the locale held in lang.
    val docIdsList =
        if (allSongs) null
        else if (model.songPagerDocumentList != null) model.songPagerDocumentList!!.map { DocumentIdAndLang(it, localeCode) }
        else listOf(DocumentIdAndLang(model.selectedDocumentFlow.value.documentId, localeCode))

    return docIdsList ?: emptyList()
}
