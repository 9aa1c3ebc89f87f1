/*
 * Turns on Adobe and Firebase reporting at construction, each only when its remote-config switch
 * is true, by adding strategies to the shared LDSAnalytics object. Event and screen calls are then
 * forwarded to those strategies. Before each call, updateDimensions refreshes the Firebase user
 * properties, but at most once an hour after the first call. Adobe instead reads its dimensions
 * through a callback. Viewed and listened events also store a feedback summary in the settings
 * repository, and logLastEvent delays viewed events so that a quick run of calls ends in one send.
 */
package org.valnoria.ldsmusic.analytics

import android.app.Application
import co.touchlab.kermit.Logger
import com.adobe.marketing.mobile.Event as AdobeEvent
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.SettingsRepository
import org.valnoria.mobile.about.prefs.AboutPrefs
import org.valnoria.mobile.analytics.LDSAnalytics
import org.valnoria.mobile.analytics.LDSAnalytics.LogLevel
import org.valnoria.mobile.analytics.adobe.AdobeStrategy
import org.valnoria.mobile.analytics.google.FirebaseStrategy
import org.valnoria.mobile.util.LdsDeviceUtil

class DefaultAnalytics(
    application: Application,
    private val appScope: CoroutineScope,
    private val deviceUtil: LdsDeviceUtil,
    private val aboutPrefs: AboutPrefs,
    remoteConfig: RemoteConfig,
    private val settingsRepository: SettingsRepository,
): Analytics {

    /**
     * Holds the pending delayed send from logLastEvent, which is cancelled and replaced on each
     * call.
     */
    private var job: Job? = null

    /**
     * Makes the first updateDimensions call always refresh, whatever lastDimensionUpdate holds.
     */
    private val dimensionsInitialized = AtomicBoolean(false)
    private var lastDimensionUpdate = LocalDateTime.MIN

    private var firebaseAnalytics: FirebaseAnalytics? = null

    init {
        if (remoteConfig.getBoolean("enableAdobeAnalytics")) {
            LDSAnalytics.strategies.add(
                AdobeStrategy(
                    application,
                    application.getString(R.string.adobe_analytics_key),
                    { createAdobeDimensionsMap() }
                ).apply {
                    setLogLevel(LDSAnalytics.logLevel)
                }
            )

            // Asks the Adobe analytics extension to send its queued hits now, as the debug line
            // below records.
            MobileCore.dispatchEvent(
                AdobeEvent.Builder(
                    "ForceKickHits",
                    "com.adobe.eventType.analytics",
                    "com.adobe.eventSource.requestContent",
                    null
                )
                    .setEventData(hashMapOf<String, Any>("forcekick" to true))
                    .build()
            )

            Logger.d { "sendQueuedHits - Kick all hits event was sent" }
        }

        if (remoteConfig.getBoolean("enableFirebaseAnalytics")) {
            val instance = FirebaseAnalytics.getInstance(application)
            firebaseAnalytics = instance
            // Sets the user properties right away, before any log call reaches updateDimensions.
            updateFirebaseUserProperties()

            LDSAnalytics.strategies.add(
                FirebaseStrategy(instance).apply {
                    setLogLevel(LDSAnalytics.logLevel)
                }
            )
        }

        // Applies UPLOAD to every strategy in the list, including any added elsewhere, after each
        // was given the earlier level above.
        LDSAnalytics.logLevel = LogLevel.UPLOAD
        LDSAnalytics.strategies.forEach {
            it.setLogLevel(LDSAnalytics.logLevel)
        }
    }

    private fun createAdobeDimensionsMap(): MutableMap<String, String> {
        return mutableMapOf<String, String>().also { map ->
            map["weekday"] = if (LocalDateTime.now().dayOfWeek == DayOfWeek.SUNDAY) "Sunday" else "Monday through Saturday"

            // A null installer package name is stored as "Unknown".
            map["install_source"] = deviceUtil.application.let { it.packageManager.getInstallerPackageName(it.packageName) } ?: "Unknown"

            map["app_instance_id"] = aboutPrefs.appInstanceId
        }
    }

    override fun logEvent(eventId: String) {
        updateDimensions()

        LDSAnalytics.logEvent(eventId)
    }

    override fun logEvent(eventId: String, attributes: MutableMap<Any?, Any?>) {
        // A missing key appears as "null" in the stored text; Slug hymn-1 with code eng gives
        // "hymn-1 (eng)".
        if (eventId == "Content Viewed") {
            val slug = attributes["Slug"]
            val languageCode = attributes["Content Language Code"]
            settingsRepository.setFeedbackLastViewed("$slug ($languageCode)")
        } else if (eventId == "Content Listened") {
            val assetId = attributes["Asset ID"]
            val contentType = attributes["Content Type"]
            val mediaUrl = attributes["Media Url"]
            settingsRepository.setFeedbackLastPlayed("$assetId ($contentType) $mediaUrl")
        }

        updateDimensions()

        @Suppress("UNCHECKED_CAST")
        LDSAnalytics.logEvent(eventId, attributes as Map<String, String>)
    }

    // Only the last call within one second gets logged
    override fun logLastEvent(map: LinkedHashMap<Any?, Any?>) {
        job?.cancel()
        job = appScope.launch {
            // A newer call cancels this coroutine during the delay, so this map is never logged.
            delay(1000)
            logEvent("Content Viewed", map)
        }
    }

    override fun logScreen(screenName: String) {
        updateDimensions()

        LDSAnalytics.strategies.forEach {
            // Each strategy gets an empty attribute map and the default scope level.
            it.logScreen(screenName, HashMap(), LDSAnalytics.DEFAULT_SCREEN_SCOPE_LEVEL)
        }
    }

    fun updateDimensions() {
        // The first call wins compareAndSet and goes on. After that, with a last update at 10:00,
        // a call at 10:30 returns here and a call at 11:01 refreshes.
        if (!dimensionsInitialized.compareAndSet(false, true) && !LocalDateTime.now().isAfter(lastDimensionUpdate.plusHours(1))) {
            return
        }
        lastDimensionUpdate = LocalDateTime.now()

        updateFirebaseUserProperties()
    }

    fun updateFirebaseUserProperties() {
        // Uses the same two weekday labels as the Adobe dimensions map.
        firebaseAnalytics?.setUserProperty("weekday", if (LocalDateTime.now().dayOfWeek == DayOfWeek.SUNDAY) "Sunday" else "Monday through Saturday")
        firebaseAnalytics?.setUserProperty("install_source", deviceUtil.application.let { it.packageManager.getInstallerPackageName(it.packageName) } ?: "Unknown")
        firebaseAnalytics?.setUserProperty("app_instance_id", aboutPrefs.appInstanceId)
    }
}
