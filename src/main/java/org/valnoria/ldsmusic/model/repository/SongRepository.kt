/*
 * SongRepository turns a song request into ready-to-show results: rewritten lyrics HTML for a web
 * view, a PDF or mobile PDF file, or MusicXML rendering data. On construction it copies the
 * bundled font assets into a working fonts directory. loadSongFlow walks every SheetMusicType
 * entry and sends each one through loadSong, which picks the matching loader. Lyrics come from the
 * HTML stored in the catalog and are rewritten with Jsoup. PDF and MusicXML files are downloaded
 * through assetsUtil when no download record exists, when the local file is gone, or when the
 * catalog's lastModifiedDate is newer than the recorded one.
 */
package org.valnoria.ldsmusic.model.repository

import android.app.Application
import android.net.Uri
import co.touchlab.kermit.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import okio.source
import org.jsoup.Jsoup
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.data.SheetMusicType
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.seescore.SeeScoreChurchTypefaceLoader

/**
 * The catalog supplies document content and media metadata, the downloaded catalog holds the
 * download records, and fileUtil supplies the local paths that are checked and returned.
 */
class SongRepository(
    private val application: Application,
    private val assetsUtil: AssetsUtil,
    private val catalogRepository: CatalogRepository,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    private val fileSystem: FileSystem,
    private val fileUtil: FileUtil,
) {

    /**
     * Both loaders are built once and shared by every MusicXML result. The second argument is
     * false here and true for the sans-serif loader, and loadMusicXml chooses between them by
     * sheet music style.
     */
    private val serifTypefaceLoader = SeeScoreChurchTypefaceLoader(application, false)
    private val sanSerifTypefaceLoader = SeeScoreChurchTypefaceLoader(application, true)

    init {
        // Copy font files from assets to working dir
        val assetFileSystem = application.assets
        val fromDir = "fonts"
        // AssetManager.list can return null, so orEmpty turns a missing folder into an empty array
        // and the copy is skipped.
        val assetFonts = assetFileSystem.list(fromDir).orEmpty()
        // Copying happens only when the working fonts directory holds no entries at all. If it
        // holds any file, nothing is copied or replaced, so fonts added to the assets later never
        // reach it.
        if (fileSystem.list(fileUtil.getDirectory("fonts")).isEmpty() && assetFonts.isNotEmpty()) {
            assetFonts.forEach { fileToCopy ->
                val sourceFile = "$fromDir/$fileToCopy"
                val destinationFile = fileUtil.getDirectory("fonts").div(fileToCopy)
                // use closes both the asset stream and the buffered sink, even when writeAll
                // throws part way through a file.
                assetFileSystem.open(sourceFile).source().use { input ->
                    fileSystem.sink(destinationFile).buffer().use { output ->
                        output.writeAll(input)
                    }
                }
            }
        }
    }

    /**
     * Sends one request to the loader for the given type. The when has no else branch, so
     * SheetMusicType has exactly these four entries.
     */
    private suspend fun loadSong(request: SongRequest, type: SheetMusicType): SongResult {
        return when (type) {
            SheetMusicType.LYRICS -> loadLyrics(
                request.documentLocale.value,
                request.documentId.value,
                request.lyricsStyle,
                request.lyricsSize,
                request.darkTheme,
                request.sheetMusicStyle,
                request.sheetMusicSize,
            )

            SheetMusicType.PDF, SheetMusicType.MOBILE_PDF -> loadPdf(
                request.documentLocale.value,
                request.documentId.value,
                when (type) {
                    SheetMusicType.PDF -> DocumentMediaType.PDF
                    SheetMusicType.LYRICS -> DocumentMediaType.UNKNOWN
                    SheetMusicType.MOBILE_PDF -> DocumentMediaType.MOBILE_PDF
                    SheetMusicType.XML -> DocumentMediaType.MXL
                },
            )

            SheetMusicType.XML -> loadMusicXml(
                request.documentLocale.value,
                request.documentId.value,
                request.sheetMusicStyle,
                request.sheetMusicSize,
            )
        }
    }

    /**
     * Builds two web view payloads from the same document: the full lyrics page, and a reduced
     * page of the verses shown below the music. Both use the same base URL.
     */
    suspend fun loadLyrics(
        locale: String,
        documentId: String,
        lyricsStyle: MusicStyle,
        lyricsSize: LyricsSize,
        darkTheme: Boolean,
        sheetMusicStyle: MusicStyle,
        sheetMusicSize: SheetMusicSize,
    ): LyricsResult {
        Logger.i("Loading lyrics for [$documentId]")

        val document = catalogRepository.getDocument(locale, DocumentId(documentId))
        val documentTitle = document?.documentTitle?.value
        val htmlContent = document?.contentHtml ?: ""
        // The type comes from plain substring checks on the raw HTML. For example, content that
        // has both class="poetry" and "<video" gives LyricsAndVideo. A missing document gives an
        // empty string, which gives Info.
        val containsLyrics = htmlContent.contains("class=\"poetry\"")
        val containsVideo = htmlContent.contains("<video")
        val lyricsType = when {
            containsLyrics && containsVideo -> LyricsType.LyricsAndVideo
            containsLyrics -> LyricsType.Lyrics
            containsVideo -> LyricsType.Video
            else -> LyricsType.Info
        }
        // This runs after the classification, so a failed result still carries a type. For an
        // absent or blank document that type is always Info.
        if (htmlContent.isBlank()) return LyricsResult(
            state = LoadState.Failed,
            lyricsType = lyricsType,
        )

        // Points the page's stylesheet reference at the local CSS file through a file URL.
        var preprocessedContent = htmlContent.replace("style_sacred-music.css", "file:///${fileUtil.cssFile}")

        val fontStyle = if (lyricsStyle == MusicStyle.SERIF) "serif" else "sans-serif"
        val textSize = lyricsSize.size

        // Modify HTML
        preprocessedContent = Jsoup.parse(preprocessedContent).apply {
            val bodyElement = body()
            // The font style goes on the html element and the text size on the body.
            // data-scheme="night" is set only for the dark theme and is never removed in the light
            // theme.
            getElementsByTag("html").firstOrNull()?.attr("data-font-style", fontStyle)
            if (darkTheme) bodyElement.attr("data-scheme", "night")
            bodyElement.attr("data-text-size", textSize)

            // Replace video tag with HTML button
            select("video[poster]").forEach { videoElem ->
                var thumbnailUrl = videoElem.attr("poster")
                // The selector only matches videos that have a poster attribute, so this thumbnail
                // fallback applies only when poster is present but blank.
                if (thumbnailUrl.isBlank()) thumbnailUrl = videoElem.attr("thumbnail")
                val countTypeSources = videoElem.select("source")
                // Sources are tried in this order: HLS, then MP4, then DASH. A blank src is
                // skipped. If none is found, the video element stays in the page unchanged.
                val mpegVideoUrl = countTypeSources.firstOrNull { it.attr("type") == "application/x-mpegURL" }?.attr("src")?.ifBlank { null }
                    ?: countTypeSources.firstOrNull { it.attr("type") == "video/mp4" }?.attr("src")?.ifBlank { null }
                    ?: countTypeSources.firstOrNull { it.attr("type") == "application/dash+xml" }?.attr("src")?.ifBlank { null }
                mpegVideoUrl?.let { videoUrl ->
                    val videoHtml = """<div style="position:relative;" onclick="host.showVideo('${documentTitle.toString().escapeForJsString()}', '${videoUrl.escapeForJsString()}')">
                        |<img src="$thumbnailUrl" style="position:relative; top:0; left:0;">
                        |<img src="file:///android_asset/play_icon.png" style="position:absolute; top:50%; left: 50%; transform: translate(-50%, -50%); width:60px; height:60px;">
                        |</div>""".trimMargin()
                    // Inserting the button before the video and then removing the video puts the
                    // button exactly where the video was.
                    videoElem.before(videoHtml)
                    videoElem.remove()
                }
            }

        }.html()

        // The reduced page uses the lyrics size one step below the sheet size, with ExtraSmall as
        // the floor. For example, Large gives Medium, and both Small and ExtraSmall give
        // ExtraSmall.
        val fullScoreFontSize = when (sheetMusicSize) {
            SheetMusicSize.ExtraSmall -> LyricsSize.ExtraSmall
            SheetMusicSize.Small -> LyricsSize.ExtraSmall
            SheetMusicSize.Medium -> LyricsSize.Small
            SheetMusicSize.Large -> LyricsSize.Medium
            SheetMusicSize.ExtraLarge -> LyricsSize.Large
        }
        // This is built from the already rewritten HTML, so the local CSS link, the night scheme
        // and the video buttons carry over.
        val fullScoreContent = createFullScoreHtml(preprocessedContent, fullScoreFontSize, sheetMusicStyle)

        // Resolves to files/html/<documentId>.html under the app's files directory. It serves as
        // the base URL for both payloads.
        val baseUrl = Uri.fromFile(File(application.filesDir, "html${File.separator}$documentId.html")).toString()

        return LyricsResult(
            lyricsType = lyricsType,
            webViewData = WebViewData(baseUrl, preprocessedContent),
            webViewExtraVerses = WebViewData(baseUrl, fullScoreContent),
        )
    }

    // Keeps only the verses below the music, the citation info and the links in the body
    private fun createFullScoreHtml(html: String, fontSize: LyricsSize, musicStyle: MusicStyle): String {
        // In Jsoup, appending a node moves it from its old parent. So the verses are moved into
        // the new figure, and the citation is moved back after the body is cleared. The links are
        // cloned first because clearing the body would drop them.
        val document = Jsoup.parse(html)
        val versesBelowTheMusic = document.selectFirst("div.verses-below-the-music")
        val citationInfo = document.selectFirst("div.citation-info")
        val links = document.select("a[href]").map { it.clone() }

        // If there is no verses-below-the-music block, no figure is added and the body holds only
        // the citation and the links.
        val musicFigure = versesBelowTheMusic?.let { verses ->
            document.createElement("figure").apply {
                addClass("music")
                appendElement("div").apply {
                    addClass("poetry")
                    appendChild(verses)
                }
            }
        }

        val fontStyle = if (musicStyle == MusicStyle.SERIF) "serif" else "sans-serif"
        document.body().attr("data-font-style", fontStyle)
        // Here both the font style and the size go on the body, while the html element keeps the
        // lyrics font style set earlier.
        document.body().attr("data-text-size", fontSize.size)
        document.body().children().forEach { it.remove() }

        musicFigure?.let { document.body().appendChild(it) }
        citationInfo?.let { document.body().appendChild(it) }
        // Element.appendChild returns the paragraph itself, so each link ends up wrapped in its
        // own p element, in document order.
        links.forEach { link ->
            document.body().appendChild(document.createElement("p").appendChild(link))
        }

        return document.html()
    }

    // Escapes a value for a single-quoted JavaScript string inside a double-quoted HTML attribute
    private fun String.escapeForJsString(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\"", "&quot;")

    suspend fun loadMusicXml(
        locale: String,
        documentId: String,
        sheetMusicStyle: MusicStyle,
        sheetMusicSize: SheetMusicSize,
    ): XmlResult {
        // If the catalog has no MXL media for this locale and document, the load fails at once
        // with no download attempt.
        val media = catalogRepository.findDocument(locale, DocumentId(documentId), DocumentMediaType.MXL)
        if (media == null) {
            Logger.e("Unable to find [${locale} ${DocumentMediaType.MXL} $documentId]")
            return XmlResult(state = LoadState.Failed)
        }

        val downloadedMxl = downloadedCatalogRepository.downloadedMusicXmlDao().getDownloadedMusicXml(LegacyLocaleCode(locale), DocumentId(documentId))
        // This path under musicXml/<locale>/<documentId>.mxl is used only for the existence check.
        // Both success branches return the file from getContentMusicXmlFile instead.
        val existingMxl = fileUtil.getDirectory("musicXml").div(locale).div("$documentId.mxl")

        val songName = catalogRepository.getDocumentTitle(locale, DocumentId(documentId))
        val typefaceLoader = if (sheetMusicStyle == MusicStyle.SAN_SERIF) sanSerifTypefaceLoader else serifTypefaceLoader

        // Download if we don't have a file or it's out of date
        val renderingData = if (downloadedMxl == null || !fileSystem.exists(existingMxl) || downloadedMxl.lastModifiedDate.isBefore(media.lastModifiedDate)) {
            val downloaded = assetsUtil.downloadMusicXml(locale, documentId)
            // A failed download gives Failed even when an older local file exists. A successful
            // download builds the same data as the up-to-date branch.
            if (downloaded) {
                val sheetMusicRenderingData = SheetRenderingData(
                    magnification = sheetMusicSize.scale,
                    typefaceLoader = typefaceLoader
                )
                val musicRenderingData = MusicRenderingData(
                    fileUtil.getContentMusicXmlFile(locale, documentId).toFile(),
                    songName
                )
                XmlResult(
                    musicRenderingData = musicRenderingData,
                    sheetRenderingData = sheetMusicRenderingData
                )
            } else {
                XmlResult(state = LoadState.Failed)
            }
        } else {
            val sheetMusicRenderingData = SheetRenderingData(
                magnification = sheetMusicSize.scale,
                typefaceLoader = typefaceLoader
            )
            val musicRenderingData = MusicRenderingData(
                fileUtil.getContentMusicXmlFile(locale, documentId).toFile(),
                songName
            )
            XmlResult(
                musicRenderingData = musicRenderingData,
                sheetRenderingData = sheetMusicRenderingData
            )
        }

        return renderingData
    }

    /**
     * Any media type other than PDF is reported as a MobilePdfResult, including in both failure
     * paths.
     */
    suspend fun loadPdf(
        locale: String,
        documentId: String,
        mediaType: DocumentMediaType,
    ): SongResult {
        val media = catalogRepository.findDocument(locale, DocumentId(documentId), mediaType)
        if (media == null) {
            return if (mediaType == DocumentMediaType.PDF) {
                PdfResult(state = LoadState.Failed)
            } else {
                MobilePdfResult(state = LoadState.Failed)
            }
        }

        val downloadedPdf = downloadedCatalogRepository.downloadedPdfDao().getDownloadedPdf(LegacyLocaleCode(locale), DocumentId(documentId), mediaType)
        val existingFile = fileUtil.getPdfFile(locale, documentId, mediaType)

        // Download if we don't have a file or it's out of date
        return if (downloadedPdf == null || !fileSystem.exists(existingFile) || downloadedPdf.lastModifiedDate.isBefore(media.lastModifiedDate)) {
            val downloaded = assetsUtil.downloadPdf(locale, media)
            if (downloaded) {
                if (mediaType == DocumentMediaType.PDF) {
                    PdfResult(
                        pdfFile = existingFile.toFile()
                    )
                } else {
                    MobilePdfResult(
                        pdfFile = existingFile.toFile()
                    )
                }
            } else {
                if (mediaType == DocumentMediaType.PDF) {
                    PdfResult(state = LoadState.Failed)
                } else {
                    MobilePdfResult(state = LoadState.Failed)
                }
            }
        } else {
            if (mediaType == DocumentMediaType.PDF) {
                PdfResult(
                    pdfFile = existingFile.toFile()
                )
            } else {
                MobilePdfResult(
                    pdfFile = existingFile.toFile()
                )
            }
        }
    }

    /**
     * The pager's songs, each in the given locale: the route's list, or else the seed song alone.
     */
    fun getSongPagerDocumentIdsAndLangs(
        locale: LegacyLocaleCode,
        seedDocIdAndLang: DocumentIdAndLang,
        songPagerDocumentList: List<DocumentId>?,
    ): List<DocumentIdAndLang> =
        songPagerDocumentList?.map { DocumentIdAndLang(it, locale) } ?: listOf(DocumentIdAndLang(seedDocIdAndLang.documentId, locale))

    /**
     * Each type is loaded one after another in SheetMusicType.entries order. A slow download
     * therefore delays every later result. flowOn runs the catalog reads, downloads and parsing on
     * the IO dispatcher while the collector keeps its own context.
     */
    fun loadSongFlow(request: SongRequest): Flow<SongResult> = flow {
        SheetMusicType.entries.forEach { type ->
            emit(loadSong(request, type))
        }
    }.flowOn(Dispatchers.IO)

}
