/*
 * Decides which song tabs to offer for the currently selected document. It does this by matching
 * the loaded song result types against the visual media types the catalog lists for that document,
 * and against lyric markup in its HTML.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.MobilePdfResult
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.ldsmusic.model.repository.XmlResult

@Suppress("CyclomaticComplexMethod")
internal suspend fun songOptionsFlowTransform(model: SongsPagerViewModel, songs: List<SongResult>?): List<SongTab> {
    val catalogRepository = model.catalogRepository
    val documentIdAndLang = model.selectedDocumentFlow.value

    // This is null when the locale has no media DAO. The == true checks below then treat every
    // media type as unavailable.
    val availableTypes = documentIdAndLang.let {
        catalogRepository.documentMediaDao(it.locale.value)?.findAllVisualTypes(listOf(it.documentId))
    }

    val document = catalogRepository.getDocument(lang = model.selectedDocumentFlow.value.locale.value, documentId = model.selectedDocumentFlow.value.documentId)

    // Lyrics are only offered when the document content contains poetry, music or chapter markup
    val hasLyrics = document?.contentHtml?.let {
        it.contains("class=\"poetry\"") || it.contains("data-content-type=\"music\"") || it.contains("data-content-type=\"chapter\"")
    } ?: false

    // Tabs are added in a fixed order: resizable music, then PDF music, then lyrics. A null or
    // empty songs list yields an empty tab list.
    return buildList {
        if (songs?.any { it is XmlResult && availableTypes?.contains(DocumentMediaType.MXL) == true } == true) {
            add(SongTab.MusicResizable)
        }
        if (songs?.any { it is MobilePdfResult && availableTypes?.contains(DocumentMediaType.MOBILE_PDF) == true } == true) {
            add(SongTab.MusicPdf)
        }
        if (songs?.any { it is LyricsResult && hasLyrics } == true) {
            add(SongTab.Lyrics)
        }
    }
}
