/*
 * Composes DownloadsScaffold in a Robolectric activity over the view model and downloads helper
 * from a DownloadsViewModelTest instance. Each test then waits until the screen's texts include
 * the expected songs, size line or empty message. close destroys the activity, lets the main
 * looper settle and then closes the helper's storage.
 */
package org.valnoria.ldsmusic.ux.downloads

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.screenTexts

/** The Downloads tab as composed: its downloaded songs and the space their files use (the view model of DownloadsViewModelTest). */
@RunWith(ProgramTestRunner::class)
class DownloadsScreenTest {
    /**
     * A new helper per test, so each test has its own database and files.
     */
    private val downloads = DownloadsViewModelTest()
    /**
     * Nullable so close works even when a test fails before an activity is built.
     */
    private var screen: ActivityController<ComponentActivity>? = null

    @After
    fun close() {
        // A composed screen left alive would hold back Compose's main dispatcher in the next test
        screen?.pause()?.stop()?.destroy()
        // Runs pending main-thread work for a second after destruction, before the databases
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        downloads.close()
    }

    @Test
    fun theTabShowsTheDownloadedSongsAndTheSpaceTheyUse() {
        downloads.download("eng-1", "Morning Song", 0)
        downloads.download("eng-2", "Evening Song", 1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        activity.setContent { DownloadsScaffold(downloads.model.getUiState()) }

        // two files of 2,000 bytes
        val used = activity.getString(R.string.downloads_size_total, activity.getString(R.string.downloads_size_kilobytes, 4.0f))
        val expected = listOf("Morning Song", "Evening Song", used)
        // The message lambda is only evaluated on timeout, and it lists what the screen did show.
        TestDevice.idleUntil({ "the tab shows ${screenTexts(activity)}" }) { screenTexts(activity).containsAll(expected) }
    }

    @Test
    fun withNoDownloadsTheTabSaysSo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screen = it }.get()
        activity.setContent { DownloadsScaffold(downloads.model.getUiState()) }

        val message = activity.getString(R.string.downloads_empty_state)
        TestDevice.idleUntil({ "the tab shows ${screenTexts(activity)}" }) { message in screenTexts(activity) }
    }
}
