/*
 * Logs one analytics event for the opened song when at least one of its results loaded. The event
 * records the song's slug, its language and which kind of content is shown.
 */
package org.valnoria.ldsmusic.ux.songs

import java.util.Locale
import org.valnoria.ldsmusic.model.repository.LoadState
import org.valnoria.ldsmusic.model.repository.MobilePdfResult
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.ldsmusic.model.repository.XmlResult

internal fun handleAnalytics(
    model: SongsPagerViewModel,
    results: List<SongResult>,
    tab: SongTab,
) {
    val pdfResult = results.filterIsInstance<MobilePdfResult>().firstOrNull()
    val musicXmlResult = results.filterIsInstance<XmlResult>().firstOrNull()
    // The Lyrics tab always reports Text. On other tabs, a PDF file that exists on disk takes
    // precedence over MusicXML rendering data, and Text is the fallback. Only the first result of
    // each type is checked.
    val counterpartType = when {
        tab == SongTab.Lyrics -> "Text"
        pdfResult?.pdfFile?.exists() == true -> "PDF"
        musicXmlResult?.sheetRenderingData != null -> "MusicXML"
        else -> "Text"
    }
    // The display name is shown in the device's default locale, so a code of "es" would read
    // "Spanish" on an English device.
    val contentLanguage = Locale(model.songsPagerRoute.locale.value).displayName

    // Nothing is logged unless at least one result reached LoadState.Success.
    if (results.any { it.state == LoadState.Success }) {
        val dimensions = mapOf(
            "Slug" to model.songsPagerRoute.documentId.value,
            "Content Language" to contentLanguage,
            "Content Language Code" to model.songsPagerRoute.locale.value,
            "Content Type" to "Document",
            "Counterpart Type" to counterpartType,
        )
        model.analytics.logLastEvent(LinkedHashMap<Any?, Any?>(dimensions))
    }
}
