/*
 * Builds the song page's view model by hand from the test storage, a local content server, a
 * recording test player and the real use cases and repositories, opened on eng-1 with eng-1 and
 * eng-2 in the pager. Each test launches a main-dispatcher coroutine that collects the flows it
 * reads, acts through the view model's UI state, polls with await until the values settle, and
 * then cancels its collectors. Teardown cancels the view model's scope and the shared IO scope
 * before the work manager, the storage and the server are closed.
 */
package org.valnoria.ldsmusic.ux.songs

import androidx.lifecycle.viewModelScope
import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.TestPlayer
import android.app.Application
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DownloadCancelUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.DownloadSongUseCase
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.model.repository.LoadState
import org.valnoria.ldsmusic.model.repository.LyricsResult
import org.valnoria.ldsmusic.model.repository.MobilePdfResult
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.repository.SongResult
import org.valnoria.ldsmusic.model.repository.SongRepository
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.stubs.content.ContentServer

/** The song page through the real view model on the stand-in's catalog: its pages, the page on screen, its tabs. */
@RunWith(ProgramTestRunner::class)
class SongsPagerViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * One scope for the use cases' background work; SupervisorJob keeps one failed child from
     * cancelling the others, and close cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Started before storage and content are built, so its baseUrl can be handed to both.
     */
    private val server = ContentServer().start()
    private val storage = TestStorage(application, scope)
    private val content = TestContent(storage, server.baseUrl)
    private val catalogRepository = storage.catalogRepository
    private val settingsRepository = storage.settingsRepository
    private val model: SongsPagerViewModel
    private val player = TestPlayer()

    init {
        // Media URLs in the installed catalog point at this server, so audio and PDF downloads are
        // fetched from it.
        storage.installCatalog(mediaBaseUrl = "${server.baseUrl}/")
        val appDataRepository = storage.appDataRepository
        val playerApi = player.api
        // Installed before content.workScheduler and the download use cases below are taken.
        TestWorkManager.install(application)
        val fileUtil = storage.fileUtil
        val assetsUtil = content.assetsUtil
        val downloadedCatalogRepository = content.downloadedCatalogRepository
        val workScheduler = content.workScheduler
        // One pager queue shared by the three play use cases.
        val queue = PagerQueueRepository(storage.catalogDatabaseRepository, playerApi)
        // Shared by the play use cases; selectType is also passed to the view model.
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        val selectType = SelectItemMediaTypeUseCase(catalogRepository)
        // The arguments are positional, so they must follow the constructor's parameter order.
        model = SongsPagerViewModel(
            NoAnalytics, appDataRepository, application, assetsUtil, catalogRepository,
            DownloadRemoveUseCase(scope, appDataRepository, appDataRepository),
            DownloadSongUseCase(catalogRepository, fileUtil, appDataRepository, workScheduler, IfNetworkAvailableUseCase(Dispatchers.Main, content.networkUtil)),
            DownloadCancelUseCase(appDataRepository, workScheduler),
            downloadedCatalogRepository, fileUtil,
            InstallCatalogWhenNeededUseCase(scope, assetsUtil, downloadedCatalogRepository, content.languageRepository),
            content.languageRepository,
            PlayLastUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlayNextUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlaySongUseCase(scope, catalogRepository, getAudioItem, playerApi, queue, selectType),
            PlaylistRepository(content.userDataDatabaseWrapper, NoAnalytics, workScheduler),
            SavedStateHandle(mapOf("lang" to "eng", "documentId" to "eng-1", "songPagerDocumentList" to "eng-1\u241eeng-2")),
            selectType, settingsRepository,
            SongRepository(application, assetsUtil, catalogRepository, downloadedCatalogRepository, FileSystem.SYSTEM, fileUtil),
            playerApi,
        )
    }

    @After
    fun close() {
        // The view model ends its work as its screen's would when cleared, before the databases close
        model.viewModelScope.cancel()
        // Then the use cases' scope, the work manager, the storage and the server, in that order.
        scope.cancel()
        TestWorkManager.uninstall()
        storage.close()
        server.close()
    }

    /** Lets the view model's flows run until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        // The tab list waits for the results to settle (debounce), so the main clock moves on
        TestDevice.idleUntil({ "never: $what" }, seconds = 20, clockStep = Duration.ofMillis(50), done = done)
    }

    @Test
    fun aSongOpensOnItsPageAndTheSwipedPageBecomesTheOneActedOn() {
        val ui = model.uiState
        var results: List<SongResult> = emptyList()
        // The screen collects what it shows: the pages, the tab, the first page's song
        val screen = CoroutineScope(Dispatchers.Main).launch {
            launch { ui.pagesFlow.collect {} }
            launch { ui.tabSelectionFlow.collect {} }
            launch { ui.overflowMenuItems.collect {} }
            // flatMapLatest follows the first page's current song state and keeps the latest list
            // of results it emits.
            launch { ui.songStateFlow(0, false).flatMapLatest { it.songResultsFlow }.collect { results = it } }
        }
        await("two pages, starting at the first") { ui.pagesFlow.value == PagesData(2, 0) }
        await("the first page's lyrics") { results.any { it is LyricsResult } }
        // single() fails if the page produced more than one lyrics result.
        val lyrics = results.filterIsInstance<LyricsResult>().single()
        assertEquals(LoadState.Success, lyrics.state)
        // The lyrics HTML holds a line of eng-1's text.
        assertTrue(lyrics.webViewData.html.contains("The sun comes up, we sing"))
        // Titles are read from the catalog, so the checks hold whatever the catalog calls each
        // song.
        val title = { id: String -> runBlocking { catalogRepository.getDocumentTitle("eng", DocumentId(id)) } }
        await("its tabs and title") { ui.songOptionsFlow.value.contains(SongTab.Lyrics) && ui.toolbarTitleFlow.value?.title == title("eng-1") }
        // eng-1 also offers resizable sheet music.
        assertTrue(ui.songOptionsFlow.value.contains(SongTab.MusicResizable))
        // eng-1 has two audio types, so two chips are offered.
        assertEquals(2, ui.audioTypesFlow.value.size)
        // With no tab chosen, the song opens on its music as a PDF, fetched for its pages
        await("the PDF tab") { ui.tabSelectionFlow.value == SongTab.MusicPdf }
        // The PDF result must point at a file that exists on disk, which shows the download
        // finished.
        await("the PDF") { results.filterIsInstance<MobilePdfResult>().singleOrNull()?.pdfFile?.exists() == true }
        // A swipe to the second page: the title, and what the menu acts on, follow it
        ui.onUpdateSelectedDocument(1)
        await("the second page's title") { ui.toolbarTitleFlow.value?.title == title("eng-2") }
        // It has resizable music only, and shows its lyrics when asked
        await("the sheet-music tab") { ui.tabSelectionFlow.value == SongTab.MusicResizable }
        // eng-2 has lyrics as well, so asking for them switches the tab.
        ui.onShowLyrics()
        await("the lyrics tab") { ui.tabSelectionFlow.value == SongTab.Lyrics }
        // single() also shows that share appears exactly once in the menu.
        ui.overflowMenuItems.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>().single { it.resId == R.string.share }.onClick()
        // Share navigates with a chooser; the text share sits inside it under EXTRA_INTENT.
        val shared = model.navigationActionFlow.value?.intent?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        // The shared link names the swiped song, eng-2, not the one the page opened on.
        assertTrue(shared!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("songs/eng-2"))
        screen.cancel()
    }

    @Test
    fun playPlayNextAndPlayLastTakeTheSwipedPagesSongInTheChosenAudioType() {
        val ui = model.uiState
        // Only the pages and the menu are collected; the menu's audio entries are what this test
        // uses.
        val screen = CoroutineScope(Dispatchers.Main).launch { launch { ui.pagesFlow.collect {} }; launch { ui.overflowMenuItems.collect {} } }
        // Both audio types must be in before one can be picked from them.
        await("two pages and the first one's audio types") { ui.pagesFlow.value == PagesData(2, 0) && ui.audioTypesFlow.value.size == 2 }
        // The audio type chosen stays chosen on the page swiped to
        val chosen = ui.audioTypesFlow.value.last()
        // Takes the last of the two types, so the check can tell it apart from the first.
        ui.onAudioTypeChanged(chosen)
        ui.onUpdateSelectedDocument(1)
        val secondTitle = runBlocking { catalogRepository.getDocumentTitle("eng", DocumentId("eng-2")) }
        await("the second page") { ui.toolbarTitleFlow.value?.title == secondTitle }
        val menu = { id: Int -> ui.overflowMenuItems.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>().first { it.resId == id } }
        // The audio entries reappear after the swipe, so they are awaited before menu() looks them
        // up.
        await("the audio entries of the menu") { ui.overflowMenuItems.value.any { (it as? AppBarMenuItem.OverflowMenuItem)?.resId == R.string.song_list_item_play_last } }
        // Plays the page's song, then queues it to play next and last.
        ui.onPlayAudio()
        menu(R.string.song_list_item_play_next).onClick()
        menu(R.string.song_list_item_play_last).onClick()
        // Each hands the player the song on screen, in the chosen type
        val calls = listOf("playItems", "playItemNext", "playItemLast")
        // The player records each call as a name and its arguments; all three names must appear.
        await("the song handed to the player thrice, got ${player.calls}") { player.calls.map { it.first }.containsAll(calls) }
        // playItems gets a list while the next and last calls get a single item; a one-element
        // list is unwrapped, so every call yields its Playable.
        player.calls.filter { it.first in calls }.map { it.second!![0].let { arg -> (arg as? List<*>)?.single() ?: arg } as org.valnoria.mobile.media.Playable }.forEach {
            assertEquals(DocumentId("eng-2"), it.documentId)
            // The media type is the name of the type behind the chosen chip.
            assertEquals((chosen.item as org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType).name, it.mediaType)
        }
        screen.cancel()
    }

    @Test
    fun theChosenTabIsKeptWhenTheSongOffersIt() {
        val ui = model.uiState
        val screen = CoroutineScope(Dispatchers.Main).launch { ui.tabSelectionFlow.collect {} }
        // Lyrics and then resizable music, both offered by eng-1, each stay selected once clicked.
        ui.onTabClick(SongTab.Lyrics)
        await("the lyrics tab") { ui.tabSelectionFlow.value == SongTab.Lyrics }
        ui.onTabClick(SongTab.MusicResizable)
        await("the sheet-music tab") { ui.tabSelectionFlow.value == SongTab.MusicResizable }
        screen.cancel()
    }

    @Test
    fun theDisplayOptionsChangeTheShownTabsSize() {
        val ui = model.uiState
        val screen = CoroutineScope(Dispatchers.Main).launch { ui.tabSelectionFlow.collect {} }
        ui.onTabClick(SongTab.Lyrics)
        await("the lyrics tab") { ui.tabSelectionFlow.value == SongTab.Lyrics }
        // The size stored before the change.
        val before = runBlocking { settingsRepository.lyricsSizeFlow.first() }
        ui.songPagerModalBottomSheetUiState.onIncreaseFontSizeClicked()
        // One increase moves the size one step along LyricsSize's declared order, so its ordinal
        // grows by exactly one.
        await("a larger lyrics size") { runBlocking { settingsRepository.lyricsSizeFlow.first() }.ordinal == before.ordinal + 1 }
        screen.cancel()
    }
}
