package org.valnoria.ldsmusic

import android.app.Application
import android.content.Context
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import java.io.Closeable
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.ux.okta.SignInViewModel
import org.valnoria.ldsmusic.model.prefs.AnnotationServerType
import org.valnoria.ldsmusic.model.prefs.ContentServerType
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.ldsmusic.ux.settings.feedback.SendFeedbackViewModel
import org.valnoria.mobile.image.BuildKonfig
import org.valnoria.stubs.annotation.AnnotationServer
import org.valnoria.stubs.content.ContentServer
import org.valnoria.stubs.feedback.FeedbackServer
import org.valnoria.stubs.signin.SignInServer

/**
 * The host's part of the program in tests and in the start command: the build's Firebase settings (google-services,
 * not part of the program) and the values the Remote Config service serves, the app's outside addresses at the
 * stand-ins, the device's key store, online network, exact alarms (granted as the manifest asks) and H.264 video
 * decoder, and services bound as the system binds them (the real service, created and bound).
 */
object TestDevice {
    /** The sign-in stand-in's one account (README). */
    private val account = SignInServer.Account(username = "sample", password = "sample-password", churchAccountId = "1001", displayName = "Sam Sample")
    private val standIns = mutableListOf<Closeable>()
    private const val APP_ID = "1:1:android:1"

    /** The feedback stand-in that [start] started, where the reports the program sends land. */
    lateinit var feedback: FeedbackServer
        private set

    fun firebase(context: Context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId(APP_ID).setApiKey("local").setProjectId("local").build())
        }
    }

    /**
     * Firebase, every content address at [server], the feedback, sign-in and playlist stand-ins started with the
     * app's settings at them and the device's parts with real service binding (which Surefire's tests have from the start), until [stop].
     */
    fun start(app: Application, server: ContentServer) {
        System.setProperty("robolectric.bindRealServices", "true")
        // What the Remote Config service serves this app, as the device keeps it once fetched and activated (read when Firebase starts)
        ConfigStorageClient.getInstance(app, "frc_${APP_ID}_firebase_activate.json").write(
            ConfigContainer.newBuilder().replaceConfigsWith(
                mapOf("supportEmailAddress" to "support@example.org", "feedbackId1" to "feedback-user", "feedbackId2" to "feedback-secret"),
            ).build(),
        )
        firebase(app)
        ContentServerType.entries.forEach { it.baseUrl = server.baseUrl }
        MobileCdnService.baseUrl = server.baseUrl
        BuildKonfig.CDN_BASE_URL = server.imageCdnBaseUrl
        feedback = FeedbackServer("feedback-user", "feedback-secret").start()
        SendFeedbackViewModel.feedbackConfigUrl = feedback.configUrl
        val signIn = SignInServer().start().apply { addAccount(account) }
        OauthConfiguration.baseUrl = signIn.baseUri
        SignInViewModel.legalDatesUrl = signIn.legalDatesUrl
        val annotation = AnnotationServer().start()
        AnnotationServerType.entries.forEach { it.baseUrl = annotation.baseUrl }
        standIns += listOf(feedback, signIn, annotation)
        TestAndroidKeyStore.install()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        videoDecoder()
        online(app)
    }

    /**
     * The device's H.264 decoder, which Robolectric lacks (it lists no codec): Robolectric's codec under that name,
     * passing each frame through to the player's surface, so Media3 selects and renders the video track.
     */
    private fun videoDecoder() {
        val name = "device.video.avc"
        val levels = listOf(CodecProfileLevel.AVCProfileBaseline, CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh)
            .map { CodecProfileLevel().apply { profile = it; level = CodecProfileLevel.AVCLevel41 } }
        val capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) })
            .setProfileLevels(levels.toTypedArray())
            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities).build())
        ShadowMediaCodec.addDecoder(name, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output -> output.put(input) })
    }

    /** The active network reports validated internet access to the app and to its registered network callbacks. */
    fun online(app: Application) {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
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

    /** Ends [screens] (a composed screen left alive would hold back Compose's main dispatcher in the next test) and the stand-ins. */
    fun stop(screens: List<ActivityController<*>> = emptyList()) {
        if (screens.isNotEmpty()) {
            screens.forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        standIns.forEach { it.close() }
        standIns.clear()
    }
}
