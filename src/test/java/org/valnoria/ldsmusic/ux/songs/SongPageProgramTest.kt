/*
 * Drives the song page's view model as the app's own component builds it, with the English catalog
 * installed and two songs in the pager. A coroutine on the main dispatcher collects the pages,
 * tab, menu and first-song flows as the screen would, and onStart is called right after it is
 * launched. Each test acts through a menu entry, the display-options sheet or the song state, then
 * polls with await until the expected navigation action, dialog or stored setting appears.
 * Teardown stops the collectors before the program closes.
 */
package org.valnoria.ldsmusic.ux.songs

import android.content.Intent
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.ProgramViewModels
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.data.LyricsSize
import org.valnoria.ldsmusic.model.prefs.MusicBackground
import org.valnoria.ldsmusic.ui.dialog.EmptyStateDialogUiState
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.ldsmusic.ux.topics.songs.SongsByTopicRoute
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem

/** The song page's menu, display options and links, through the view model the program's component makes. */
@RunWith(ProgramTestRunner::class)
class SongPageProgramTest {
    /**
     * The English catalog is installed before any view model exists, so the page opens on a
     * catalog that already holds eng-1 and eng-2.
     */
    private val program = ProgramViewModels(RuntimeEnvironment.getApplication()).apply { installCatalog("eng") }
    /**
     * The saved-state arguments open eng-1 in English, with a pager list of two document ids
     * joined by a separator character, which gives the two pages.
     */
    private val model = program.get(SongsPagerViewModel::class.java, "lang" to "eng", "documentId" to "eng-1", "songPagerDocumentList" to "eng-1\u241eeng-2")
    private val ui = model.uiState
    private val settings = model.settingsRepository
    /**
     * The state of page index 0, the first song; the topic test reads its topics and callbacks.
     */
    private val song = ui.songStateFlow(0, false)

    // The screen collects what it shows and starts (its catalog check)
    private val screen = CoroutineScope(Dispatchers.Main).launch {
        // The tests read these four flows through .value, and each one is collected here as the
        // screen would collect it.
        launch { ui.pagesFlow.collect {} }
        launch { ui.tabSelectionFlow.collect {} }
        launch { ui.overflowMenuItems.collect {} }
        launch { song.collect {} }
    }.also { model.onStart() }

    @After
    fun close() {
        // Stops the four collectors first, then closes the program and what it holds.
        screen.cancel()
        program.close()
    }

    private fun await(what: String, done: () -> Boolean) {
        // Polls for up to 30 seconds, moving the clock in 50 ms steps, until done holds; the
        // failure message names what never happened.
        TestDevice.idleUntil({ "never: $what" }, seconds = 30, clockStep = Duration.ofMillis(50), done = done)
    }

    /**
     * first throws if no entry with this string resource is there yet, so callers await the entry
     * before using it.
     */
    private fun menu(resId: Int) = ui.overflowMenuItems.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>().first { it.resId == resId }
    /**
     * Tests cast this to the kind of action they expect, so any other kind fails with a cast
     * error.
     */
    private fun opened() = model.navigationActionFlow.value

    @Test
    fun theSwipedPageShowsItsTitleAndItsMenuAddsThatSongToAPlaylistAndOpensItsDownloads() {
        // Adding to a playlist needs the song's audio types, and play next is one of the audio
        // entries, so both must be present before the menu is used.
        await("the song's audio menu and types") { ui.audioTypesFlow.value.isNotEmpty() && ui.overflowMenuItems.value.any { it is AppBarMenuItem.OverflowMenuItem && it.resId == R.string.song_list_item_play_next } }
        // PagesData(2, 0) means two pages with the first one selected.
        await("two pages") { ui.pagesFlow.value == PagesData(2, 0) }
        // Swipes to index 1, the eng-2 page; from here on the menu acts on this page.
        ui.onUpdateSelectedDocument(1)
        await("the second page") { model.selectedDocumentFlow.value.documentId == DocumentId("eng-2") }
        await("the second song's title") { model.toolbarTitleFlow.value.title == "Evening Song" }
        menu(R.string.playlist_action_add_song).onClick()
        // Without a chosen audio chip the person picks the type first
        await("the playlist picker") { (model.dialogUiStateFlow.value as? MenuOptionsDialogUiState)?.options?.first()?.onClick?.invoke(); opened() is NavigationAction.Navigate }
        // The playlist route carries the swiped page's document, not the one the page opened on.
        val route = (opened() as NavigationAction.Navigate).route as PlaylistsRoute
        assertEquals(DocumentId("eng-2"), route.documentId)
        // The entry opens the sheet that downloads or removes, and says so
        assertEquals("Download or remove", RuntimeEnvironment.getApplication().getString(R.string.song_list_download_remove))
        menu(R.string.song_list_download_remove).onClick()
        val sheet = ui.downloadBottomSheetState
        // The sheet offers the song's two audio types.
        await("the download sheet with the song's audio types") { sheet.showBottomSheet.value && sheet.mediaTypes.value.size == 2 }
        // Only the song on screen is offered for download.
        assertEquals(listOf(DocumentId("eng-2")), sheet.availableItemsToDownload.value)
    }

    @Test
    fun printOnTheSheetMusicSharesTheSongsPdf() {
        // With no tab chosen, the page opens on the PDF tab.
        await("the PDF sheet-music tab") { ui.tabSelectionFlow.value == SongTab.MusicPdf }
        // Print appears only once the PDF is downloaded, so this also waits for the download.
        await("print, once the song's PDF is downloaded") { ui.overflowMenuItems.value.any { it is AppBarMenuItem.OverflowMenuItem && it.resId == R.string.print } }
        menu(R.string.print).onClick()
        // Print navigates with a chooser intent; the send intent stored in it under EXTRA_INTENT
        // is what the chosen app receives.
        val send = (opened() as NavigationAction.NavigateIntent).intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        // The shared stream is the song's downloaded PDF file.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java).toString().endsWith(".pdf"))
    }

    @Test
    fun resetPutsTheLyricsDisplayOptionsBack() {
        // The options under test are the lyrics ones, so the lyrics tab is chosen first.
        ui.onTabClick(SongTab.Lyrics)
        await("the lyrics tab") { ui.tabSelectionFlow.value == SongTab.Lyrics }
        val sheet = ui.songPagerModalBottomSheetUiState
        sheet.onIncreaseFontSizeClicked()
        sheet.onMusicBackgroundChanged(MusicBackground.DARK)
        // runBlocking reads the stored settings again at each poll; after one increase, the size
        // only has to differ from Medium.
        await("a larger size on dark") { runBlocking { settings.lyricsSizeFlow.first() != LyricsSize.Medium && settings.lyricsBackgroundFlow.first() == MusicBackground.DARK } }
        // The reset is checked against both settings changed above.
        sheet.onResetToDefaultClicked()
        await("the default size and background") { runBlocking { settings.lyricsSizeFlow.first() == LyricsSize.Medium && settings.lyricsBackgroundFlow.first() == MusicBackground.DEVICE_DEFAULT } }
    }

    @Test
    fun aTopicChipOpensTheSongsOfThatTopicAndALongPressTogglesFullScreen() {
        // Topics load with the song, so the list is awaited before first() is taken.
        await("the song's topics") { !song.value.songTopicList.isNullOrEmpty() }
        val topic = song.value.songTopicList!!.first()
        song.value.onTopicClick(topic)
        // The route pairs the page's current locale with the clicked topic's id.
        assertEquals(SongsByTopicRoute(model.localeFlow.value, topic.id), (opened() as NavigationAction.Navigate).route)
        song.value.onToggleFullScreen()
        await("full screen") { runBlocking { settings.fullScreenEnabledFlow.first() } }
    }

    @Test
    fun aSongOpenedInALanguageWhoseCatalogLacksItIsReportedMissingAndLeft() {
        // The language screen opens the song page again in the chosen language (LanguageViewModel.languageChange)
        val spanish = program.get(SongsPagerViewModel::class.java, "lang" to "spa", "documentId" to "eng-1")
        // onStart runs this second view model's catalog check; the shared screen coroutine does
        // not cover it.
        spanish.onStart()
        // The empty-state dialog appears once the Spanish catalog is installed and eng-1 turns out
        // not to be in it.
        await("Spanish installed, without the song") { spanish.dialogUiStateFlow.value is EmptyStateDialogUiState }
        (spanish.dialogUiStateFlow.value as EmptyStateDialogUiState).onConfirm!!(Unit)
        assertTrue(spanish.navigationActionFlow.value is NavigationAction.Pop)
        // The Spanish catalog stays installed: its spa-1 document can still be read.
        assertTrue(runBlocking { spanish.catalogRepository.getDocument("spa", DocumentId("spa-1")) } != null)
    }
}
