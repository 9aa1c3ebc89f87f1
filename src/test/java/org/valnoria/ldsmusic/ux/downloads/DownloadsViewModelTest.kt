/*
 * Builds DownloadsViewModel from the app's own use cases over a TestStorage with the catalog
 * installed and a TestPlayer. It adds downloads by writing a 2,000-byte file and inserting its
 * DownloadedAudio row. Each test follows the same order: insert the downloads, start a
 * main-dispatcher collector so the UI state's flow runs, wait with TestDevice.idleUntil for the
 * expected titles, then call a UI-state action and wait again. The same IO scope drives the
 * storage and the removal and play use cases. close cancels the model's scope before closing
 * storage, and DownloadsScreenTest reuses this class through its internal members.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.TestPlayer
import android.app.Application
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlayDownloadsUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.navigation.NavigationAction
import org.valnoria.ldsmusic.ux.songs.SongsPagerRoute

/** The Downloads tab through the real view model: a downloaded song of the stand-in's catalog is listed, then removed (row and file). */
@RunWith(ProgramTestRunner::class)
class DownloadsViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed child from cancelling the other jobs on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storage = TestStorage(application, scope)
    private val catalogRepository = storage.catalogRepository
    private val appDataRepository = storage.appDataRepository
    /**
     * Internal so DownloadsScreenTest can compose the screen over this same model.
     */
    internal val model: DownloadsViewModel
    private val player = TestPlayer()

    init {
        // The catalog must be in place before the use cases and model read from it.
        storage.installCatalog()
        val playerApi = player.api
        // One queue is shared by the play-downloads use case and the paged-play use case inside
        // it.
        val queue = PagerQueueRepository(storage.catalogDatabaseRepository, playerApi)
        // Shared by the features filter chips and the play-downloads use case.
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        model = DownloadsViewModel(
            NoAnalytics, playerApi, appDataRepository, AudioTypesFilterChipsUseCase(application, catalogRepository), catalogRepository,
            DownloadRemoveUseCase(scope, appDataRepository, appDataRepository),
            FeaturesFilterChipsUserCase(application, catalogRepository, getAudioItem),
            PlayDownloadsUseCase(catalogRepository, getAudioItem, playerApi, queue, PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            storage.settingsRepository, TopicsFilterChipsUseCase(application, catalogRepository),
        )
    }

    @After
    fun close() {
        // The view model ends its work as its screen's would when cleared, before the databases close
        model.viewModelScope.cancel()
        storage.close()
    }

    /**
     * Gives null until the downloads flow has produced a list.
     */
    private fun titles() = model.getUiState().downloadsFlow.value?.map { it.documentTitle.value }

    /** Lets the view model's flows run until the tab's list shows [expected]. */
    private fun await(expected: List<String>) {
        TestDevice.idleUntil({ "the list stays ${titles()}, not $expected" }) { titles() == expected }
    }

    /**
     * Writes 2,000 zero bytes to filesDir/<id>.mp3 and inserts a vocal-audio row in the Hymns
     * publication pointing at that file's URI. position sets the row's order in the list.
     * runBlocking waits for the suspend insert, so the row exists before the caller goes on.
     * Internal so DownloadsScreenTest can seed the same data.
     */
    internal fun download(id: String, title: String, position: Int): File {
        val file = File(application.filesDir, "$id.mp3").apply { writeBytes(ByteArray(2000)) }
        runBlocking {
            appDataRepository.downloadedAudioDao().insert(
                DownloadedAudio(
                    LegacyLocaleCode("eng"), DocumentId(id), DocumentMediaType.AUDIO_VOCAL, DocumentTitle(title),
                    SourceUri("http://localhost/$id.mp3"), DestinationUri(file.toURI().toString()),
                    PublicationName("Hymns"), PublicationId("eng-hymns"), null, null, position,
                )
            )
        }
        return file
    }

    @Test
    fun downloadedSongIsListedAndRemoved() {
        val file = download("eng-1", "Morning Song", 0)
        // The tab collects its list while it is shown
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song"))
        val swiped = model.getUiState().downloadsFlow.value!!.single()
        // A swipe hides the song until its snackbar's Undo brings it back
        model.getUiState().onRemoveDownloadTemporary(swiped)
        await(emptyList())
        model.getUiState().onCancelDownloadRemoval(swiped)
        await(listOf("Morning Song"))
        // After undo, the file is still on disk.
        assertTrue(file.exists())
        // A swipe's removal, once its Undo has passed
        model.getUiState().onRemoveDownloadWithoutConfirmation(swiped)
        await(emptyList())
        // The confirmed removal deletes both the row and its file.
        assertFalse(file.exists())
        screen.cancel()
    }

    @Test
    fun playAllPlaysTheDownloadedFilesInTheirOrder() {
        val morning = download("eng-1", "Morning Song", 0)
        val evening = download("eng-2", "Evening Song", 1)
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        model.getUiState().onPlayAllDownloads()
        // Waits until the player has received both songs.
        TestDevice.idleUntil({ "played ${player.played()}" }) { player.played().size == 2 }
        assertEquals(listOf("eng-1", "eng-2"), player.played().map { it.documentId?.value })
        // The player is given each file's URI, the same value stored as the row's destination.
        assertEquals(listOf(morning, evening).map { it.toURI().toString() }, player.played().map { it.mediaUrl })
        screen.cancel()
    }

    @Test
    fun editModeRemovesTheSelectedDownloads() {
        val morning = download("eng-1", "Morning Song", 0)
        download("eng-2", "Evening Song", 1)
        val stars = download("eng-3", "Small Stars", 2)
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song", "Evening Song", "Small Stars"))
        val state = model.getUiState()
        state.onToggleEditMode()
        // Selects every download except eng-2.
        state.downloadsFlow.value!!.filter { it.documentId.value != "eng-2" }.forEach { state.onToggleDownloadItem(it) }
        state.onRemoveSelectedDownloads()
        await(listOf("Evening Song"))
        assertFalse(morning.exists() || stars.exists())
        // Removing the selection also leaves edit mode.
        assertFalse(state.isEditModeEnabledFlow.value)
        screen.cancel()
    }

    @Test
    fun songDetailsOpenTheSongPageOverTheListedDownloads() {
        download("eng-1", "Morning Song", 0)
        download("eng-2", "Evening Song", 1)
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        model.getUiState().onViewSongDetails(model.getUiState().downloadsFlow.value!![1])
        val route = (model.navigationActionFlow.value as NavigationAction.Navigate).route as SongsPagerRoute
        // The route opens on the clicked second item, eng-2, and its pager list holds all listed
        // downloads in their list order: eng-1, then eng-2.
        assertEquals(listOf("eng-2", "eng-1", "eng-2"), listOf(route.documentId.value) + route.songPagerDocumentList!!.map { it.value })
        assertTrue(route.fromDownloads)
        screen.cancel()
    }

    @Test
    fun usedSpaceIsTheSizeOfTheDownloadedFiles() {
        download("eng-1", "Morning Song", 0)
        download("eng-2", "Evening Song", 1)
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().usedSpaceFlow.collect {} }
        // Two 2,000-byte files give 4,000, so usedSpaceFlow reports bytes as a float.
        TestDevice.idleUntil({ "the used space stays ${model.getUiState().usedSpaceFlow.value}" }) { model.getUiState().usedSpaceFlow.value == 4000f }
        screen.cancel()
    }

    @Test
    fun aDownloadTheCatalogNoLongerHasIsCleanedUp() {
        download("eng-1", "Morning Song", 0)
        val withdrawn = download("eng-9", "Withdrawn Song", 1)
        // as a catalog update does once the new catalog is in place
        assertEquals(1, runBlocking { appDataRepository.removeOutdatedContent() })
        assertFalse(withdrawn.exists())
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song"))
        screen.cancel()
    }

    @Test
    fun dragMovesADownloadAndTheOrderIsKept() {
        download("eng-1", "Morning Song", 0)
        download("eng-2", "Evening Song", 1)
        val screen = CoroutineScope(Dispatchers.Main).launch { model.getUiState().downloadsFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        // Moving list position 0 to 1 swaps the two songs, and the waited list shows the stored
        // order now follows the move.
        model.getUiState().onItemsOrderChanged(0, 1)
        await(listOf("Evening Song", "Morning Song"))
        screen.cancel()
    }
}
