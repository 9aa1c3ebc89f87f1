package org.valnoria.ldsmusic

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.mobile.image.BuildKonfig
import org.valnoria.stubs.content.ContentServer

/**
 * The host's part of the program in tests and in the start command: the build's Firebase settings (google-services,
 * not part of the program), the app's content addresses at the stand-in, the device online, and services bound as
 * the system binds them (the real service, created and bound).
 */
object TestDevice {
    fun firebase(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
        }
    }

    /** Firebase, every content address at [server], the device online and (with [bindServices]) real service binding, until [stop]. */
    fun start(app: Application, server: ContentServer, bindServices: Boolean = true) {
        if (bindServices) System.setProperty("robolectric.bindRealServices", "true")
        firebase(app)
        ContentServerType.entries.forEach { it.baseUrl = server.baseUrl }
        MobileCdnService.baseUrl = server.baseUrl
        BuildKonfig.CDN_BASE_URL = server.imageCdnBaseUrl
        online(app)
    }

    /** The active network reports internet access. */
    fun online(app: Application) {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /**
     * Steps the main looper's clock 50 ms at a time (a player's clock moves with it) until [condition] holds or
     * [steps] steps have passed; whether it holds.
     */
    fun stepUntil(steps: Int, condition: () -> Boolean): Boolean {
        repeat(steps) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return condition()
    }

    /**
     * Runs the main looper, where view models, WorkManager and screens start their work, until [done] holds; fails with
     * [failure] after [seconds]. With a [clockStep] the main clock moves on by that much each round (debounces, frames).
     */
    fun idleUntil(failure: () -> String, seconds: Long = 10, clockStep: Duration? = null, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end, failure)
            if (clockStep != null) shadowOf(Looper.getMainLooper()).idleFor(clockStep) else shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Ends [screens] (a composed screen left alive would hold back Compose's main dispatcher in the next test) and the binding. */
    fun stop(screens: List<ActivityController<*>> = emptyList()) {
        if (screens.isNotEmpty()) {
            screens.forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        System.clearProperty("robolectric.bindRealServices")
    }
}
