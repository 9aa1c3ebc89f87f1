/*
 * Shows one song's sheet music, either as a PDF page in the pdf view or as HTML in a WebView,
 * according to the load states that SongViewModel emits. onViewCreated sets up the WebView and the
 * download progress bar, then collects the song result flow. SUCCESS renders content, and
 * DOWNLOADING checks the DownloadManager status once, then follows a progress flow or reports
 * success or failure back to the view model. A failure shows a retry indicator that asks the view
 * model to load again. Double taps on either view are forwarded to the activity-scoped pager view
 * model.
 */
package org.valnoria.ldsmusic.ux.songs.song

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest

import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.databinding.SongFragmentBinding
import org.valnoria.ldsmusic.model.prefs.DisplayThemeType
import org.valnoria.ldsmusic.model.prefs.Prefs
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.ui.ThemeManager
import org.valnoria.ldsmusic.ux.songs.SongsPagerSharedViewModel
import org.valnoria.mobile.delegate.autoCleared
import org.valnoria.mobile.download.DownloadManagerHelper
import org.valnoria.mobile.download.DownloadProgress
import org.valnoria.mobile.ext.LifecycleGroup

import timber.log.Timber

@AndroidEntryPoint
class SongFragment : Hilt_SongFragment() {

    @Inject
    lateinit var downloadManagerHelper: DownloadManagerHelper

    @Inject
    lateinit var downloadQueueItemManager: AppDataRepository

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Scoped to the activity, so every song page in the pager reports double taps to the same
     * instance.
     */
    private val songsPagerSharedViewModel: SongsPagerSharedViewModel by activityViewModels()
    private val viewModel: SongViewModel by viewModels()

    private var binding: SongFragmentBinding by autoCleared()

    /**
     * Assigned in onViewCreated; setDownloadProgress and showDownloadProgress read it, so they may
     * only run after that point.
     */
    private lateinit var emptyStateProgressBar: ProgressBar

    /**
     * Lazy, so the detector is built on the first touch, when the binding and its WebView already
     * exist.
     */
    private val gestureDetector: GestureDetector by lazy { GestureDetector(binding.sheetWebView.context, ContentWebViewGestureDetector()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SongFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configured before the observers start, so HTML content is always loaded into a prepared
        // WebView.
        binding.sheetWebView.setupWebView()

        emptyStateProgressBar = binding.downloadEmptyStateIndicator.emptyStateProgressBar.apply {
            // Progress values set in setDownloadProgress are measured against this maximum of
            // 1000; the bar stays indeterminate until a running download reports progress above 0.
            max = 1000
            isIndeterminate = true
        }

        setupViewModelObservers()

        viewModel.checkThemeChange()
    }

    private fun setupViewModelObservers() {
        val group = LifecycleGroup(viewLifecycleOwner)
        val songResultDataFlow = viewModel.songResultDataFlow
        // collect song results while the fragment is at least started
        group.lifecycleOwner.lifecycleScope.launchWhenStarted {
            // collect, not collectLatest, so each emitted state is handled in order and none is
            // skipped.
            songResultDataFlow.collect { songData ->
                when (songData.state) {
                    SongViewModel.LoadState.SUCCESS -> loadContent(songData)
                    // The download status is read once here; only pending, paused or running
                    // downloads go on to a progress subscription.
                    SongViewModel.LoadState.DOWNLOADING -> subscribeCurrentDownload(songData.androidDownloadId)
                    SongViewModel.LoadState.NO_PERMISSIONS -> {
                        // Only shown here; nothing in this fragment hides it again.
                        binding.noPermissionView.isVisible = true
                    }
                    SongViewModel.LoadState.FAILURE -> showSheetLoadFailed()
                    else -> {}
                }
            }
        }
    }

    /**
     * Each call replaces the retry listener; a tap hides the indicator and asks the view model to
     * load the song again.
     */
    private fun showSheetLoadFailed() {
        binding.sheetLoadFailedEmptyStateIndicator.isVisible = true
        binding.sheetLoadFailedEmptyStateIndicator.emptyStateButton.setOnClickListener {
            binding.sheetLoadFailedEmptyStateIndicator.isVisible = false
            viewModel.loadSong()
        }
    }

    /**
     * STATUS_FAILED, or any other status returned for the id, is reported to the view model as a
     * failure.
     */
    private fun subscribeCurrentDownload(androidDownloadId: Long) {
        when (downloadManagerHelper.getStatusId(androidDownloadId)) {
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_PAUSED,
            DownloadManager.STATUS_RUNNING -> subscribeDownloadProgress(androidDownloadId)
            DownloadManager.STATUS_SUCCESSFUL -> viewModel.downloadSuccess()
            else -> viewModel.downloadFailed()
        }
    }

    /**
     * A non-null pdfFile selects the PDF path and hides the WebView; otherwise the HTML in
     * webViewData is loaded.
     */
    private fun loadContent(songData: SongViewModel.SongResultData) {
        songData.pdfFile?.let { pdfFile ->
            binding.sheetWebView.isVisible = false
            if (prefs.developerMode) {
                // The developer setting is a string: "150" sets a minimum tile DPI of 150, while
                // "abc" or "0" leaves the view's default unchanged.
                prefs.developerPdfMinDpi.toIntOrNull()?.let { minTileDpi ->
                    if (minTileDpi > 0) {
                        binding.pdfView.setMinimumTileDpi(minTileDpi)
                    }
                }
            }

            if (pdfFile.exists()) {
                try {
                    // Dark if the theme manager reports dark mode or the user forced the DARK
                    // preference.
                    val isDarkTheme =
                        themeManager.isDarkThemeEnabled(requireContext()) || prefs.theme == DisplayThemeType.DARK

                    // Example: with dark theme and the pref on, the page renders dark; with the
                    // pref off, it renders normally and a white background is set below; with a
                    // light theme, neither applies.
                    val showDarkSheetMusic = prefs.showDarkSheetMusic && isDarkTheme
                    binding.pdfView.showPage(pdfFile, songData.firstPage, showDarkSheetMusic)
                    if (!prefs.showDarkSheetMusic && isDarkTheme) {
                        binding.pdfView.setBackgroundColor(resources.getColor(R.color.white))
                    }

                } catch (e: Exception) {
                    Timber.e(e, "Failed to load PDF File [${pdfFile.absolutePath}]")
                    // Any exception while rendering is treated as a corrupt file and handed to the
                    // view model.
                    viewModel.handleCorruptPdf(songData)
                }
            } else {
                // A missing file is only logged; no state change or error view is triggered here.
                Timber.e("PDF File missing for [${pdfFile.absolutePath}]")
            }

            // Set whether or not the page rendered, so double taps still reach the pager.
            binding.pdfView.setDoubleClickListener {
                songsPagerSharedViewModel.songDoubleClicked()
            }

        } ?: run {
            // load webViewData
            songData.webViewData.apply {
                // The final argument is the history URL, passed as an empty string.
                binding.sheetWebView.loadDataWithBaseURL(url, html, mimeType, encoding, "")
            }
        }
    }

    private fun WebView.setupWebView() {
        setBackgroundColor(Color.TRANSPARENT)

        // Remote debugging is enabled only when the app's FLAG_DEBUGGABLE bit is set.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        settings.apply {
            loadsImagesAutomatically = true
            blockNetworkImage = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            displayZoomControls = false
            builtInZoomControls = true
            allowFileAccess = true
            // Null when the fragment is not attached to a context.
            setAppCachePath(this@SongFragment.context?.applicationContext?.cacheDir?.absolutePath)
            setAppCacheEnabled(true)
        }

        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Both overloads route to openScripture; returning true stops the WebView from loading the
        // link, and false lets it navigate itself.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return openScripture(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return openScripture(request.url.toString())
            }
        }

        // The detector's result is returned, so only gestures it handles, such as double taps,
        // consume the event.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Returns true whenever any installed activity can handle ACTION_VIEW for the URL, and starts
     * that intent.
     */
    private fun openScripture(url: String): Boolean {
        val uri = Uri.parse(url)
        val lm = Intent(Intent.ACTION_VIEW, uri)
        if (isGospelLibraryInstalled(lm)) {
            startActivity(lm)
            return true
        }
        return false
    }

    private fun isGospelLibraryInstalled(intent: Intent): Boolean {
        // Without an activity the link is reported as unhandled and stays in the WebView.
        val activity = lifecycleActivity ?: return false
        val packageManager = activity.packageManager
        val activities = packageManager.queryIntentActivities(intent, 0)
        return activities.isNotEmpty()
    }

    private fun subscribeDownloadProgress(androidDownloadId: Long) {
        // A non-positive id means there is no download to follow, so the indicator is hidden.
        if (androidDownloadId <= 0) {
            showDownloadProgress(false)
            return
        }

        showDownloadProgress(true)

        val group = LifecycleGroup(viewLifecycleOwner)
        val downloadProgressFlow = downloadManagerHelper.getDownloadProgressFlow(androidDownloadId)
        // only the latest progress update is handled while the fragment is at least started
        group.lifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops work on an older update when a newer one arrives.
            downloadProgressFlow.collectLatest { downloadProgress ->
                setDownloadProgress(androidDownloadId, downloadProgress)
            }
        }
    }

    private fun setDownloadProgress(androidDownloadId: Long, downloadProgress: DownloadProgress) {
        when (downloadProgress.statusId) {
            DownloadManager.STATUS_PENDING,
            DownloadManager.STATUS_PAUSED -> {
                emptyStateProgressBar.isIndeterminate = true
                showDownloadProgress(true)
            }
            DownloadManager.STATUS_RUNNING -> {
                val progress = downloadProgress.progress
                showDownloadProgress(true)
                // Example: progress 0 shows an indeterminate bar, and 450 shows a bar filled to
                // 450 of 1000.
                emptyStateProgressBar.isIndeterminate = progress <= 0
                emptyStateProgressBar.progress = progress
            }
            DownloadManager.STATUS_SUCCESSFUL -> {
                viewModel.downloadSuccess()
                showDownloadProgress(false)
            }
            else -> {
                // Covers STATUS_FAILED and any unlisted status; the reason id is logged for
                // diagnosis.
                Timber.e("Unexpected Download Progress for androidDownloadId [$androidDownloadId] statusId [${downloadProgress.statusId}] failureId + [${downloadProgress.reasonId}]")

                viewModel.handleDownloadError(androidDownloadId)

                showDownloadProgress(false)
                // Replaces the progress indicator with the retry view.
                showSheetLoadFailed()
            }
        }
    }

    /**
     * The bar and its container are always toggled together.
     */
    private fun showDownloadProgress(show: Boolean) {
        emptyStateProgressBar.isVisible = show
        binding.downloadEmptyStateIndicator.isVisible = show
    }

    /**
     * Inner class, so it can reach the shared view model; returning true marks the double tap as
     * handled.
     */
    private inner class ContentWebViewGestureDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            songsPagerSharedViewModel.songDoubleClicked()
            return true
        }
    }
}
