package org.valnoria.ldsmusic.ux.video

import android.content.pm.PackageManager
import android.os.Looper
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.navigation.NavHostController
import androidx.navigation.activity
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.valnoria.ldsmusic.TestDevice
import java.time.OffsetDateTime
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.media.RealTimeAudioTrack
import org.valnoria.stubs.content.ContentServer

/** The video route as NavGraph declares it: VideoActivity plays the stream full screen until audio starts. */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [RealTimeAudioTrack::class])
class VideoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()

    @After
    fun close() {
        TestDevice.stop()
        TestWorkManager.uninstall()
        server.close()
    }

    @Test
    fun videoRoutePlaysTheStreamUntilAudioStarts() {
        TestDevice.start(app, server)
        TestWorkManager.install(app)
        val stream = "${server.baseUrl}/media/audio/vocal.ogg"
        // the song page's controller, with the video destination as ux/NavGraph.kt declares it
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "song") {
            composable("song") {}
            activity<VideoRoute> { activityClass = VideoActivity::class }
        }
        nav.navigate(VideoRoute(null, stream, "Morning+Song"))
        val video = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val player = video.get().playerManager
        // getController() waits for the connection, which the main looper makes: wait off it
        val connected = Executors.newSingleThreadExecutor().submit<Boolean> { player.getController() != null }
        idleUntil { connected.isDone }
        val controller = player.getController()!!
        // the short stream may end between two looks: note that it played
        var played = false
        controller.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) { played = played || isPlaying }
        })
        video.start().resume().visible()

        idleUntil { played }
        assertEquals(stream, controller.currentMediaItem?.mediaId)
        assertFalse(video.get().isFinishing)
        // leaving the app while it plays shrinks it to picture-in-picture
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        video.userLeaving()
        assertTrue(video.get().isInPictureInPictureMode)
        // keep screen on while playing: set on the view that holds the composed screen
        assertTrue((video.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0).keepScreenOn)

        val media = DocumentMedia(DocumentId("eng-1"), DocumentMediaType.AUDIO_VOCAL, false, AssetId("eng-1-vocal"), SourceUri(stream), OffsetDateTime.now(), 0, null, null, null)
        player.playItems(listOf(AudioItem(media, LegacyLocaleCode("eng"), DocumentTitle("Morning Song"), null, null, PublicationId("eng-hymns"), 0, null)))
        idleUntil { video.get().isFinishing }
        // a composed screen left alive would hold back Compose's main dispatcher in the next test
        video.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun idleUntil(condition: () -> Boolean) = assertTrue("condition not met", TestDevice.stepUntil(1000, condition))
}
