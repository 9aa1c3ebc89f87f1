/*
 * Runs the queueing use cases against a real SMPlayerManager. The catalog is installed,
 * downloaded-audio rows point at generated WAV files, and the player is bound through
 * MediaServiceTestApp on a Main-dispatcher scope. Each case calls a use case and steps the device
 * until the queue or player reaches the awaited state. It then checks PagerQueueRepository's list
 * against the media ids the controller holds. tearDown closes the app before the storage, so the
 * service stops before the databases close.
 */
package org.valnoria.ldsmusic.domain

import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestStorage
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.inject.CoroutinesModule
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.PagerQueueRepository
import org.valnoria.mobile.media.MediaService
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.mobile.media.MediaServiceTestApp
import org.valnoria.mobile.media.RealTimeAudioTrack
import org.valnoria.mobile.ui.compose.material3.dialog.MenuOptionsDialogUiState

/**
 * The queueing use cases as the song screens call them: songs of the stand-in's catalog, downloaded
 * as WAV files, go into the queue of SMPlayerManager bound to the real MediaService.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = MediaServiceTestApp::class, shadows = [RealTimeAudioTrack::class])
class PlayQueueUseCasesTest {

    private val app = RuntimeEnvironment.getApplication() as MediaServiceTestApp
    /**
     * The storage, the player and the use cases all share this one scope on the Main dispatcher.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val storage = TestStorage(app, appScope)
    private val catalogRepository = storage.catalogRepository
    private val settingsRepository = storage.settingsRepository
    private val appDataRepository = storage.appDataRepository
    private val player: SMPlayerManager
    private val queue: PagerQueueRepository
    private val getAudioItem = GetAudioItemUseCase(appDataRepository, app, catalogRepository)
    private val selectMediaType = SelectItemMediaTypeUseCase(catalogRepository)

    init {
        storage.installCatalog()
        // Downloaded songs; the first lasts while songs are added
        runBlocking {
            // Three songs times two audio types gives six rows. Each file is named id-type, such
            // as eng-2-AUDIO_VOCAL, and the play-all case later looks for that name at the end of
            // each media URL.
            for (id in listOf("eng-1", "eng-2", "eng-3")) for (type in listOf(DocumentMediaType.AUDIO_VOCAL, DocumentMediaType.AUDIO_ACCOMPANIMENT)) {
                appDataRepository.downloadedAudioDao().insert(
                    DownloadedAudio(
                        LegacyLocaleCode("eng"), DocumentId(id), type, DocumentTitle(id), SourceUri("http://localhost/$id"),
                        DestinationUri(app.wav("$id-$type", if (id == "eng-1") 10 else 1).absolutePath), PublicationName("Hymns"), PublicationId("eng-hymns"), null, null, 0,
                    ),
                )
            }
        }

        player = app.bind(appScope, settingsRepository) { SMPlayerManager(NoAnalytics, app, appScope, Dispatchers.Main) }
        // The queue repository reads this player, so it is made after the bind.
        queue = PagerQueueRepository(storage.catalogDatabaseRepository, player)
    }

    @After
    fun tearDown() {
        app.close()
        storage.close()
    }

    /**
     * Builds a new PlayAllUseCase on each call. The paged use case inside it shares the same
     * scope, player and queue.
     */
    private fun playAll() = PlayAllUseCase(catalogRepository, getAudioItem, player, queue, PlayPagedItemsUseCase(appScope, Dispatchers.Main, catalogRepository, player, queue))

    /**
     * Returns the media ids the controller holds, in order. The !! fails the case if the player
     * has no controller.
     */
    private fun controllerQueue() = player.getController()!!.let { c -> (0 until c.mediaItemCount).map { c.getMediaItemAt(it).mediaId } }

    @Test
    fun playAllQueuesThePlayableSongsFromTheDownloadedFiles() {
        runBlocking { playAll()("eng", listOf("eng-2", "missing", "eng-1", "eng-3").map(::DocumentId)) }
        idleUntil { player.isPlayingFlow.value }

        // A song with no media in the catalog is left out; the others keep the asked order.
        val items = queue.playingNextList.value
        assertEquals(listOf("eng-2", "eng-1", "eng-3"), items.map { it.documentId.value })
        assertEquals(items.map { it.mediaId }, controllerQueue())
        // The first asked song that is playable becomes the current item.
        assertEquals(items[0], player.currentPlayableItemFlow.value)
        // When both types are downloaded, play-all takes each song's vocal file.
        assertTrue(items.all { it.mediaUrl.endsWith("${it.documentId.value}-AUDIO_VOCAL.wav") })
        // The artist line joins the song's credited names with a bullet.
        assertEquals("Ada Writer • Carl Tunesmith", items[0].artist)
    }

    @Test
    fun playNextGoesAfterTheCurrentSongAndPlayLastAtTheEnd() {
        runBlocking { playAll()("eng", listOf(DocumentId("eng-1"))) }
        idleUntil { player.isPlayingFlow.value }
        // A media type is given below, so any request to show a choice fails the case.
        val noDialog: (MenuOptionsDialogUiState) -> Unit = { throw AssertionError("no choice to make") }

        runBlocking { PlayLastUseCase(appScope, getAudioItem, player, selectMediaType, queue)("eng", DocumentId("eng-2"), DocumentMediaType.AUDIO_VOCAL, noDialog, {}) }
        idleUntil { queue.playingNextList.value.size == 2 }
        // eng-2 was added at the end, and eng-3 goes right after the playing eng-1, so the order
        // becomes eng-1, eng-3, eng-2.
        runBlocking { PlayNextUseCase(appScope, getAudioItem, player, selectMediaType, queue)("eng", DocumentId("eng-3"), DocumentMediaType.AUDIO_VOCAL, noDialog, {}) }
        idleUntil { queue.playingNextList.value.size == 3 }
        // With quiet, this only waits and cannot fail; the assertion after it checks the
        // controller's list.
        idleUntil(quiet = true) { controllerQueue().size == 3 }

        val items = queue.playingNextList.value
        assertEquals(listOf("eng-1", "eng-3", "eng-2"), items.map { it.documentId.value })
        assertEquals(items.map { it.mediaId }, controllerQueue())
    }

    @Test
    fun aSongWithTwoAudioTypesAsksWhichOneAndQueuesTheChoice() {
        var dialog: MenuOptionsDialogUiState? = null
        var dismissed = false
        // With no media type and two downloaded audio types, the use case asks through the dialog
        // and queues nothing yet.
        runBlocking { PlayNextUseCase(appScope, getAudioItem, player, selectMediaType, queue)("eng", DocumentId("eng-3"), null, { dialog = it }, { dismissed = true }) }

        assertEquals(2, dialog!!.options.size)
        assertTrue(queue.playingNextList.value.isEmpty())
        // The second option is the accompaniment, as the mediaType check below shows. Choosing it
        // queues that audio and dismisses the dialog.
        dialog!!.options[1].onClick()
        idleUntil { controllerQueue().size == 1 }

        assertTrue(dismissed)
        assertEquals(DocumentMediaType.AUDIO_ACCOMPANIMENT.name, queue.playingNextList.value.single().mediaType)
        assertEquals(queue.playingNextList.value.single().mediaId, controllerQueue().single())
    }

    @Test
    fun aRowMenusPlayOnTheProgramsAppScopePlaysTheChosenAudio() {
        // The row menu's Play: the choice is played on the app scope the program builds, on the default dispatcher
        val programScope = CoroutinesModule.providesCoroutineScope(CoroutinesModule.providesDefaultDispatcher())
        var dialog: MenuOptionsDialogUiState? = null
        runBlocking { PlaySongUseCase(programScope, catalogRepository, getAudioItem, player, queue, selectMediaType)("eng", DocumentId("eng-1"), showDialog = { dialog = it }, dismissDialog = {}) }
        // The first option plays the vocal audio.
        dialog!!.options[0].onClick()
        idleUntil { controllerQueue().size == 1 && player.isPlayingFlow.value }

        assertEquals(DocumentMediaType.AUDIO_VOCAL.name, queue.playingNextList.value.single().mediaType)
        assertEquals(queue.playingNextList.value.single(), player.currentPlayableItemFlow.value)
    }

    /**
     * Steps the device until the condition holds, passing 400 as the limit to stepUntil. With
     * quiet, the assertion cannot fail.
     */
    private fun idleUntil(quiet: Boolean = false, condition: () -> Boolean) =
        assertTrue("condition not met", TestDevice.stepUntil(400, condition) || quiet)
}
