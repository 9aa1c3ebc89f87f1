/*
 * Decides whether printing is offered. The result is true on the lyrics tab or whenever a
 * downloaded PDF exists, so a null tab plus a PDF gives true.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang

class PrintableFlow {

    operator fun invoke(
        songIdLang: DocumentIdAndLang,
        downloadedSongPdf: DownloadedPdf?,
        currentTab: SongTab?,
    ): Boolean {
        return currentTab == SongTab.Lyrics || downloadedSongPdf != null
    }
}
