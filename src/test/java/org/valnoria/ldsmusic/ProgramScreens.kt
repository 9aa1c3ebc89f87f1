package org.valnoria.ldsmusic

import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.valnoria.ldsmusic.ux.main.MainActivity
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer

/**
 * The program's screens as the start command opens them (TestDevice.start, the launcher, then the MainActivity it
 * starts), for a test that drives them. close() ends the screens, the test's WorkManager and the stand-ins.
 */
class ProgramScreens {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()
    private val screens = mutableListOf<ActivityController<*>>()

    /** Moves the main looper's clock 50 ms at a time until [value] gives something, and returns it; fails after 600 rounds. */
    fun <T : Any> idleUntil(value: () -> T?): T = (1..600).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value() ?: run { Thread.sleep(20); null }
    } ?: error("timed out")

    /** Starts the launcher, which installs the catalog and starts MainActivity; that one, started. */
    fun start(): MainActivity {
        TestDevice.start(app, server)
        TestWorkManager.install(app)
        screens += Robolectric.buildActivity(StartupActivity::class.java).setup()
        val next: Intent = idleUntil { shadowOf(app).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens += it }.get()
    }

    fun close() {
        TestDevice.stop(screens)
        TestWorkManager.uninstall()
        server.close()
    }
}
