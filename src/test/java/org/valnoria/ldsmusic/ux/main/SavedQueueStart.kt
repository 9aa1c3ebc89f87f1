package org.valnoria.ldsmusic.ux.main

import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import dagger.hilt.EntryPoints
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.media.SMPlayerManager
import org.valnoria.ldsmusic.media.SavedPlayerState
import org.valnoria.ldsmusic.TestDevice
import org.valnoria.ldsmusic.startup.StopInfoInitializer
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.media.RealTimeAudioTrack
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/**
 * The app started as a user starts it (content stand-in, real MediaService through SMPlayerManager), then a saved
 * queue of two songs brought back, paused at the second. Each subclass runs in a JVM of its own: Media3 keeps the
 * service's session in a process-wide list.
 */
@RunWith(ProgramTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class, RealTimeAudioTrack::class])
abstract class SavedQueueStart {
    protected val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()
    private var screens = mutableListOf<ActivityController<*>>()
    protected lateinit var activity: MainActivity

    @After
    fun close() {
        TestDevice.stop(screens)
        TestWorkManager.uninstall()
        server.close()
    }

    protected fun <T : Any> idleUntil(value: () -> T?): T = (1..1200).firstNotNullOfOrNull {
        shadowOf(Looper.getMainLooper()).idle()
        value() ?: run { Thread.sleep(50); null }
    } ?: error("timed out")

    /** The started MainActivity's view model, its player's controller holding the restored queue. */
    protected fun startWithSavedQueue(): MainViewModel {
        TestDevice.start(app, server)
        TestWorkManager.install(app)
        // start-up installs the catalog, then opens MainActivity
        screens += Robolectric.buildActivity(StartupActivity::class.java).setup()
        val next: Intent = idleUntil { shadowOf(app).nextStartedActivity }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().also { screens += it }
        activity = main.get()
        val player = main.get().viewModel.playerApi as SMPlayerManager
        // getController() waits for the connection, which the main looper makes: wait off it
        val connected = Executors.newSingleThreadExecutor().submit<Boolean> { player.getController() != null }
        idleUntil { connected.isDone.takeIf { it } }
        val settings = EntryPoints.get(app, StopInfoInitializer.InitializationInjector::class.java).settingsRepository
        val saved = SavedPlayerState(5_000L, null, 1, false, Player.REPEAT_MODE_OFF, listOf(DocumentId("eng-1"), DocumentId("eng-2")), LegacyLocaleCode("eng"))
        settings.setSavedPlayerStatePref(Json.encodeToString(saved))
        idleUntil { runBlocking { settings.getSavedPlayerStatePref() }.ifEmpty { null } }

        main.pause().stop().start().resume()
        val controller = player.getController()!!
        idleUntil { (controller.mediaItemCount == 2 && controller.playbackState == Player.STATE_READY).takeIf { it } }
        return main.get().viewModel
    }
}
