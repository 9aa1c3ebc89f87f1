package org.valnoria.ldsmusic

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.ux.main.MainActivity
import org.valnoria.ldsmusic.ux.startup.StartupActivity
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.download.TransferringDownloadManager

/** The program's start: App and its component, the launcher, start-up against the content stand-in, then MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TransferringDownloadManager::class])
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentServer().start()

    @After
    fun close() {
        TestWorkManager.uninstall()
        server.close()
    }

    @Test
    fun startupOpensMainActivity() {
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        TestWorkManager.install(app)
        ContentServerType.entries.forEach { it.baseUrl = server.baseUrl }
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)

        Robolectric.buildActivity(StartupActivity::class.java).setup()
        val next = (1..1200).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity ?: run { Thread.sleep(50); null }
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }
}
