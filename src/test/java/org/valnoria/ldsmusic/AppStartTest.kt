package org.valnoria.ldsmusic

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.AppInitializer
import dagger.hilt.EntryPoints
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.valnoria.ldsmusic.startup.StopInfoInitializer
import org.valnoria.ldsmusic.ux.main.MainActivity
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * The program's start: App and its component, the stop-date initializer, the launcher and start-up against the
 * content stand-in, then MainActivity, the end-of-life screen or the start-up error.
 */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer()
    /**
     * Holds every controller a test builds, so that close can pause, stop and destroy them.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() {
        TestDevice.stop(screens)
        TestWorkManager.uninstall()
        server.close()
    }

    /** Starts the launcher as the device does once App Startup has fetched the stop date. */
    private fun startLauncher(intent: Intent? = null): Activity {
        TestDevice.start(app, server)
        TestWorkManager.install(app)
        AppInitializer.getInstance(app).initializeComponent(StopInfoInitializer::class.java)
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(StartupActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Up to 1200 rounds, sleeping 50 ms after each miss: roughly a minute of wall time. idle()
     * runs only the tasks already due and does not move the clock.
     */
    private fun <T : Any> idleUntil(value: () -> T?): T = (1..1200).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        value() ?: run { Thread.sleep(50); null }
    } ?: error("start-up did not end")

    @Test
    fun startupOpensMainActivity() {
        server.start()
        startLauncher()
        // nextStartedActivity hands back the next recorded intent and removes it, so each intent
        // is seen once.
        val next: Intent = idleUntil { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val settings = EntryPoints.get(app, StopInfoInitializer.InitializationInjector::class.java).settingsRepository
        // The first value of the flow shows that start-up recorded the initial content as
        // downloaded.
        assertTrue(runBlocking { settings.initialContentDownloadedFlow.first() })
    }

    @Test
    fun aPublicationsLinkOpensItsSongListBehindStartup() {
        server.start()
        // The link goes to StartupActivity. The intent it starts is what the test hands on to
        // MainActivity.
        startLauncher(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.hymns.example/media/music/publications/eng-hymns?lang=eng")))
        val next: Intent = idleUntil { shadowOf(app).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens += it }.get()
        // Each round moves the main clock 50 ms so debounced loads and frames go ahead; on
        // failure, the message lists the texts last seen.
        TestDevice.idleUntil({ "the song list, not ${screenTexts(main)}" }, seconds = 30, clockStep = Duration.ofMillis(50)) {
            screenTexts(main).joinToString("\n").let { "1. Morning Song" in it && "2. Evening Song" in it }
        }
    }

    @Test
    fun aPassedStopDateShowsTheEndOfLifeScreenInstead() {
        // A stop date of yesterday has already passed when start-up compares it.
        server.stopDate = LocalDate.now().minusDays(1)
        server.start()
        val launcher = startLauncher()
        val message = app.getString(R.string.end_of_life_message)
        idleUntil { screenTexts(launcher).takeIf { message in it } }
        // The end-of-life screen replaces MainActivity: no activity was started.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUnreachableContentServerShowsTheStartupErrorAndOkClosesTheApp() {
        server.start()
        // The server is started and closed at once, so start-up's requests find nothing answering.
        server.close()
        val launcher = startLauncher()
        val dialog = idleUntil { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.isNotBlank())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // takeIf turns false into null, which keeps idleUntil waiting until the launcher is
        // finishing.
        idleUntil { launcher.isFinishing.takeIf { it } }
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
