/*
 * Backs a song pager screen. It reads the route from saved state and keeps the page in focus in
 * selectedDocumentFlow. From that selection, the locale and the stored settings, it derives the
 * page list, each song's state, the offered and chosen tab, the style, the background, the
 * printable content, the overflow menu and the download sheet, and bundles them all into uiState
 * for the UI. Event handlers only write to the mutable flows or to settingsRepository, and the
 * derived flows recompute from there. onStart and onStop flip clearFlow, which empties or restores
 * the page list. The init block loads the score library first and then starts the collectors for
 * analytics and audio types.
 */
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
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import org.valnoria.ldsmusic.model.db.app.downloadedpdf.DownloadedPdf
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
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.model.repository.DownloadedCatalogRepository
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.PdfResult
import org.valnoria.ldsmusic.model.repository.XmlResult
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
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog
import org.valnoria.ldsmusic.ux.downloads.DownloadItem
import org.valnoria.ldsmusic.ux.downloads.toDownloadItem
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.seescore.SeeScoreLibrary

/**
 * The route is decoded from saved state in the superclass call, before the class body runs, so
 * BaseViewModel receives the route's locale value. songsPagerRoute decodes the same route again
 * for use in the body.
 */
@HiltViewModel
class SongsPagerViewModel @Inject constructor(
    internal val analytics: Analytics,
    appDataRepository: AppDataRepository,
    internal val application: Application,
    private val assetsUtil: AssetsUtil,
    internal val catalogRepository: CatalogRepository,
    internal val downloadRemoveUseCase: DownloadRemoveUseCase,
    private val downloadSongUseCase: DownloadSongUseCase,
    internal val downloadCancelUseCase: DownloadCancelUseCase,
    internal val downloadedCatalogRepository: DownloadedCatalogRepository,
    private val fileUtil: FileUtil,
    private val installCatalogWhenNeededUseCase: InstallCatalogWhenNeededUseCase,
    internal val languageRepository: LanguageRepository,
    internal val playLastUseCase: PlayLastUseCase,
    internal val playNextUseCase: PlayNextUseCase,
    internal val playSongUseCase: PlaySongUseCase,
    internal val playlistRepository: PlaylistRepository,
    savedStateHandle: SavedStateHandle,
    private val selectItemMediaTypeUseCase: SelectItemMediaTypeUseCase,
    val settingsRepository: SettingsRepository,
    internal val songRepository: SongRepository,
    playerApi: PlayerApi,
) : BaseViewModel(savedStateHandle.toRoute<SongsPagerRoute>(SongsPagerRoute.typeMap()).locale.value) {

    /**
     * This uses the same typeMap as the superclass call. Its documentId and locale seed
     * selectedDocumentFlow, and its document list defines the pager's contents.
     */
    val songsPagerRoute = savedStateHandle.toRoute<SongsPagerRoute>(SongsPagerRoute.typeMap())

    /**
     * The document id and locale of the page on screen are joined with a dash. The result is saved
     * as the currently playing session id and compared with it.
     */
    private val documentMediaSessionId: String get() = "${selectedDocumentFlow.value.documentId}-${selectedDocumentFlow.value.locale}"
    /**
     * This can be null, as getSongPagerDocumentList shows. It is handed as-is to the repository
     * each time the page list is rebuilt.
     */
    internal val songPagerDocumentList = songsPagerRoute.songPagerDocumentList

    /**
     * The flow starts as ContentExists. Once the catalog is installed, a song that the locale's
     * catalog lacks is reported missing. onInstallStarted sets loading to true.
     */
    override fun verifyContentForLocaleFlow(locale: LegacyLocaleCode): Flow<BaseViewModel.ContentResult> =
        MutableStateFlow<BaseViewModel.ContentResult>(BaseViewModel.ContentExists).apply {
            // The flow is returned at once, still holding ContentExists, while the install runs.
            // The first lambda raises the loading flag; the second runs once the install is done.
            installCatalogWhenNeededUseCase(locale, { onInstallStarted() }) {
                isConfigurationLoading.value = false
                // this@apply is the returned state flow, so the lambda can replace ContentExists
                // with a missing-content result. The trailing (this) passes the launched
                // coroutine's scope.
                viewModelScope.launch { VerifyContentLocaleLambda(this@SongsPagerViewModel, locale, this@apply)(this) }
            }
        }

    /**
     * This is the page in focus. It starts at the route's song and changes only through
     * onUpdateSelectedDocument, onPageView and onSelectSong. Each change rebuilds the page list,
     * switches songStateFlow, restarts the PDF lookup and reruns the audio-type handling.
     */
    internal val selectedDocumentFlow = MutableStateFlow(DocumentIdAndLang(songsPagerRoute.documentId, songsPagerRoute.locale))

    /**
     * These are the audio chips for the selected song. onAudioTypeChanged leaves checked only on
     * the chip equal to the chosen one.
     */
    internal val audioTypesFlow = MutableStateFlow<List<ChipItem.Selectable>>(listOf())

    /**
     * This stays null until the UI first calls songStateFlow(page, darkMode), and the cache treats
     * null as false. The value is shared, so the latest call's darkMode applies to every cached
     * song state.
     */
    private val darkModeFlow = MutableStateFlow<Boolean?>(null)

    internal val toolbarTitleFlow = MutableStateFlow(ToolbarTitle())
    /**
     * While this is true, docIdsAndLangsFlow is an empty list, so the pager has no pages. onStop
     * sets it and onStart clears it.
     */
    internal val clearFlow = MutableStateFlow(false)
    /**
     * This is true only while onPlayItem waits on playSongUseCase.
     */
    internal val isPreparingSongsToPlayFlow = MutableStateFlow(false)
    private val isPlayingFlow = playerApi.isPlayingFlow
    /**
     * The stored id of the song being played, starting as an empty value until settings emit. It
     * is compared with documentMediaSessionId.
     */
    private val currentlyPlayingSessionId = settingsRepository.currentlyPlayingSessionIdFlow.stateInDefault(viewModelScope, "")

    /**
     * This acts only as a trigger for songOptionsFlow; its value is ignored.
     */
    private val updateOptions = RefreshFlow()
    private val showContentFlow = MutableStateFlow(true)
    /**
     * No code in this class sets this back to false once onShowLyrics has set it. It only matters
     * in songTabFlow, where it prefers Lyrics over the default order.
     */
    private val showLyrics = MutableStateFlow(false)
    internal val isConfigurationLoading = MutableStateFlow(false)

    // One song state per document, rebuilt whenever the display settings change
    internal val songStatesCache = Cache<DocumentIdAndLang, StateFlow<SongUiState>> { docIdAndLang ->
        combine(
            darkModeFlow.map { it ?: false },
            settingsRepository.lyricsSizeFlow,
            settingsRepository.lyricsStyleFlow,
            settingsRepository.sheetMusicPreferredTypeFlow,
            settingsRepository.sheetMusicSizeFlow,
            settingsRepository.sheetMusicStyleFlow,
        ) { settings -> settings }.transform { settings ->
            songStateCombiner(this@SongsPagerViewModel, docIdAndLang, settings)
        }.stateInDefault(viewModelScope, SongUiState())
    }

    /**
     * This rebuilds whenever the locale, the selection or clearFlow changes. The selected song is
     * passed as the seed, so every page swipe that moves the selection asks the repository for the
     * list again.
     */
    internal val docIdsAndLangsFlow = combine(
        localeFlow,
        selectedDocumentFlow,
        clearFlow,
    ) { locale, selectedDocIdAndLang, clear ->
        if (clear) {
            // With the list empty, every getOrNull(page) in this class yields null. The page
            // handlers then return early, and songStateFlow falls back to an empty SongUiState.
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
     * If a chip is checked and holds a DocumentMediaType, that type is returned. Otherwise the
     * first chip holding a DocumentMediaType is returned, and null if there is none. For example,
     * with chips [A, B] and only B checked, the result is B; with neither checked, it is A.
     */
    internal fun selectedAudioType(): DocumentMediaType? {
        return audioTypesFlow.value.mapNotNull { it.item as? DocumentMediaType }.let { audioTypes ->
            audioTypesFlow.value.firstOrNull { it.checked }?.item as? DocumentMediaType
                ?: audioTypes.firstOrNull()
        }
    }

    /**
     * flatMapLatest drops the previous song's cached state when the selection moves and follows
     * the newly selected song's cache entry.
     */
    private val songStateFlow = selectedDocumentFlow.flatMapLatest { selectedDocIdLang ->
        songStatesCache[selectedDocIdLang]
    }.stateInDefault(viewModelScope, SongUiState())

    /**
     * These are the loaded results (lyrics, PDF, XML and so on) of the selected song, and they
     * feed the options, the tab title, analytics and printing.
     */
    private val songResultsFlow = songStateFlow.flatMapLatest {
        it.songResultsFlow
    }.stateInDefault(viewModelScope, listOf())

    /**
     * This stays null until PagesDataFlow emits for the current page list.
     */
    private val pagesFlow = PagesDataFlow(docIdsAndLangsFlow, this).stateInDefault(viewModelScope, null)

    /**
     * The lyrics tab title is a string resource id derived from the results, with the plain lyrics
     * title until one is derived.
     */
    private val lyricsTabTitleFlow: StateFlow<Int> = LyricsTabNameFlow(songResultsFlow)
        .stateInDefault(viewModelScope, R.string.song_tab_lyrics)


    /**
     * This emits the tabs the selected song can show. Either trigger recomputes it, and
     * debounce(500) keeps only the last value of any burst that arrives within half a second.
     * Until then it holds an empty list, so songTabFlow is null.
     */
    private val songOptionsFlow = combine(
        updateOptions,
        songResultsFlow,
    ) { _, songResults ->
        songOptionsFlowTransform(this, songResults)
    }
        .debounce(500)
        .stateInDefault(viewModelScope, listOf())

    /**
     * This picks the visible tab from the saved choice, the lyrics request and the offered tabs,
     * and returns null when none is offered.
     */
    internal val songTabFlow = combine(
        showLyrics,
        settingsRepository.songTabSelectedFlow,
        songOptionsFlow,
    ) { showLyrics, songTabSelected, songOptions ->
        when {
            // The user's saved tab wins whenever the song offers it. For example, saved MusicPdf
            // with options [MusicPdf, Lyrics] gives MusicPdf.
            songTabSelected == SongTab.MusicResizable && songOptions.contains(SongTab.MusicResizable) -> SongTab.MusicResizable
            songTabSelected == SongTab.MusicPdf && songOptions.contains(SongTab.MusicPdf) -> SongTab.MusicPdf
            songTabSelected == SongTab.Lyrics && songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            // If the saved tab is not offered, a pending lyrics request picks Lyrics when
            // available.
            showLyrics && songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            // Otherwise the fixed order is MusicResizable, then MusicPdf, then Lyrics. For
            // example, saved MusicPdf with options [Lyrics, MusicResizable] and no lyrics request
            // gives MusicResizable.
            songOptions.contains(SongTab.MusicResizable) -> SongTab.MusicResizable
            songOptions.contains(SongTab.MusicPdf) -> SongTab.MusicPdf
            songOptions.contains(SongTab.Lyrics) -> SongTab.Lyrics
            else -> null
        }
    }.stateInDefault(viewModelScope, null)

    /** The tab shown, Default while the song offers none. */
    internal val shownSongTabFlow = songTabFlow.map { it ?: SongTab.Default }.stateInDefault(viewModelScope, SongTab.Default)

    /**
     * The two music tabs share the sheet-music background, and lyrics have their own.
     */
    internal val musicBackgroundFlow = combine(
        songTabFlow, settingsRepository.lyricsBackgroundFlow, settingsRepository.sheetMusicBackgroundFlow
    ) { tab, lyricsBg, sheetBg ->
        when (tab) {
            SongTab.Lyrics -> lyricsBg
            SongTab.MusicPdf, SongTab.MusicResizable -> sheetBg
            // With no tab there is no setting to read, so the device default is used.
            null -> MusicBackground.DEVICE_DEFAULT
        }
    }.stateInDefault(viewModelScope, MusicBackground.DEVICE_DEFAULT)

    /**
     * transformLatest cancels the lookup for the previous song when the selection changes.
     * PdfDownloadFlowForLang emits into this collector, so stale PDFs from a song left behind
     * never arrive.
     */
    private val printablePdfFlow = selectedDocumentFlow.transformLatest<DocumentIdAndLang, DownloadedPdf?> { selectedDocIdAndLang ->
        PdfDownloadFlowForLang(this@SongsPagerViewModel)(this, selectedDocIdAndLang)
    }.stateInDefault(viewModelScope, null)

    /**
     * This is not turned into a StateFlow. Its only use is the null check in
     * overflowMenuItemsFlow.
     */
    private val printableFlow = combine(
        selectedDocumentFlow,
        printablePdfFlow,
        songTabFlow,
    ) { selectedDocumentIdAndLang, printablePdf, songTab ->
        when {
            // Both music tabs print the downloaded PDF, which may still be null.
            songTab == SongTab.MusicResizable || songTab == SongTab.MusicPdf -> printablePdf
            // Lyrics are printable as long as a song is selected, because onPrint renders them
            // itself.
            songTab == SongTab.Lyrics -> selectedDocumentIdAndLang

            else -> null
        }
    }
    /**
     * The menu is rebuilt from the selection, the tab and whether printable content exists, and it
     * starts from defaultOverflowMenuItems.
     */
    private val overflowMenuItemsFlow = combine(
        selectedDocumentFlow, printableFlow, songTabFlow,
    ) { selectedDocIdAndLang, printable, songTab ->
        OverflowMenuItems(this)(selectedDocIdAndLang, printable != null, songTab)
    }.stateInDefault(viewModelScope, defaultOverflowMenuItems)

    private val showModalBottomDrawerFlow = MutableStateFlow(false)
    /**
     * The style offered in the bottom sheet follows the visible tab, in the same way
     * musicBackgroundFlow picks a background.
     */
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

    internal val selectedDownloadItems = MutableStateFlow(listOf(selectedDocumentFlow.value.documentId))

    /**
     * The locale is read once per mapping from localeFlow.value, so a locale change alone does not
     * refresh this list. Only a new selectedDownloadItems value does.
     */
    private val allDocumentMediaFlow = selectedDownloadItems.map { docIds ->
        docIds.flatMap { catalogRepository.getDocumentMedia(localeFlow.value.value, it) }
    }.stateInDefault(viewModelScope, listOf())

    private val showDownloadBottomSheet = MutableStateFlow(false)

    internal val downloadMediaTypes = MutableStateFlow<List<DocumentMedia?>>(listOf())

    private val audioDownloadsFlow = appDataRepository.audioDownloadsByQueryFlow("")
        .stateInDefault(viewModelScope, listOf())
    /**
     * distinctBy keeps the first download of each document, so a song with several downloaded
     * media types appears once.
     */
    private val allDownloadsFlow = audioDownloadsFlow.map { audioDownloads ->
        audioDownloads.distinctBy { it.documentId }.map { it.toDownloadItem(appDataRepository) }
    }.stateInDefault(viewModelScope, listOf())
    /**
     * Lazily starts the query at the first subscriber and keeps it running for the ViewModel's
     * lifetime.
     */
    private val downloadingQueueFlow = appDataRepository.allDownloadQueueFlow()
        .stateIn(viewModelScope, SharingStarted.Lazily, listOf())

    /**
     * The full-screen flow and DownloadBottomSheetState are passed by position. songStateFlow is
     * passed as a function reference, so each page gets its own flow by index.
     */
    val uiState = SongPagerUiState(
        dialogUiStateFlow = dialogUiStateFlow,
        overflowMenuItems = overflowMenuItemsFlow,
        settingsRepository.fullScreenEnabledFlow.stateInDefault(viewModelScope, false),
        lyricsTabTitleFlow = lyricsTabTitleFlow,
        pagesFlow = pagesFlow,
        tabSelectionFlow = songTabFlow,
        songOptionsFlow = songOptionsFlow,
        toolbarTitleFlow = toolbarTitleFlow,
        audioTypesFlow = audioTypesFlow,
        isPreparingSongsToPlay = isPreparingSongsToPlayFlow,
        showContent = showContentFlow,
        documentMediaSessionId = selectedDocumentFlow.map { documentMediaSessionId }.stateInDefault(viewModelScope, documentMediaSessionId),
        showModalBottomDrawerFlow = showModalBottomDrawerFlow,
        songPagerModalBottomSheetUiState = SongPagerModalBottomSheetUiState(
            songTabFlow = shownSongTabFlow,
            musicStyleFlow = musicStyleFlow,
            musicBackgroundFlow = musicBackgroundFlow,
            onResetToDefaultClicked = ::onResetToDefaultClicked,
            onHelpClicked = ::onMusicStyleToast,
            onIncreaseFontSizeClicked = { viewModelScope.launch { onFontSizedClicked(true) } },
            onDecreaseFontSizeClicked = { viewModelScope.launch { onFontSizedClicked(false) } },
            onFontStyleChanged = { onFontStyleChanged(it as MusicStyle) },
            onMusicBackgroundChanged = ::onMusicBackgroundChanged,
        ),
        localeFlow = localeFlow,
        onAudioTypeChanged = ::onAudioTypeChanged,
        onPageView = ::onPageView,
        onUpdateSelectedDocument = ::onUpdateSelectedDocument,
        onPlayAudio = { onPlayItem() },
        onPlayPause = { playerApi.onPlayPause() },
        isPlayingFlow = isPlayingFlow,
        onSetCurrentlyPlayingSessionId = ::onSetCurrentlyPlayingSessionId,
        getCurrentlyPlayingSessionId = currentlyPlayingSessionId,
        onTabClick = settingsRepository::setSongTabSelectedAsync,
        onShowLyrics = ::onShowLyrics,
        onToggleFullScreen = { onToggleFullScreen() },
        songStateFlow = ::songStateFlow,
        onHideModalBottomDrawer = ::onHideModalDrawer,
        DownloadBottomSheetState(
            availableItemsToDownload = selectedDownloadItems,
            allDocumentMediaFlow = allDocumentMediaFlow,
            showBottomSheet = showDownloadBottomSheet,
            downloadQueueItems = downloadingQueueFlow,
            mediaTypes = downloadMediaTypes,
            downloadedItems = allDownloadsFlow,
            onDownloadClick = { onDownloadItem(it) },
            onRemoveClick = { onDownloadRemove(it) },
            onCancelClick = { onDownloadCancel(it) },
            onDismissBottomSheet = ::onHideDownloadSheet,
        )
    )

    /**
     * The native score library is loaded before any collectors start and before any song state can
     * be rendered.
     */
    init {
        SeeScoreLibrary.loadLibSeeScore()

        handleAnalytics()
        handleAudioTypes()
    }

    /**
     * Analytics are logged only once a tab exists, because a null tab skips the call.
     */
    private fun handleAnalytics() {
        // This runs again whenever the results or the tab change.
        songResultsFlow.combine(songTabFlow) { songResults, songTab ->
            songTab?.let { handleAnalytics(this, songResults, it) }
        }.launchIn(viewModelScope)
    }

    /**
     * On each selection the chosen audio type is kept, so a choice such as a particular
     * accompaniment carries over to the next song.
     */
    private fun handleAudioTypes() {
        selectedDocumentFlow.onEach {
            // This must be read before handleAudioTypes rebuilds the chips, or the previous choice
            // would be lost.
            val selectedAudioItem = selectedAudioType()
            SelectSongTitles(this)(it)
            handleAudioTypes(this, it)
            // When there were no chips before, there is no choice to restore.
            selectedAudioItem ?: return@onEach

            // If the new song has no chip with that type, nothing is re-checked, and the list
            // stays as handleAudioTypes built it.
            audioTypesFlow.value.firstOrNull { it.item == selectedAudioItem }?.let(::onAudioTypeChanged)
        }.launchIn(viewModelScope)
    }

    override fun onStart() {
        super.onStart()
        // Resetting the flag rebuilds the page list after it was emptied in onStop.
        clearFlow.value = false
    }

    override fun onStop() {
        // The page list is emptied while the screen is stopped.
        clearFlow.value = true
    }

    override fun onResume() {
        analytics.logScreen(TITLE_SONG_DETAILS)
    }

    fun getSongPagerDocumentList(): List<DocumentId>? = songPagerDocumentList

    /**
     * Writing darkModeFlow changes every cached song state, because all of them combine it. Each
     * call builds a new StateFlow in viewModelScope that follows whichever document sits at that
     * index. An index past the end gives an empty SongUiState.
     */
    private fun songStateFlow(page: Int, darkMode: Boolean): StateFlow<SongUiState> {
        darkModeFlow.value = darkMode
        return docIdsAndLangsFlow.flatMapLatest { docIdsAndLangs ->
            docIdsAndLangs.getOrNull(page)?.let { songStatesCache[it] } ?: flowOf(SongUiState())
        }.stateInDefault(viewModelScope, SongUiState())
    }

    /* START Event Handlers */

    internal fun onUpdateSelectedDocument(page: Int) {
        // An out-of-range page falls back to the first entry, and an empty list leaves the
        // selection unchanged.
        val docIdAndLang = docIdsAndLangsFlow.value.getOrNull(page) ?: docIdsAndLangsFlow.value.firstOrNull() ?: return
        val docId = docIdAndLang.documentId
        val lang = docIdAndLang.locale
        // Assigning a new value sets off every selection-driven flow; assigning an equal value
        // emits nothing.
        selectedDocumentFlow.value = DocumentIdAndLang(docId, lang)
    }

    internal fun onPageView(page: Int) {
        // This uses the same fallbacks as onUpdateSelectedDocument, but routes through
        // onSelectSong.
        val docIdAndLang = (docIdsAndLangsFlow.value.getOrNull(page) ?: docIdsAndLangsFlow.value.firstOrNull()) ?: return
        // Destructuring relies on DocumentIdAndLang's component order: document id first, then
        // locale.
        val (docId, lang) = docIdAndLang
        onSelectSong(docId, lang)
    }

    internal fun onSelectSong(documentId: DocumentId, locale: LegacyLocaleCode) {
        selectedDocumentFlow.value = DocumentIdAndLang(documentId, locale)
    }

    internal fun onFontStyleChanged(musicStyle: MusicStyle) {
        // The style applies only to the tab in view. MusicPdf has no style setting, so the call
        // does nothing there.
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

    internal fun onMusicBackgroundChanged(background: MusicBackground) {
        // Both music tabs write the sheet-music background, so a change on one shows on the other.
        when (songTabFlow.value) {
            SongTab.MusicPdf, SongTab.MusicResizable -> settingsRepository.setSheetMusicBackground(musicBackground = background)
            SongTab.Lyrics -> settingsRepository.setLyricsBackgroundAsync(musicBackground = background)
            null -> {}
        }
    }

    private fun onPrint() {
        // Music tabs share the downloaded PDF file, while lyrics are first rendered from HTML to a
        // temporary PDF.
        when (songTabFlow.value) {
            SongTab.MusicResizable, SongTab.MusicPdf -> {
                // Nothing happens if no PDF is downloaded for this song or the path cannot be
                // turned into a sharable URI.
                printablePdfFlow.value?.let {
                    assetsUtil.toSharableUri(it.destinationUri.value.toPath())
                }?.let { shareUri ->
                    navigate(ExternalIntents.getShareIntent(shareUri, MimeTypes.PDF))
                }
            }

            SongTab.Lyrics -> {
                // Without a lyrics result there is nothing to render, so printing is skipped.
                val lyricsResult = songResultsFlow.value.filterIsInstance<LyricsResult>().firstOrNull() ?: return

                // The temporary file is named from the document id and locale, so printing the
                // same song again targets the same name. PdfUtil calls onShareFile once the file
                // is written.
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
        // The link is built from the selected song's document and locale, and the toolbar title
        // goes along as the share text.
        val shareUri = assetsUtil.getSongShareUri(selectedDocumentFlow.value.documentId, selectedDocumentFlow.value.locale)
        navigate(ExternalIntents.getShareIntentAudio(shareUri, MimeTypes.PLAIN, songTitle))
    }

    /* The song menu (OverflowMenuItems): each entry acts on the page on screen. */
    internal fun onOverflowOptionsClick() { showModalBottomDrawerFlow.value = true }
    /**
     * The text argument is ignored, and sharing always uses the toolbar title.
     */
    internal fun onOverflowShareClick(@Suppress("UNUSED_PARAMETER") text: String?) = onShare()
    internal fun onOverflowPrintClick() = onPrint()
    /**
     * Both play actions run on the selected song and return the launched Job.
     */
    internal fun onOverflowPlayNextClick(): Job = viewModelScope.launch { onPlayItemNext() }
    internal fun onOverflowPlayLastClick(): Job = viewModelScope.launch { onPlayItemLast() }
    /**
     * The use case shows and dismisses its dialogs through dialogUiStateFlow, then hands back a
     * value that is passed on to the playlist route along with the song.
     */
    internal fun onOverflowAddToPlaylistItemClick(): Job = viewModelScope.launch {
        val (documentId, locale) = selectedDocumentFlow.value
        selectItemMediaTypeUseCase(locale.value, documentId, selectedAudioType(), { dialogUiStateFlow.value = it }, { dialogUiStateFlow.dismissDialog() }) {
            navigate(PlaylistsRoute(documentId, locale, it))
        }
    }

    /**
     * Only the settings of the visible tab are reset. MusicPdf has just a background to reset, and
     * lyrics size goes back to Medium.
     */
    internal fun onResetToDefaultClicked() {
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

    internal fun onPlayItem(): Job = viewModelScope.launch {
        isPreparingSongsToPlayFlow.value = true

        // The selected audio chip's type is passed; with no chips it is null.
        playSongUseCase(
            locale = selectedDocumentFlow.value.locale.value,
            documentId = selectedDocumentFlow.value.documentId,
            mediaType = selectedAudioType(),
            showDialog = { dialogUiStateFlow.value = it },
            dismissDialog = { dialogUiStateFlow.dismissDialog() },
        )

        // The flag is cleared only after the use case returns.
        isPreparingSongsToPlayFlow.value = false
    }

    private fun onSetCurrentlyPlayingSessionId() {
        // The selected song is stored as the session being played, in the same form as the
        // currently playing session id it is compared with.
        settingsRepository.setCurrentlyPlayingSessionId(sessionId = documentMediaSessionId)
    }

    internal fun onToggleFullScreen(): Job = viewModelScope.launch {
        // The current value is read with first() and the opposite is saved, so a toggle needs no
        // local state.
        settingsRepository.setFullScreenEnabledAsync(!settingsRepository.fullScreenEnabledFlow.first())
    }

    /**
     * Chip equality compares every field, so only a chip equal to newValue becomes checked. If
     * none is equal, all end up unchecked.
     */
    internal fun onAudioTypeChanged(newValue: ChipItem.Selectable) {
        audioTypesFlow.update { audioTypes ->
            audioTypes.map {
                it.copy(checked = it == newValue)
            }
        }
    }

    private fun onInstallStarted() {
        isConfigurationLoading.value = true
    }

    /**
     * This is called back by PdfUtil with the written lyrics PDF. A path that cannot be made
     * sharable is dropped.
     */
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
     * The sheet always opens for the selected song alone, and its media types load in a separate
     * coroutine.
     */
    internal fun onDownloadRemoveClick() {
        showDownloadBottomSheet.value = true

        selectedDownloadItems.value = listOf(selectedDocumentFlow.value.documentId)

        viewModelScope.launch {
            loadDownloadMediaTypes()
        }
    }

    private fun onHideDownloadSheet() {
        showDownloadBottomSheet.value = false
    }

    private fun onHideModalDrawer() {
        showModalBottomDrawerFlow.value = false
    }

    /**
     * The download targets the first item in selectedDownloadItems, using the selected song's
     * locale, and the sheet closes once the use case returns.
     */
    private fun onDownloadItem(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadSongUseCase(
            locale = selectedDocumentFlow.value.locale.value,
            documentId = selectedDownloadItems.value.first(),
            selectedDocumentMediaType = documentMediaType,
            showDialog = { dialogUiStateFlow.value = it },
            onDismiss = { dialogUiStateFlow.dismissDialog() },
        )
        onHideDownloadSheet()
    }

    /**
     * As with downloads, removal acts on the first selected item and then closes the sheet.
     */
    internal fun onDownloadRemove(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadRemoveUseCase(
            locale = selectedDocumentFlow.value.locale.value,
            documentId = selectedDownloadItems.value.first(),
            type = documentMediaType
        )
        onHideDownloadSheet()
    }

    /**
     * As with downloads, cancelling acts on the first selected item and then closes the sheet.
     */
    internal fun onDownloadCancel(documentMediaType: DocumentMediaType): Job = viewModelScope.launch {
        downloadCancelUseCase(
            locale = selectedDocumentFlow.value.locale.value,
            documentId = selectedDownloadItems.value.first(),
            mediaType = documentMediaType
        )
        onHideDownloadSheet()
    }

    companion object {
        /**
         * This screen name is logged on every onResume.
         */
        private const val TITLE_SONG_DETAILS = "Song Details"
    }

}
