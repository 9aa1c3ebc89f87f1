/*
 * Drives a playlist's Download menu item through view models that ProgramViewModels builds with
 * app workers on, and waits until the playlist's downloaded-audio flow lists both songs. The test
 * creates a playlist with CreatePlaylistViewModel and reads its id from the PopAndNavigate route.
 * It adds two catalog songs through the component's use case, then opens PlaylistSongsViewModel
 * for that id. Three of the screen's flows are collected on a main-dispatcher scope so their
 * StateFlow values keep updating. close() cancels that scope before it closes the program.
 */
package org.valnoria.ldsmusic.ux.playlist

import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.ProgramViewModels
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.ux.playlist.create.CreatePlaylistViewModel
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsRoute
import org.valnoria.ldsmusic.ux.playlist.songs.PlaylistSongsViewModel
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.mobile.ui.compose.material3.appbar.AppBarMenuItem
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * A playlist's Download, through the view models the program's component makes: each song's audio goes through
 * SMDownloadManager to the system DownloadManager (its transfer performed by the stand-in), whose broadcast of the
 * download's end reaches DownloadReceiver; DownloadProcessorWorker records the audio, and the playlist's rows show it.
 */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class PlaylistDownloadTest {
    /**
     * The English catalog is installed once here, before any test step, because the songs added
     * below are looked up under the locale "eng".
     */
    private val program = ProgramViewModels(RuntimeEnvironment.getApplication(), appWorkers = true).apply { installCatalog("eng") }
    /**
     * Plays the part of the shown screen: collectors launched here keep the view models' flows
     * active until close() cancels the scope.
     */
    private val screen = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        // Collectors are cancelled first, so none is still running against the program while it
        // closes.
        screen.cancel()
        program.close()
    }

    /**
     * Polls [value] through TestDevice.idleUntil with a 30-second limit and a 50 ms clock step,
     * and returns the first non-null result. found is overwritten on every poll, so once the wait
     * ends it holds the value that ended it.
     */
    private fun <T : Any> await(value: () -> T?): T {
        var found: T? = null
        TestDevice.idleUntil({ "timed out" }, seconds = 30, clockStep = Duration.ofMillis(50)) { value().also { found = it } != null }
        return found!!
    }

    @Test
    fun aPlaylistsDownloadRecordsEachSongsAudio() {
        val create = program.get(CreatePlaylistViewModel::class.java)
        create.uiState.onPlaylistNameChanged("Sunday choir")
        create.uiState.onCreatePlaylist()
        // The create screen navigates to the new playlist's PlaylistSongsRoute, and that route is
        // the only place the test learns the new playlist id.
        val id = (await { create.navigationActionFlow.value as? NavigationAction.PopAndNavigate }.route as PlaylistSongsRoute).playlistId!!
        // Adds eng-1 and eng-2 straight through the component's use case instead of through the
        // search screen.
        runBlocking { program.component().addSongsToPlaylistUseCase()(LegacyLocaleCode("eng"), listOf(DocumentId("eng-1"), DocumentId("eng-2")), id) }

        // The view model reads playlistId from its saved state, so the id goes in as its string
        // value.
        val playlist = program.get(PlaylistSongsViewModel::class.java, "playlistId" to id.value).uiState
        // The rows, the overflow menu and the downloaded audios each get a collector that lasts
        // for the whole test.
        listOf(playlist.itemsFlow, playlist.overflowMenuItemsFlow, playlist.downloadedAudiosFlow).forEach { screen.launch { it.collect {} } }
        await { playlist.itemsFlow.value.takeIf { it.size == 2 } }
        // The Download item is picked by its string resource id once the menu flow has built its
        // items.
        await {
            playlist.overflowMenuItemsFlow.value.filterIsInstance<AppBarMenuItem.OverflowMenuItem>()
                .firstOrNull { it.resId == R.string.playlist_detail_action_download }
        }.onClick()

        // Sorted because the two downloads can finish in either order. The wait ends only when
        // exactly eng-1 and eng-2 are recorded.
        await { playlist.downloadedAudiosFlow.value.map { it.documentId.value }.sorted().takeIf { it == listOf("eng-1", "eng-2") } }
    }
}
