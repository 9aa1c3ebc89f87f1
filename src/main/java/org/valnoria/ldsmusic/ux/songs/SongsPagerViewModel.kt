package org.valnoria.ldsmusic.ux.songs

import android.app.Application
import android.print.PdfUtil
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.Share
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okio.Path
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.ExternalIntents
import org.valnoria.ldsmusic.MimeTypes
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.mobile.ext.stateInDefault
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.data.MusicStyle
import org.valnoria.ldsmusic.model.data.SheetMusicSize
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.MusicPdfResult
import org.valnoria.ldsmusic.model.repository.MusicResizableResult
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.ldsmusic.model.repository.SongRepository
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository
import org.valnoria.ldsmusic.ui.ToolbarTitle
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ui.widget.download.DownloadBottomSheetState
import org.valnoria.ldsmusic.util.AssetsUtil
import org.valnoria.ldsmusic.util.Cache
import org.valnoria.ldsmusic.util.FileUtil
import org.valnoria.ldsmusic.ux.BaseViewModel
import org.valnoria.ldsmusic.ux.songs.song.SongUiState
import org.valnoria.mobile.flow.RefreshFlow
import org.valnoria.mobile.media.PlayerApi
import org.valnoria.seescore.SeeScoreLibrary

@HiltViewModel
class SongsPagerViewModel @Inject constructor(
    private val analytics: Analytics,
    appDataRepository: AppDataRepository,
    private val application: Application,
    private val assetsUtil: AssetsUtil,
    private val catalogRepository: CatalogRepository,
    private val downloadRemoveUseCase: DownloadRemoveUseCase,
    private val downloadSongUseCase: DownloadSongUseCase,
    private val downloadCancelUseCase: DownloadCancelUseCase,
    private val downloadedCatalogRepository: DownloadedCatalogRepository,
    private val fileUtil: FileUtil,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    private val languageRepository: LanguageRepository,
    private val playLastUseCase: PlayLastUseCase,
    private val playNextUseCase: PlayNextUseCase,
    private val playSongUseCase: PlaySongUseCase,
    private val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    val settingsRepository: SettingsRepository,
    private val songRepository: SongRepository,
    playerApi: PlayerApi,
) : BaseViewModel(savedStateHandle.toRoute<SongsPagerRoute>(SongsPagerRoute.typeMap()).locale) {

    val songsPagerRoute = savedStateHandle.toRoute<SongsPagerRoute>(SongsPagerRoute.typeMap())

    /**
     * The document id and locale are joined with a dash. The result is saved as the currently
     * playing session id and compared with it.
     */
    private val documentMediaSessionId: String = "${songsPagerRoute.documentId}-${songsPagerRoute.locale}"
    private val songPagerDocumentList = songsPagerRoute.songPagerDocumentList

    /**
     * The flow starts as ContentExists, so content is never reported missing. The install callback
     * marks loading done, and onInstallStarted is what sets it to true.
     */
    override fun verifyContentForLocaleFlow(locale: LegacyLocaleCode): Flow<BaseViewModel.ContentStatus> =
        MutableStateFlow<BaseViewModel.ContentStatus>(BaseViewModel.ContentExists).apply {
            installCatalogWhenNeededUseCase(locale, ::onInstallStarted) {
                value = BaseViewModel.ContentExists
                isConfigurationLoading.value = false
            }
        }

    /**
     * Starts at the document from the route, and changes as the pager settles on other pages.
     */
    private val selectedDocumentFlow = MutableStateFlow(DocumentIdAndLang(songsPagerRoute.documentId, songsPagerRoute.locale))

    internal val audioTypesFlow = MutableStateFlow<List<ChipItem.Selectable>>(listOf())

    /**
     * Null until the first page asks for its state, and treated as light mode until then.
     */
    private val darkModeFlow = MutableStateFlow<Boolean?>(null)

    private val toolbarTitleFlow = MutableStateFlow(ToolbarTitle())
    private val clearFlow = MutableStateFlow(false)
    private val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    private val isPlayingFlow = playerApi.isPlayingFlow
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    private val updateOptions = RefreshFlow()
    private val showContentFlow = MutableStateFlow(true)
    private val showLyrics = MutableStateFlow(false)
    private val isConfigurationLoading = MutableStateFlow(false)

    // One song state per document, rebuilt whenever the display settings change
    private val songStatesCache = Cache<DocumentIdAndLang, StateFlow<SongUiState>> { docIdAndLang ->
        combine(
            darkModeFlow.map { it ?: false },
            settingsRepository.lyricsSizeFlow,
            settingsRepository.lyricsStyleFlow,
            settingsRepository.sheetMusicPreferredTypeFlow,
            settingsRepository.sheetMusicSizeFlow,
            settingsRepository.sheetMusicStyleFlow,
        ) { settings ->
            songRepository.getSongUiState(docIdAndLang, settings.toList())
        }.stateInDefault(viewModelScope, SongUiState())
    }

    /**
     * When clearFlow is true the page list is empty, so onStop drops every page and pagesFlow goes
     * to null. onStart sets it back to false, and the list is rebuilt from the locale and the
     * selected document.
     */
    private val docIdsAndLangsFlow = combine(
        localeFlow,
        selectedDocumentFlow,
        clearFlow,
    ) { locale, selectedDocIdAndLang, clear ->
        if (clear) {
            listOf()
        } else {
            songRepository.getSongPagerDocumentIdsAndLangs(
                locale = locale,
                seedDocIdAndLang = selectedDocIdAndLang,
                songPagerDocumentList = songPagerDocumentList
            )
        }
    }.stateInDefault(viewModelScope, listOf())

    /**
     * Uses the checked chip's item when it is a DocumentMediaType. Otherwise it falls back to the
     * first DocumentMediaType among the chips. Returns null when no chip holds one.
     */
    private fun selectedAudioType(): DocumentMediaType? {
        return audioTypesFlow.value.mapNotNull { it.item as? DocumentMediaType }.let { audioTypes ->
            audioTypesFlow.value.firstOrNull { it.checked }?.item as? DocumentMediaType
                ?: audioTypes.firstOrNull()
        }
    }

    /**
     * flatMapLatest switches to the cached state for the new selection. Going back to an earlier
     * page reuses its StateFlow instead of starting a new combine.
     */
    private val songStateFlow = selectedDocumentFlow.flatMapLatest { selectedDocIdLang ->
        songStatesCache[selectedDocIdLang]
    }.stateInDefault(viewModelScope, SongUiState())

    private val songResultsFlow = songStateFlow.flatMapLatest {
        it.songResultsFlow
    }.stateInDefault(viewModelScope, listOf())

    /**
     * Null while there are no pages, which covers both cleared and not yet loaded. Each title is
     * taken from the first emission of that song's entity flow, and it is null if nothing is
     * emitted.
     */
    private val pagesFlow = docIdsAndLangsFlow.map { docIdsAndLangs ->
        when {
            docIdsAndLangs.isEmpty() -> null

            else -> docIdsAndLangs.map { docIdAndLang ->
                docIdAndLang to songRepository.getSongEntityFlow(
                    documentId = docIdAndLang.documentId,
                    locale = docIdAndLang.locale
                ).firstOrNull()?.title
            }
        }
    }.stateInDefault(viewModelScope, null)

    /**
     * Lyrics with text that show simple text take the first title. Any result that shows simple
     * text takes the plain lyrics title. Everything else, including a song with no LyricsResult,
     * gets the phonetic title.
     */
    private val lyricsTabTitleFlow: StateFlow<Int> = songResultsFlow
        .map { results ->
            when {
                results.filterIsInstance<LyricsResult>().any { it.text != null && it.showSimpleText } -> R.string.lyrics_association_lyrics_text
                results.filterIsInstance<LyricsResult>().any { it.showSimpleText } -> R.string.song_tab_lyrics
                else -> R.string.song_tab_lyrics_phonetic
            }
        }
        .stateInDefault(viewModelScope, R.string.song_tab_lyrics)


    /**
     * Mapping each result also writes the toolbar title, so the last unfiltered result sets the
     * title and subtitle. The 500 ms debounce holds the tab list until results stop changing. An
     * emission from updateOptions recomputes the tabs from the same results.
     */
    private val songOptionsFlow = combine(
        updateOptions,
        songResultsFlow,
    ) { _, songResults ->
        songResults.filter { !it.filtered }.map { songResult ->
            toolbarTitleFlow.value = toolbarTitleFlow.value.copy(title = songResult.title, subtitle = songResult.songSubtitle)
            when (songResult) {
                is MusicResizableResult -> SongTab.MusicResizable
                is MusicPdfResult -> SongTab.MusicPdf
                is LyricsResult -> SongTab.Lyrics
            }
        }
    }
        .debounce(500)
        .stateInDefault(viewModelScope, listOf())

    /**
     * The tab is chosen in this order. The saved tab wins if this song offers it. A request to
     * show lyrics comes next. Otherwise the order is resizable music, then PDF music, then lyrics.
     * The result is null only when the song offers no tab at all.
     */
    private val songTabFlow = combine(
        showLyrics,
        settingsRepository.songTabSelectedFlow,
        songOptionsFlow,
    ) { showLyrics, songTabSelected, songOptions ->
        when {
            songTabSelected == SongTab.MusicResizable && songOptions.contains(SongTab.MusicResizable) -> SongTab.MusicResizable
            songTabSelected == SongTab.MusicPdf && songOptions.contains(SongTab.MusicPdf) -> SongTab.MusicPdf
            songTabSelected == SongTab.Lyrics && songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            showLyrics && songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            songOptions.contains(SongTab.MusicResizable) -> SongTab.MusicResizable
            songOptions.contains(SongTab.MusicPdf) -> SongTab.MusicPdf
            songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            else -> null
        }
    }.stateInDefault(viewModelScope, null)

    /**
     * With no tab, the device default background is used.
     */
    internal val musicBackgroundFlow = combine(
        songTabFlow, settingsRepository.lyricsBackgroundFlow, settingsRepository.sheetMusicBackgroundFlow
    ) { tab, lyricsBg, sheetBg ->
        when (tab) {
            SongTab.Lyrics -> lyricsBg
            SongTab.MusicPdf, SongTab.MusicResizable -> sheetBg
            null -> MusicBackground.DEVICE_DEFAULT
        }
    }.stateInDefault(viewModelScope, MusicBackground.DEVICE_DEFAULT)

    private val printablePdfFlow = selectedDocumentFlow.flatMapLatest { selectedDocIdAndLang ->
        downloadedCatalogRepository.getDownloadedPdfFlowByDocIdAndLang(docIdAndLang = selectedDocIdAndLang)
    }.stateInDefault(viewModelScope, null)

    /**
     * On the sheet music tabs this is the downloaded PDF, which is null until the PDF is
     * downloaded. On the lyrics tab it is the document itself, so printing is always offered
     * there.
     */
    private val printableFlow = combine(
        selectedDocumentFlow,
        printablePdfFlow,
        songTabFlow,
    ) { selectedDocumentIdAndLang, printablePdf, songTab ->
        when {
            songTab == SongTab.MusicResizable || songTab == SongTab.MusicPdf -> printablePdf
            songTab == SongTab.Lyrics -> selectedDocumentIdAndLang

            else -> null
        }
    }
    /**
     * The style item needs a tab, and the print item needs something printable. Share is always
     * present.
     */
    private val overflowMenuItemsFlow = combine(
        selectedDocumentFlow, printableFlow, songTabFlow,
    ) { selectedDocIdAndLang, printable, songTab ->
        buildList {
            if (songTab != null)
                add(
                    OverflowItem(
                        icon = IconResource.FromImageVector(Icons.Filled.FormatSize),
                        iconOnly = false,
                        onClick = ::onMusicStyleToast,
                        text = R.string.music_option_change_style.asStringResource(),
                        takeNoSpace = true,
                    )
                )

            if (printable != null)
                add(OverflowItem(onClick = ::onPrint, icon = IconResource.FromImageVector(Icons.Filled.Print), text = R.string.song_action_print.asStringResource(), iconOnly = false))

            add(OverflowItem(onClick = ::onShare, icon = IconResource.FromImageVector(Icons.Filled.Share), text = R.string.song_action_share.asStringResource(), iconOnly = false))
        }
    }.stateInDefault(viewModelScope, getDefaultOverflowMenuItems())

    private val showModalBottomDrawerFlow = MutableStateFlow(false)
    private val musicStyleFlow = combine(
        songTabFlow,
        settingsRepository.lyricsStyleFlow,
        settingsRepository.sheetMusicStyleFlow,
    ) { songTab, lyricsStyle, sheetMusicStyle ->
        when (songTab) {
            SongTab.Lyrics -> lyricsStyle
            SongTab.MusicPdf, SongTab.MusicResizable -> sheetMusicStyle
            null -> MusicStyle.DEFAULT
        }
    }.stateInDefault(viewModelScope, MusicStyle.DEFAULT)

    /* START Dialog States */

    private val selectedDownloadItems = MutableStateFlow(listOf(selectedDocumentFlow.value.documentId))

    /**
     * The locale is read once per selection change, so a change of locale alone does not re-run
     * this query.
     */
    private val allDocumentMediaFlow = selectedDownloadItems.map { docIds ->
        selectItemMediaTypeUseCase.allMediaTypesUseCase.allMediaByDocumentIds(
            docIds = docIds,
            locale = localeFlow.value
        )
    }.stateInDefault(viewModelScope, listOf())

    private val showDownloadBottomSheet = MutableStateFlow(false)

    internal val downloadMediaTypes = MutableStateFlow<List<DocumentMediaType>>(listOf())

    private val audioDownloadsFlow = appDataRepository.audioDownloadsByQueryFlow("")
        .stateInDefault(viewModelScope, listOf())
    /**
     * Keeps one list item per document. When a song has several downloaded audio types, the first
     * one listed is used.
     */
    private val allDownloadsFlow = audioDownloadsFlow.map { audioDownloads ->
        audioDownloads.distinctBy { it.docId }
            .map { downloadedAudio -> downloadedAudio.asDownloadsListItem() }
    }.stateInDefault(viewModelScope, listOf())
    /**
     * Lazily starts collecting at the first subscriber and keeps collecting for the life of the
     * ViewModel.
     */
    private val downloadingQueueFlow = appDataRepository.allDownloadQueueFlow()
        .stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    val uiState = SongPagerUiState(
        dialogUiState = dialogUiStateFlow,
        overflowMenuItemsFlow = overflowMenuItemsFlow,
        settingsRepository.fullScreenEnabledFlow.stateInDefault(viewModelScope, false),
        lyricsTabTitleFlow = lyricsTabTitleFlow,
        pagesFlow = pagesFlow,
        songTabFlow = songTabFlow,
        songOptionsFlow = songOptionsFlow,
        toolbarTitleFlow = toolbarTitleFlow,
        audioTypesFlow = audioTypesFlow,
        isPreparingSongsToPlayFlow = isPreparingSongsToPlayFlow,
        showContentFlow = showContentFlow,
        documentMediaSessionId = documentMediaSessionId,
        showModalBottomDrawerFlow = showModalBottomDrawerFlow,
        modalBottomSheetState = SongPagerModalBottomSheetUiState(
            songTabFlow = songTabFlow,
            musicStyleFlow = musicStyleFlow,
            musicBackgroundFlow = musicBackgroundFlow,
            onDismiss = ::onHideModalDrawer,
            onResetToDefaultClicked = ::onResetToDefaultClicked,
            onHelpClicked = ::onMusicStyleToast,
            onShowLyrics = ::onShowLyrics,
            onFontStyleChanged = ::onFontStyleChanged,
            onMusicBackgroundChanged = ::onMusicBackgroundChanged,
        ),
        localeFlow = localeFlow,
        onAudioTypeChanged = ::onAudioTypeChanged,
        onPageView = ::onPageView,
        onUpdateSelectedDocument = ::onUpdateSelectedDocument,
        onPlayItem = ::onPlayItem,
        onPause = { playerApi.onPause() },
        isPlayingFlow = isPlayingFlow,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        currentlyPlayingSessionId = currentlyPlayingSessionId,
        onSelectTabClicked = settingsRepository::setSongTabSelectedAsync,
        onShowModalBottomDrawer = { showModalBottomDrawerFlow.value = true },
        onToggleFullScreen = ::onToggleFullScreen,
        songUiStateFlow = ::songStateFlow,
        onDownloadRemoveClick = ::onDownloadRemoveClick,
        DownloadBottomSheetState(
            selectedItems = selectedDownloadItems,
            allMediaFlow = allDocumentMediaFlow,
            showBottomSheet = showDownloadBottomSheet,
            downloadingQueueFlow = downloadingQueueFlow,
            documentMediaTypes = downloadMediaTypes,
            allDownloadsFlow = allDownloadsFlow,
            onDownloadItem = ::onDownloadItem,
            onDownloadRemove = ::onDownloadRemove,
            onDownloadCancel = ::onDownloadCancel,
            onHideBottomSheet = ::onHideDownloadSheet,
        )
    )

    /**
     * The SeeScore library is loaded before the analytics and audio-type collectors start.
     */
    init {
        SeeScoreLibrary.loadLibSeeScore()

        handleAnalytics()
        handleAudioTypes()
    }

    private fun handleAnalytics() {
        // This runs again whenever the results or the tab change. Each emission that has a
        // successful result for the current tab logs the view and the content again.
        songResultsFlow.combine(songTabFlow) { songResults, songTab ->
            when (songTab) {
                null -> null
                SongTab.Lyrics -> {
                    (songResults.firstOrNull { it is LyricsResult && !it.error } as? LyricsResult)?.let { lyricsResult ->
                        if (!lyricsResult.error && !lyricsResult.contentNotFound) {
                            analytics.trackViewItem(lyricsResult.song)
                            analytics.trackContent(lyricsResult.song)
                        }
                    }
                }

                SongTab.MusicResizable -> {
                    (songResults.firstOrNull { it is MusicResizableResult && it.uiState is SheetMusicResizableUiState.Success } as? MusicResizableResult)?.let { musicResizableResult ->
                        (musicResizableResult.uiState as? SheetMusicResizableUiState.Success)?.let { sheetMusicUiState ->
                            analytics.trackViewItem(sheetMusicUiState.song)
                            analytics.trackContent(sheetMusicUiState.song)
                        }
                    }
                }

                SongTab.MusicPdf -> {
                    (songResults.firstOrNull { it is MusicPdfResult && it.uiState is SheetMusicPdfUiState.Success } as? MusicPdfResult)?.let { musicPdfResult ->
                        (musicPdfResult.uiState as? SheetMusicPdfUiState.Success)?.let { sheetMusicUiState ->
                            analytics.trackViewItem(sheetMusicUiState.song)
                            analytics.trackContent(sheetMusicUiState.song)
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * On each document change, the current audio choice is reapplied so exactly one matching chip
     * stays checked. If there are no chips, or no chip matches, nothing changes.
     */
    private fun handleAudioTypes() {
        selectedDocumentFlow.onEach {
            val selectedAudioItem = selectedAudioType() ?: return@onEach

            audioTypesFlow.value.firstOrNull { it.item == selectedAudioItem }?.let(::onAudioTypeChanged)
        }.launchIn(viewModelScope)
    }

    override fun onStart() {
        super.onStart()
        clearFlow.value = false
    }

    override fun onStop() {
        clearFlow.value = true
    }

    override fun onResume() {
        analytics.logScreen(TITLE_SONG_DETAILS)
    }

    fun getSongPagerDocumentList(): List<DocumentId> = songPagerDocumentList

    /**
     * Each call builds a new StateFlow, and it also sets darkModeFlow, which feeds every cached
     * song state. A page index past the end of the list gives an empty SongUiState instead of
     * failing.
     */
    private fun songStateFlow(page: Int, darkMode: Boolean): StateFlow<SongUiState> {
        darkModeFlow.value = darkMode
        return docIdsAndLangsFlow.flatMapLatest { docIdsAndLangs ->
            docIdsAndLangs.getOrNull(page)?.let { songStatesCache[it] } ?: flowOf(SongUiState())
        }.stateInDefault(viewModelScope, SongUiState())
    }

    /* START Event Handlers */

    private fun onUpdateSelectedDocument(page: Int) {
        // An out-of-range page falls back to the first document. With no pages at all, the
        // selection is left as it is.
        val docIdAndLang = docIdsAndLangsFlow.value.getOrNull(page) ?: docIdsAndLangsFlow.value.firstOrNull() ?: return
        val docId = docIdAndLang.documentId
        val lang = docIdAndLang.locale
        selectedDocumentFlow.value = DocumentIdAndLang(docId, lang)
    }

    private fun onPageView(page: Int) {
        // Uses the same fallback as onUpdateSelectedDocument: the first page when the index is out
        // of range, and nothing when the list is empty.
        val (docId, lang) = (docIdsAndLangsFlow.value.getOrNull(page) ?: docIdsAndLangsFlow.value.firstOrNull()) ?: return
        onSelectSong(docId, lang)
    }

    private fun onSelectSong(documentId: DocumentId, locale: LegacyLocaleCode) {
        viewModelScope.launch {
            songRepository.setCurrentSong(locale, documentId)
        }
    }

    private fun onFontStyleChanged(musicStyle: MusicStyle) {
        // Only resizable music and lyrics have a style setting, so the PDF tab and the null tab
        // ignore the change.
        when (songTabFlow.value) {
            SongTab.MusicResizable -> settingsRepository.setSheetMusicStyleAsync(musicStyle = musicStyle)
            SongTab.Lyrics -> {
                isConfigurationLoading.value = true
                settingsRepository.setLyricsStyleAsync(musicStyle = musicStyle)
                isConfigurationLoading.value = false
            }

            SongTab.MusicPdf, null -> {}
        }
    }

    private fun onMusicBackgroundChanged(background: MusicBackground) {
        when (songTabFlow.value) {
            SongTab.MusicPdf, SongTab.MusicResizable -> settingsRepository.setSheetMusicBackground(musicBackground = background)
            SongTab.Lyrics -> settingsRepository.setLyricsBackgroundAsync(musicBackground = background)
            null -> {}
        }
    }

    /**
     * Sheet music tabs share the downloaded PDF file. The lyrics tab renders the lyrics HTML into
     * a temp PDF named after the document id and locale, and it is shared once PdfUtil calls
     * onShareFile.
     */
    private fun onPrint() {
        when (songTabFlow.value) {
            SongTab.MusicResizable, SongTab.MusicPdf -> {
                printablePdfFlow.value?.let {
                    assetsUtil.toSharableUri(it.destinationUri.value.toPath())
                }?.let { shareUri ->
                    navigate(ExternalIntents.getShareIntent(shareUri, MimeTypes.PDF))
                }
            }

            SongTab.Lyrics -> {
                val lyricsResult = songResultsFlow.value.filterIsInstance<LyricsResult>().first()

                lyricsResult.webViewData.html.let { html ->
                    fileUtil.getTempFile(filename = "${selectedDocumentFlow.value.documentId}_${selectedDocumentFlow.value.locale}.pdf")?.let { tempFile ->
                        PdfUtil.createPdf(application, html, tempFile, ::onShareFile)
                    }
                }
            }

            null -> {}
        }
    }

    private fun onShare() {
        val songTitle = toolbarTitleFlow.value.title
        val shareUri = assetsUtil.getSongShareUri(songsPagerRoute.documentId, localeFlow.value)
        navigate(ExternalIntents.getShareIntentAudio(shareUri, MimeTypes.PLAIN, songTitle))
    }

    /**
     * The PDF tab has only a background setting to reset. Lyrics go back to medium size, the
     * default style and the device background.
     */
    private fun onResetToDefaultClicked() {
        when (songTabFlow.value) {
            SongTab.MusicResizable -> {
                settingsRepository.setSheetMusicBackground(musicBackground = MusicBackground.DEVICE_DEFAULT)
                settingsRepository.setSheetMusicSizeAsync(sheetMusicSize = SheetMusicSize.Default)
                settingsRepository.setSheetMusicStyleAsync(musicStyle = MusicStyle.DEFAULT)
            }

            SongTab.MusicPdf -> {
                settingsRepository.setSheetMusicBackground(musicBackground = MusicBackground.DEVICE_DEFAULT)
            }

            SongTab.Lyrics -> {
                settingsRepository.setLyricsSizeAsync(lyricsSize = LyricsSize.Medium)
                settingsRepository.setLyricsStyleAsync(musicStyle = MusicStyle.DEFAULT)
                settingsRepository.setLyricsBackgroundAsync(musicBackground = MusicBackground.DEVICE_DEFAULT)
            }

            null -> {}
        }
    }

    /**
     * The playlist is cleared first so only this song is queued. The preparing flag covers the
     * whole time until playSongUseCase returns.
     */
    private fun onPlayItem(): Job = viewModelScope.launch {
        isPreparingSongsToPlayFlow.value = true

        playlistRepository.clearPlaylist()
        playSongUseCase(
            shuffleModeEnabled = false,
            locale = localeFlow.value,
            docId = songsPagerRoute.documentId,
            documentMediaSessionId = documentMediaSessionId
        )

        isPreparingSongsToPlayFlow.value = false
    }

    private fun onSetCurrentlyPlayingSessionId() {
        settingsRepository.setCurrentlyPlayingSessionId(sessionId = documentMediaSessionId)
    }

    /**
     * Reads the stored value once and writes its opposite.
     */
    private fun onToggleFullScreen(): Job = viewModelScope.launch {
        settingsRepository.setFullScreenEnabledAsync(!settingsRepository.fullScreenEnabledFlow.first())
    }

    /**
     * Single select: only the chip equal to newValue, compared as a whole chip with ==, ends up
     * checked. A value not in the list leaves every chip unchecked.
     */
    private fun onAudioTypeChanged(newValue: ChipItem.Selectable) {
        audioTypesFlow.update { audioTypes ->
            audioTypes.map {
                it.copy(checked = it == newValue)
            }
        }
    }

    private fun onInstallStarted() {
        isConfigurationLoading.value = true
    }

    private fun onShareFile(filePath: Path) {
        assetsUtil.toSharableUri(filePath)?.let { shareUri ->
            navigate(ExternalIntents.getShareIntent(shareUri, MimeTypes.PDF))
        }
    }

    private fun onMusicStyleToast() {
        Toast.makeText(application, R.string.music_option_help_description, Toast.LENGTH_SHORT).show()
    }

    private fun onShowLyrics() {
        showLyrics.value = true
    }

    /**
     * The sheet opens at once for the current document. Its downloadable media types arrive later
     * from the coroutine.
     */
    private fun onDownloadRemoveClick() {
        showDownloadBottomSheet.value = true

        selectedDownloadItems.value = listOf(selectedDocumentFlow.value.documentId)

        viewModelScope.launch {
            downloadMediaTypes.value = selectItemMediaTypeUseCase.getDownloadableMediaTypes(selectedDocumentFlow.value)
        }
    }

    private fun onHideDownloadSheet() {
        showDownloadBottomSheet.value = false
    }

    private fun onHideModalDrawer() {
        showModalBottomDrawerFlow.value = false
    }

    private fun onDownloadItem(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadSongUseCase.downloadSong(
            locale = localeFlow.value,
            documentId = songsPagerRoute.documentId,
            documentMediaType = documentMediaType
        )
    }

    private fun onDownloadRemove(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadRemoveUseCase(
            locale = localeFlow.value,
            documentId = songsPagerRoute.documentId,
            documentMediaType = documentMediaType
        )
    }

    private fun onDownloadCancel(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadCancelUseCase(
            locale = localeFlow.value,
            documentId = songsPagerRoute.documentId,
            documentMediaType = documentMediaType
        )
    }

    companion object {
        private const val TITLE_SONG_DETAILS = "Song Details"
    }

}
