/*
 * Builds SongListViewModel by hand over real repositories and use cases, on a catalog installed
 * into test storage, with a local content server for catalogs that are not yet installed, a player
 * that records its calls, and a test WorkManager. The SavedStateHandle fixes language "eng" and
 * publication "eng-hymns", whose two songs the tests expect: Morning Song (eng-1) and Evening Song
 * (eng-2). Each test collects documentsListFlow on Main as the screen does, waits for the list,
 * then calls uiState callbacks and checks what reached the player, the playlist repository,
 * WorkManager or the file system. close cancels the view model scope before the shared scope, the
 * server, WorkManager and storage.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.TestStorage
import org.valnoria.ldsmusic.TestPlayer
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.media.Playable
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.ux.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.DownloadPublicationUseCase
import org.valnoria.ldsmusic.domain.DownloadRemoveUseCase
import org.valnoria.ldsmusic.domain.GetAudioItemUseCase
import org.valnoria.ldsmusic.domain.IfNetworkAvailableUseCase
import org.valnoria.ldsmusic.domain.InstallCatalogWhenNeededUseCase
import org.valnoria.ldsmusic.domain.PlayAllUseCase
import org.valnoria.ldsmusic.domain.PlayLastUseCase
import org.valnoria.ldsmusic.domain.PlayNextUseCase
import org.valnoria.ldsmusic.domain.PlayPagedItemsUseCase
import org.valnoria.ldsmusic.domain.PlaySongUseCase
import org.valnoria.ldsmusic.domain.SelectItemMediaTypeUseCase
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.types.SongListSortType
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.ldsmusic.model.repository.PlaylistRepository
import org.valnoria.ldsmusic.model.ui.ListElement
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer

/** A publication's song list through the real view model on the stand-in's catalog: listed, searched, sorted, played, downloaded, and checked on a language change. */
@RunWith(ProgramTestRunner::class)
class SongListViewModelTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared by storage and most use cases; SupervisorJob keeps one failing child from cancelling
     * the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val storage = TestStorage(application, scope)
    private val server = ContentServer().start()
    // A missing catalog is fetched from the content stand-in
    private val content = TestContent(storage, server.baseUrl)
    /**
     * player.api is handed to the model and use cases; player.calls records each call as a name
     * and its arguments.
     */
    private val player = TestPlayer()
    private val playerCalls = player.calls
    /**
     * Kept as a field so the playlist test can create and read playlists in the same database the
     * add-to-playlist use case writes to.
     */
    private val playlists = PlaylistRepository(content.userDataDatabaseWrapper, NoAnalytics, content.workScheduler)
    private val model: SongListViewModel

    init {
        // The English catalog is installed before the model is built, so the list has songs
        // without fetching.
        storage.installCatalog()
        val appDataRepository = storage.appDataRepository
        val playerApi = player.api
        TestDevice.online(application)
        // Installed so scheduled downloads land in a WorkManager the download test can query.
        TestWorkManager.install(application)
        val catalogRepository = storage.catalogRepository
        val workScheduler = content.workScheduler
        val languageRepository = content.languageRepository
        // One queue is shared by all the play use cases and the paged play-all.
        val queue = PagerQueueRepository(storage.catalogDatabaseRepository, playerApi)
        // getAudioItem and selectType are single instances reused by several use cases.
        val getAudioItem = GetAudioItemUseCase(appDataRepository, application, catalogRepository)
        val selectType = SelectItemMediaTypeUseCase(catalogRepository)
        model = SongListViewModel(
            NoAnalytics, appDataRepository, playerApi,
            AddSongsToPlaylistUseCase(scope, catalogRepository, Dispatchers.IO, playlists),
            catalogRepository,
            DownloadRemoveUseCase(scope, appDataRepository, appDataRepository),
            DownloadPublicationUseCase(catalogRepository, storage.fileUtil, appDataRepository, workScheduler, IfNetworkAvailableUseCase(Dispatchers.Main, content.networkUtil)),
            InstallCatalogWhenNeededUseCase(scope, content.assetsUtil, content.downloadedCatalogRepository, languageRepository),
            languageRepository,
            PlayAllUseCase(catalogRepository, getAudioItem, playerApi, queue, PlayPagedItemsUseCase(scope, Dispatchers.Main, catalogRepository, playerApi, queue)),
            PlayLastUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlayNextUseCase(scope, getAudioItem, playerApi, selectType, queue),
            PlaySongUseCase(scope, catalogRepository, getAudioItem, playerApi, queue, selectType),
            SavedStateHandle(mapOf("lang" to "eng", "publicationId" to "eng-hymns")),
            selectType,
            storage.settingsRepository,
            AudioTypesFilterChipsUseCase(application, catalogRepository),
            FeaturesFilterChipsUserCase(application, catalogRepository, getAudioItem),
            TopicsFilterChipsUseCase(application, catalogRepository),
            workScheduler,
        )
    }

    @After
    fun close() {
        // The view model ends its work as its screen's would when cleared, before the databases close
        model.viewModelScope.cancel()
        // The shared scope is cancelled only after the view model's, then the server, WorkManager
        // and storage in that order.
        scope.cancel()
        server.close()
        TestWorkManager.uninstall()
        storage.close()
    }

    /**
     * Keeps only ListElement.Item entries, dropping any other list elements, and reads each
     * DocumentView title; the cast fails if an item holds something else.
     */
    private fun titles() = model.uiState.documentsListFlow.value.filterIsInstance<ListElement.Item<*>>().map { (it.obj as DocumentView).title.value }

    /** Lets the view model's flows run until the screen's list shows [expected]. */
    private fun await(expected: List<String>) = TestDevice.idleUntil({ "the list stays ${titles()}, not $expected" }) { titles() == expected }

    /**
     * Throws if the list has no items yet, so it is called only after await.
     */
    private fun firstSong() = model.uiState.documentsListFlow.value.filterIsInstance<ListElement.Item<*>>().first().obj as DocumentView

    @Test
    fun publicationSongsAreListedSearchedAndSortedByTitle() {
        // The screen collects the list while it is shown
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }
        // The default order is by number: song 1 then song 2.
        await(listOf("Morning Song", "Evening Song"))
        // The query "2" matches only the second song.
        model.uiState.onQueryChange("2")
        await(listOf("Evening Song"))
        // The query is cleared before sorting so both songs come back in the new order.
        model.uiState.onQueryChange("")
        model.uiState.onSortOptionsChanged(SongListSortType.ALPHA)
        await(listOf("Evening Song", "Morning Song"))
        screen.cancel()
    }

    @Test
    fun playAllQueuesThePublicationsSongs() {
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        // The play section is shown once the list holds songs.
        assertTrue(model.uiState.showPlaySectionFlow.value)
        model.uiState.onPlayAllSongs()
        TestDevice.idleUntil({ "the player was asked ${playerCalls.map { it.first }}" }) { playerCalls.any { it.first == "playItems" } }
        // The first argument of the first playItems call is the list queued; both songs of the
        // publication are in it.
        val played = playerCalls.first { it.first == "playItems" }.second!![0] as List<*>
        assertEquals(2, played.size)
        screen.cancel()
    }

    @Test
    fun aSongIsQueuedNextAndLastInTheAudioTypeChosenInTheDialog() {
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        // The last item is Evening Song, eng-2.
        val evening = model.uiState.documentsListFlow.value.filterIsInstance<ListElement.Item<*>>().map { it.obj as DocumentView }.last()
        // The same flow runs twice, once for play-next and once for play-last, each checked
        // against its own player call name.
        listOf(model.uiState.onPlayItemNext to "playItemNext", model.uiState.onPlayItemLast to "playItemLast").forEach { (action, call) ->
            action(evening)
            // The song has two audio types: the person picks the second
            TestDevice.idleUntil({ "no audio-type dialog" }) { model.dialogUiStateFlow.value is MenuOptionsDialogUiState }
            (model.dialogUiStateFlow.value as MenuOptionsDialogUiState).options[1].onClick()
            // playerCalls accumulates across both passes; first { } finds the earliest call with
            // this name.
            TestDevice.idleUntil({ "the player was asked ${playerCalls.map { it.first }}" }) { playerCalls.any { it.first == call } }
            val item = playerCalls.first { it.first == call }.second!![0] as Playable
            // The second option of the dialog is the accompaniment audio, so that is the media
            // type sent to the player.
            assertEquals(DocumentId("eng-2") to DocumentMediaType.AUDIO_ACCOMPANIMENT.name, item.documentId to item.mediaType)
        }
        screen.cancel()
    }

    @Test
    fun thePublicationIsAddedToAPlaylist() {
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        // The playlist is created directly in the repository; its id is what the screen's callback
        // takes.
        val playlistId = runBlocking { playlists.createNewPlaylist("Sunday", "") }
        model.uiState.onAddPublicationToPlaylist(playlistId)
        val items = { runBlocking { playlists.getPlaylistWithPlaylistItemsFlow(playlistId).first() }!!.playlistItems.map { it.documentId.value } }
        // Both songs must be in the playlist; sorting makes the check ignore their order.
        TestDevice.idleUntil({ "the playlist holds ${items()}" }) { items().sorted() == listOf("eng-1", "eng-2") }
        screen.cancel()
    }

    @Test
    fun downloadOfOneSongSchedulesItsWork() {
        val screen = CoroutineScope(Dispatchers.Main).launch { model.uiState.documentsListFlow.collect {} }
        await(listOf("Morning Song", "Evening Song"))
        val sheet = model.uiState.downloadBottomSheetState
        model.uiState.onDownloadOrRemoveItem(firstSong())
        // The sheet opens on the song's audio types
        TestDevice.idleUntil({ "the sheet offers ${sheet.mediaTypes.value}" }) { sheet.showBottomSheet.value && sheet.mediaTypes.value.size == 2 }
        // The first offered media type is picked; which one it is does not matter to the check.
        val type = sheet.mediaTypes.value.first()!!.documentMediaType
        sheet.onDownloadClick(type)
        val work = WorkManager.getInstance(application)
        // The unique work name is the media type's name, a dash, then the PublicationId's string
        // form; the wait ends once WorkManager holds any work under it.
        TestDevice.idleUntil({ "no $type download is scheduled" }) {
            work.getWorkInfosForUniqueWork("${type.name}-${PublicationId("eng-hymns")}").get().isNotEmpty()
        }
        screen.cancel()
    }

    @Test
    fun theDownloadSheetCountsADownloadedSongsWholeSize() {
        val downloaded = model.uiState.downloadBottomSheetState.downloadedItems
        val screen = CoroutineScope(Dispatchers.Main).launch { downloaded.collect {} }
        // The catalog's vocal media for song eng-1 supplies the size the sheet should report.
        val vocal = runBlocking { storage.catalogRepository.getDocumentMedia("eng", DocumentId("eng-1")) }.first { it.documentMediaType == DocumentMediaType.AUDIO_VOCAL }
        runBlocking {
            // A download record is inserted directly, as a finished download would leave it.
            storage.appDataRepository.downloadedAudioDao().insert(DownloadedAudio(LegacyLocaleCode("eng"), vocal.documentId, vocal.documentMediaType,
                DocumentTitle("Morning Song"), vocal.sourceUri, DestinationUri("file:///vocal.ogg"), PublicationName("Hymns"), PublicationId("eng-hymns"), null, null, 0))
        }
        // fileSize > 0 keeps a zero-size match from passing; singleOrNull needs exactly one
        // downloaded item, whose Float size must equal the catalog's.
        TestDevice.idleUntil({ "the sheet counts ${downloaded.value}" }) { vocal.fileSize > 0 && downloaded.value.singleOrNull()?.fileSize == vocal.fileSize.toFloat() }
        screen.cancel()
    }

    @Test
    fun aLanguageWithoutThePublicationInstallsItsCatalogThenLeaves() {
        // The returned flow is cast to StateFlow so its current value can be polled.
        val result = model.verifyContentForLocaleFlow(LegacyLocaleCode("spa")) as StateFlow<*>
        // The Spanish catalog is installed, but it has no "eng-hymns": the screen offers to leave
        TestDevice.idleUntil({ "the check ends with ${result.value}" }) { result.value is BaseViewModel.ContentMissing }
        // The Spanish catalog database file exists once the check has run.
        assertTrue(storage.fileUtil.getCatalogDatabaseFile("spa").toFile().exists())
    }
}
