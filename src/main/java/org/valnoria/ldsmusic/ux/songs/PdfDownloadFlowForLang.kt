/*
 * Streams the downloaded PDF record, or null, for one document and locale by forwarding everything
 * the downloaded-PDF DAO flow emits into the given collector.
 */
package org.valnoria.ldsmusic.ux.songs

import kotlinx.coroutines.flow.FlowCollector
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf
import kotlinx.coroutines.flow.emitAll
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class PdfDownloadFlowForLang(private val model: SongsPagerViewModel) {
    suspend operator fun invoke(collector: FlowCollector<DownloadedPdf?>, lang: DocumentIdAndLang) {
        // Destructuring yields documentId then locale, while the DAO call below takes locale
        // first.
        val (documentId, locale) = lang
        collector.emitAll(model.downloadedCatalogRepository.downloadedPdfDao().getDownloadedPdfFlow(locale, documentId, DocumentMediaType.PDF))
    }
}
