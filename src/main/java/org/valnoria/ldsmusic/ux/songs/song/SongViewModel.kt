/*
 * Loads one catalog item, chosen by an id and view type held in saved state, either as themed HTML
 * for a web view or as a PDF sheet, and publishes the result through a state flow. Construction
 * calls loadSong, which picks the text or sheet path on the IO dispatcher. The sheet path falls
 * back to text when the sheet is restricted, has no pages or has no record, and it starts a
 * download when the PDF is not on disk. Callers then report the download outcome through
 * downloadSuccess, downloadFailed or handleDownloadError. They call checkThemeChange to reload
 * when the dark theme no longer matches the rendered HTML.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.download.LMDownloadManager
import org.valnoria.ldsmusic.model.prefs.DisplayThemeType
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ui.ThemeManager
import org.valnoria.ldsmusic.ui.widget.ViewType
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.mobile.delegate.requireSavedState
import org.valnoria.mobile.ui.ext.toastShort
import timber.log.Timber

class SongViewModel @Inject constructor(
    private val application: Application,
    private val prefs: Prefs,
    private val fileUtil: FileUtil,
    private val catalogRepository: CatalogRepository,
    private val downloadManager: LMDownloadManager,
    private val appDataRepository: AppDataRepository,
    private val themeManager: ThemeManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val itemId: Long by savedStateHandle.requireSavedState()
    private val viewType: ViewType by savedStateHandle.requireSavedState()

    /**
     * Holds a default result until the first load finishes: state SUCCESS with empty web view
     * data.
     */
    private val _songResultDataFlow = MutableStateFlow(SongResultData())
    val songResultDataFlow: Flow<SongResultData> = _songResultDataFlow

    /**
     * Caches the path from getPdfFile, so fileUtil is asked for it once per view model.
     * handleCorruptPdf does not clear it, so later reloads reuse the same path.
     */
    private var pdfFile: File? = null

    /**
     * Stays null until a text sheet is rendered. While it is null, checkThemeChange does nothing.
     */
    private var nightModeRenderedForWebView: Boolean? = null

    init {
        loadSong()
    }

    /**
     * Each call launches a new coroutine without cancelling earlier ones, so the flow ends up
     * holding whichever load finishes last.
     */
    fun loadSong(): Job = viewModelScope.launch(Dispatchers.IO) {
        val data = when (viewType) {
            ViewType.TEXT -> loadTextSheet(itemId)
            ViewType.SHEET -> loadPdfSheet(itemId)
        }

        _songResultDataFlow.value = data
    }

    private suspend fun loadTextSheet(itemId: Long): SongResultData {
        Timber.i("Loading TEXT for [%d]", itemId)
        var html: String
        if (catalogRepository.isItemTextRestricted(itemId)) {
            return SongResultData(state = LoadState.NO_PERMISSIONS)
        } else {
            // A missing text record becomes an empty string, so a null or blank html both end in
            // FAILURE.
            html = catalogRepository.getItemTextById(itemId)?.html ?: ""
            if (html.isBlank()) {
                return SongResultData(state = LoadState.FAILURE)
            }
        }

        html = html.replace("style_sacred-music.css", "file:///" + fileUtil.getCssFile().absolutePath)

        val isDarkThemeEnabled = themeManager.isDarkThemeEnabled(application)
        // Night mode applies in two cases: the system is dark and the pref follows the system, or
        // the pref forces DARK.
        val nightMode = (isDarkThemeEnabled && prefs.theme == DisplayThemeType.SYSTEM_DEFAULT) || prefs.theme == DisplayThemeType.DARK
        if (nightMode) {
            // Parses the HTML, marks the body with data-scheme="night", and serializes the whole
            // document back to a string.
            val doc = Jsoup.parse(html)
            doc.body().attr("data-scheme", "night")
            html = doc.html()
        }
        nightModeRenderedForWebView = nightMode

        // Only builds a URL string from the item id. For item 42 this is a file URI ending in
        // html/42.html under filesDir.
        val htmlUrl = Uri.fromFile(File(application.filesDir, "html${File.separator}$itemId.html")).toString()

        return SongResultData(webViewData = WebViewData(url = htmlUrl, html = html))
    }

    private suspend fun loadPdfSheet(itemId: Long): SongResultData {
        return when {
            catalogRepository.isItemSheetRestricted(itemId) -> {
                loadTextSheet(itemId)
            }
            // An item with zero sheets is shown as text.
            catalogRepository.getItemSheetCountByItemId(itemId) == 0L -> {
                loadTextSheet(itemId)
            }
            else -> {
                val pdfFile = getPdfFile(itemId)
                if (!pdfFile.exists()) {
                    downloadPdf(itemId)
                } else {
                    val itemSheet = catalogRepository.getItemSheetByItemId(itemId)
                    if (itemSheet != null) {
                        // Subtracts one from firstPage, so a stored value of 3 becomes page index
                        // 2.
                        SongResultData(pdfFile = pdfFile, firstPage = itemSheet.firstPage - 1, pageCount = itemSheet.pageCount)
                    } else {
                        loadTextSheet(itemId)
                    }
                }
            }
        }
    }

    private suspend fun downloadPdf(itemId: Long): SongResultData {
        val androidDownloadId = downloadManager.downloadPdf(itemId)
        // A positive id means the download was queued. Zero or a negative value becomes FAILURE.
        return if (androidDownloadId > 0) {
            SongResultData(state = LoadState.DOWNLOADING, androidDownloadId = androidDownloadId)
        } else {
            SongResultData(state = LoadState.FAILURE)
        }
    }

    fun downloadSuccess() = viewModelScope.launch(Dispatchers.IO) {
        // Runs the whole sheet path again, so a file that now exists yields the PDF result. A file
        // that is still missing starts another download.
        _songResultDataFlow.value = loadPdfSheet(itemId)
    }

    fun downloadFailed() = viewModelScope.launch(Dispatchers.Main) {
        application.toastShort(R.string.sheet_load_failed_description)
    }

    fun handleDownloadError(androidDownloadId: Long) = viewModelScope.launch {
        appDataRepository.deleteDownloadQueueItemByAndroidDownloadId(androidDownloadId)
    }

    private suspend fun getPdfFile(itemId: Long): File {
        return pdfFile
            ?: fileUtil.getPdfFile(itemId)
                .also { pdfFile = it }
    }

    fun checkThemeChange() {
        // Reloads only after a text render, and only when the current dark state differs from the
        // one used for that render.
        if (nightModeRenderedForWebView != null && themeManager.isDarkThemeEnabled(application) != nightModeRenderedForWebView) {
            loadSong()
        }
    }

    fun handleCorruptPdf(songData: SongResultData) = viewModelScope.launch {
        // Once the file is deleted, loadPdfSheet finds it missing on the reload and starts a fresh
        // download.
        downloadManager.deleteDownloadedPdf(itemId, songData.pdfFile)

        // Load Song Again
        loadSong()
    }

    enum class LoadState {
        SUCCESS,
        DOWNLOADING,
        FAILURE,
        NO_PERMISSIONS
    }

    /**
     * An androidDownloadId of 0 means no download; only the DOWNLOADING result sets it.
     */
    class SongResultData(
        val state: LoadState = LoadState.SUCCESS,
        val webViewData: WebViewData = WebViewData(),
        val androidDownloadId: Long = 0,
        val pdfFile: File? = null,
        val firstPage: Int = 0,
        val pageCount: Int = 0
    )

    class WebViewData(
        val url: String = "",
        val html: String = "",
        val mimeType: String = "text/html",
        val encoding: String = "UTF-8"
    )
}
