/*
 * Runs the whole app from its start screen, taps through to a children's song that has a video,
 * and finds the WebView whose HTML calls host.showVideo. The WebView runs no script, so the test
 * reads the onclick's title and URL from the HTML and calls the JavaScript bridge itself. It does
 * this once with picture-in-picture supported and once without, each time checking which video
 * activity starts, that it plays the URL with a video track past one second, and that back
 * finishes it.
 */
package org.valnoria.ldsmusic.ux.video

import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.C
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.ProgramScreens
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.ux.songs.song.HostInterface
import org.valnoria.ldsmusic.windowsSemanticsNodes
import org.valnoria.stubs.download.TransferringDownloadManager

/** From the start command's program: the stand-in's song with a video shows its thumbnail, which plays the video full screen. */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class SongVideoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val program = ProgramScreens()

    @After
    fun close() = program.close()

    /**
     * Waits until some window has a clickable node whose text contains label, then runs that
     * node's click action.
     */
    private fun click(label: String) = program.idleUntil {
        windowsSemanticsNodes().firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { label in it.text }
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Gathers every WebView in the view tree, depth first.
     */
    private fun webViews(view: View): List<WebView> = listOfNotNull(view as? WebView) +
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun theThumbnailOnTheSongPagePlaysTheVideoWithAndWithoutPictureInPictureUntilBack() {
        val main = program.start()
        click("Music")
        click("Children's Songs")
        click("Small Stars")
        // The song page's WebView is the one whose last loaded HTML contains the showVideo call.
        val page = program.idleUntil { webViews(main.window.decorView).firstOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("host.showVideo") == true } }
        // Robolectric's WebView runs no script: a tap runs the thumbnail's onclick, host.showVideo(title, url), on the bridge's thread
        val onclick = Jsoup.parse(shadowOf(page).lastLoadDataWithBaseURL.data).selectFirst("div[onclick]")!!.attr("onclick")
        // Takes the single-quoted arguments in order; the destructuring needs at least two, the
        // title first and then the URL.
        val (title, url) = Regex("'([^']*)'").findAll(onclick).map { it.groupValues[1] }.toList()
        assertEquals("Small Stars", title)
        // The bridge object is registered under the name host.
        val host = shadowOf(page).getJavascriptInterface("host") as HostInterface

        // The feature flag picks the activity: VideoActivity when picture-in-picture is supported,
        // LegacyVideoActivity when it is not.
        for ((pictureInPicture, activity) in listOf(true to VideoActivity::class.java, false to LegacyVideoActivity::class.java)) {
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, pictureInPicture)
            // The call runs on its own thread, as a bridge call would, and is joined before the
            // looper is idled.
            Thread { host.showVideo(title, url) }.apply { start() }.join()
            val started = program.idleUntil { shadowOf(app).nextStartedActivity }
            assertEquals(activity.name, started.component?.className)
            val video = Robolectric.buildActivity(activity, started).setup()
            val controller = video.get().playerManager.getController()!!
            // Allows up to 200 steps for playback to pass 1000 ms.
            assertTrue(TestDevice.stepUntil(200) { controller.isPlaying && controller.currentPosition >= 1000 })
            assertEquals(url, controller.currentMediaItem?.mediaId)
            // The device's decoder takes the video track
            assertTrue(controller.currentTracks.isTypeSelected(C.TRACK_TYPE_VIDEO))
            // Back ends the video activity; the following line runs the rest of its lifecycle.
            video.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(video.get().isFinishing)
            video.pause().stop().destroy()
        }
    }
}
