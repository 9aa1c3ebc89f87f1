/*
 * Each test builds the real player stack through the app's bind, which waits until
 * SMPlayerManager's controller connects to the service, and setUp hands it an analytics object
 * that records events. The test drives the player through SMPlayerManager's calls, then steps
 * Robolectric with idleUntil until its flows or the controller change, and tearDown ends the
 * session again. audioItem writes a one-minute WAV per song into the app's files and wraps it in
 * an AudioItem that points at that file.
 */
package org.valnoria.mobile.media

import org.valnoria.ldsmusic.TestStorage
import android.os.Looper
import androidx.media3.common.Player
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okio.Path.Companion.toPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.analytics.Analytics
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.NoAnalytics
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

/**
 * The player core as the app joins it: SMPlayerManager's MediaController bound to the real
 * MediaService (ExoPlayer in a MediaSession). Robolectric binds the real service; the service's
 * members are handed in by a service component, as Hilt's would.
 */
@RunWith(ProgramTestRunner::class)
@Config(application = MediaServiceTestApp::class, shadows = [RealTimeAudioTrack::class])
class PlayerManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MediaServiceTestApp
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; Dispatchers.Main puts
     * the player's work on Robolectric's main looper, which moves only as the test steps it.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Each two-argument logEvent adds "name slug", for example "Content Listened hymn-5"; the
     * other overloads record nothing.
     */
    private val events = mutableListOf<String>()
    private lateinit var playerManager: SMPlayerManager

    @Before
    fun setUp() {
        val settingsRepository = TestStorage(app, appScope).settingsRepository
        val analytics = object : Analytics {
            override fun logEvent(name: String) {}
            override fun logEvent(name: String, params: Map<*, *>) {
                events += "$name ${params["Slug"]}"
            }
            override fun logLastEvent(params: java.util.LinkedHashMap<*, *>) {}
            override fun logScreen(name: String) {}
        }
        // bind asserts that the controller connected within 400 steps, so every test starts with a
        // connected controller.
        playerManager = app.bind(appScope, settingsRepository) { SMPlayerManager(analytics, app, appScope, Dispatchers.Main) }
    }

    @After
    fun tearDown() = app.close()

    @Test
    fun playsTheQueueFromTheChosenSong() {
        val queue = listOf(audioItem("hymn-2", 0), audioItem("hymn-5", 1), audioItem("hymn-9", 2))

        // startIndex 1 picks the second song, hymn-5. Waiting for a position above 0 shows that
        // playback has begun and that the clock moved.
        playerManager.playItems(queue, startIndex = 1)
        idleUntil { playerManager.progressStateFlow.value.position > 0L }

        val controller = playerManager.getController()!!
        // The message is the controller's own list, so a failure prints the queue it really holds.
        assertEquals(
            (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId }.toString(),
            queue.map { it.mediaId },
            (0 until controller.mediaItemCount).map { controller.getMediaItemAt(it).mediaId },
        )
        assertEquals(queue[1].mediaId, controller.currentMediaItem?.mediaId)
        assertEquals(queue[1], playerManager.currentPlayableItemFlow.value)
        assertTrue(playerManager.isPlayingFlow.value)
        assertTrue(playerManager.hasNextTrackFlow.value)
        // A single entry means the started song is logged once, with hymn-5 as the Slug param.
        assertEquals(listOf("Content Listened hymn-5"), events)

        playerManager.onNextTrack()
        // The current item changes before the new song is buffered, so the wait also needs
        // STATE_READY before isPlaying can hold.
        idleUntil { playerManager.currentPlayableItemFlow.value == queue[2] && controller.playbackState == Player.STATE_READY }
        assertEquals(queue[2].mediaId, controller.currentMediaItem?.mediaId)
        assertTrue(controller.isPlaying)
    }

    @Test
    fun aQueuePlayedBeforeTheControllerConnectsStartsOnceConnected() {
        // This player is made without bind, so its controller connects to the service that setUp
        // already declared.
        val early = SMPlayerManager(NoAnalytics, app, appScope, Dispatchers.Main)
        try {
            // On the main thread, which makes the connection, there is no controller yet rather than a wait that never ends
            assertNull(early.getController())
            val queue = listOf(audioItem("hymn-2", 0), audioItem("hymn-5", 1))
            early.playItems(queue, startIndex = 0)
            // playItems was called before the connection, so the queue is applied only once
            // stepping lets the controller connect.
            idleUntil { early.getController()?.mediaItemCount == 2 }
            assertEquals(queue[0].mediaId, early.getController()!!.currentMediaItem?.mediaId)
        } finally {
            // tearDown releases only the app's own player, so this second controller is released
            // here.
            early.getController()?.release()
        }
    }

    @Test
    fun aSongAddedLastWhilePlayingEnablesNext() {
        playerManager.playItems(listOf(audioItem("hymn-2", 0)))
        idleUntil { playerManager.isPlayingFlow.value && playerManager.progressStateFlow.value.position > 0L }
        // A single-song queue has no next track until playItemLast appends a second song.
        assertFalse(playerManager.hasNextTrackFlow.value)
        playerManager.playItemLast(audioItem("hymn-5", 1))
        idleUntil { playerManager.hasNextTrackFlow.value }
    }

    /**
     * Up to 400 steps of 50 ms each, so at most 20 s of player time.
     */
    private fun idleUntil(condition: () -> Boolean) = assertTrue("condition not met", TestDevice.stepUntil(400, condition))

    /** A downloaded song of a minute: the checks take up to 20 s. */
    private fun audioItem(documentId: String, position: Int): AudioItem {
        // One minute at 8,000 samples a second is 480,000 16-bit samples, so the file holds 44 +
        // 960,000 bytes.
        val file = app.wav(documentId, 1)
        val media = DocumentMedia(
            documentId = DocumentId(documentId),
            documentMediaType = DocumentMediaType.AUDIO_VOCAL,
            isRestricted = false,
            assetId = AssetId("asset-$documentId"),
            sourceUri = SourceUri("http://127.0.0.1/media/$documentId.wav"),
            lastModifiedDate = OffsetDateTime.now(),
            fileSize = file.length().toInt(),
            duration = 60,
            imageAsset = null,
            imageRenditions = null,
        )
        // position is the song's index in its queue. The last argument is the local WAV as an okio
        // Path.
        return AudioItem(media, LegacyLocaleCode("eng"), DocumentTitle("Hymn $documentId"), null, null, PublicationId("hymns"), position, file.absolutePath.toPath())
    }
}
