/*
 * Checks DefaultAnalytics with a RemoteConfig whose enableAdobeAnalytics default is true. An event
 * and a screen must become two dispatched MobileCore events, and the viewed song must be stored in
 * the settings.
 */
package org.valnoria.ldsmusic.analytics

import org.valnoria.ldsmusic.TestContent
import org.valnoria.ldsmusic.TestStorage
import com.adobe.marketing.mobile.MobileCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.valnoria.ldsmusic.ProgramTestRunner
import org.robolectric.RuntimeEnvironment
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.analytics.LDSAnalytics
import org.valnoria.mobile.util.LdsDeviceUtil

@RunWith(ProgramTestRunner::class)
class DefaultAnalyticsTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * This job is kept apart so the case can join the jobs the storage scope starts, such as the
     * settings write that a logged event causes.
     */
    private val writes = SupervisorJob()
    private val storage = TestStorage(application, CoroutineScope(writes + Dispatchers.IO))
    private val settingsRepository = storage.settingsRepository

    private fun remoteConfigWithAdobeAnalytics(): RemoteConfig {
        val remoteConfig = TestContent(storage, "http://localhost").remoteConfig
        // The app's own defaults are applied in the background first; then the remote value turns Adobe on
        val firebase = remoteConfig.firebaseRemoteConfig
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until the defaults hold the
        // baseEndpoint key. If the key never appears, the loop simply ends.
        for (i in 1..100) if ("baseEndpoint" in firebase.getKeysByPrefix("")) break else Thread.sleep(50)
        runBlocking { withTimeout(5_000) { firebase.setDefaultsAsync(mapOf<String, Any>("enableAdobeAnalytics" to true)).await() } }
        return remoteConfig
    }

    @Test
    fun eventsAndScreensReachTheAdobeStrategy() {
        // Strategies left by other cases are dropped before the analytics object is made, and
        // dropped again at the end.
        LDSAnalytics.strategies.clear()
        val analytics: Analytics = DefaultAnalytics(application, CoroutineScope(Dispatchers.IO), LdsDeviceUtil(application), AboutPrefs(application), remoteConfigWithAdobeAnalytics(), settingsRepository)
        // The list is cleared after construction, so only the two calls below add to it.
        MobileCore.dispatchedEvents.clear()

        analytics.logEvent("Content Viewed", mapOf("Slug" to "hymn-1", "Content Language Code" to "eng"))
        analytics.logScreen("Settings")

        // Destructuring takes the first two dispatched events in call order: the event, then the
        // screen.
        val (event, screen) = MobileCore.dispatchedEvents.map { it.data }
        assertEquals("Content Viewed", event["action"])
        assertEquals("hymn-1", (event["contextdata"] as Map<*, *>)["Slug"])
        assertEquals("Settings", screen["state"])
        // A viewed song is kept for the next feedback report
        runBlocking { writes.children.forEach { it.join() } }
        // The stored value joins the Slug and the language code: hymn-1 and eng give hymn-1 (eng).
        assertEquals("hymn-1 (eng)", runBlocking { settingsRepository.feedbackLastViewed() })
        LDSAnalytics.strategies.clear()
    }
}
