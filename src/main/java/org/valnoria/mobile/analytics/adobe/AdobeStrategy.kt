/*
 * Forwards analytics events and screen views to the Adobe Mobile SDK by building Adobe events and
 * passing them to MobileCore. The constructor configures the SDK with the app ID, registers its
 * extensions and hooks activity resume and pause so lifecycle start and pause events are sent.
 * logEvent and logScreen each filter by a scope level fixed at construction. They then merge the
 * caller's metadata with the two shared maps and dispatch a track event. setLogLevel changes only
 * what is echoed to the debug log, never what is sent.
 */
package org.valnoria.mobile.analytics.adobe

import android.app.Activity
import android.app.Application
import android.os.Bundle

import co.touchlab.kermit.Logger

import com.adobe.marketing.mobile.Event as AdobeEvent
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.internal.AssuranceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.valnoria.mobile.analytics.LDSAnalytics
import org.valnoria.mobile.analytics.LDSAnalytics.LogLevel
import org.valnoria.mobile.analytics.LDSAnalytics.ScopeLevel
import org.valnoria.mobile.analytics.LDSAnalytics.Strategy

public class AdobeStrategy(
    application: Application,
    adobeAppId: String,
    getLifecycleDimensionsMap: suspend () -> Map<String, String>
) : Strategy, CoroutineScope {

    /**
     * Unconfined runs each launched block on the calling thread until its first suspension.
     * SupervisorJob keeps one failed lifecycle coroutine from cancelling the scope, so later
     * resumes can still launch.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Unconfined + SupervisorJob()

    /**
     * Starts at NONE, so nothing is echoed to the log until setLogLevel is called.
     */
    private var logLevel: LogLevel = LogLevel.NONE

    /**
     * Both scope thresholds are read once from the LDSAnalytics defaults and never change
     * afterwards.
     */
    private val eventScopeLevel: ScopeLevel = LDSAnalytics.DEFAULT_EVENT_SCOPE_LEVEL
    private val screenScopeLevel: ScopeLevel = LDSAnalytics.DEFAULT_SCREEN_SCOPE_LEVEL

    private val dimensionsMap: Map<String, String> = emptyMap()
    /**
     * Merged last into every track event's context data, so its Boolean values win over metadata
     * keys with the same name.
     */
    private val churchAccountIdMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * The application is handed to MobileCore before any event is dispatched. Any exception from
     * configuration, registration or callback setup is only logged, and the constructor still
     * returns a usable object.
     */
    init {
        MobileCore.setApplication(application)
        try {
            MobileCore.dispatchEvent(
                AdobeEvent.Builder("Configure with App ID", "com.adobe.eventType.configuration", "com.adobe.eventSource.requestContent")
                    .setEventData(mapOf("config.appId" to adobeAppId))
                    .build()
            )

            // The completion callback is empty, so nothing waits for registration to finish before
            // events are dispatched.
            MobileCore.registerExtensions(
                listOf(
                    AnalyticsExtension::class.java,
                    IdentityExtension::class.java,
                    LifecycleExtension::class.java,
                    SignalExtension::class.java,
                    UserProfileExtension::class.java,
                    AssuranceExtension::class.java
                )
            ) {
            }

            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                // The dimensions provider is suspending, so the start event is sent from a
                // coroutine and may arrive after later synchronous calls such as logEvent.
                override fun onActivityResumed(activity: Activity) {
                    MobileCore.setApplication(application)
                    launch {
                        val lifecycleDimensionsMap = getLifecycleDimensionsMap()

                        MobileCore.dispatchEvent(
                            AdobeEvent.Builder("Lifecycle Resume", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent")
                                .setEventData(mapOf("action" to "start", "additionalcontextdata" to lifecycleDimensionsMap))
                                .build()
                        )
                    }
                }

                // The pause event is dispatched right away on the callback thread and carries no
                // extra context data.
                override fun onActivityPaused(activity: Activity) {
                    MobileCore.dispatchEvent(
                        AdobeEvent.Builder("Lifecycle Pause", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent")
                            .setEventData(mapOf("action" to "pause"))
                            .build()
                    )
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

            })
        } catch (e: Exception) {
            Logger.e("Failed to register AdobeStrategy", e)
        }
    }

    /**
     * Prints a string to the console if it should be logged based on the current logLevel.
     *
     * @param level the minimum logLevel needed in order to log this message.
     * @param message the message to be logged.
     */
    private fun consoleLogMessage(level: LogLevel, message: String) {
        // LogLevel values are compared with compareTo, so a message prints only when its level is
        // at or below the current one. With logLevel NONE, only a message whose level is also NONE
        // or lower would print.
        if (level <= logLevel) {
            Logger.d(message)
        }
    }

    /**
     * Sends the Adobe Analytics "track" update for an action.
     *
     * @param eventId the name of the event being logged.
     * @param metadata the metadata associated with the event being logged.
     * @param level the scope level of this event; events above the strategy's event scope level are not sent.
     */
    override fun logEvent(
        eventId: String,
        metadata: Map<String, String>,
        level: ScopeLevel
    ) {
        // An event whose level compares greater than eventScopeLevel returns early and is neither
        // logged nor sent.
        if (level > eventScopeLevel) {
            return
        }

        consoleLogMessage(LogLevel.EVENT, "logEvent($eventId)")

        // Metadata lines are considered only when logLevel's ordinal is at least 4. Each line must
        // still pass the VERBOSE check in consoleLogMessage.
        if (logLevel.ordinal >= 4) {
            metadata.keys.forEach { key ->
                consoleLogMessage(LogLevel.VERBOSE, "  $key:${metadata[key]}")
            }
        }

        // Map plus lets later maps overwrite earlier keys. For example, metadata {"a" to "1"} with
        // churchAccountIdMap {"a" to true} sends "a" as true, and the merged map is typed
        // Map<String, Any>.
        val adobeDataMap = metadata + dimensionsMap + churchAccountIdMap
        MobileCore.dispatchEvent(
            AdobeEvent.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                .setEventData(mapOf("action" to eventId, "contextdata" to adobeDataMap))
                .build()
        )
    }

    /**
     * Sends the Adobe Analytics "track" update for a new state.
     */
    override fun logScreen(
        name: String,
        metadata: Map<String, String>,
        scopeLevel: ScopeLevel
    ) {
        if (scopeLevel > screenScopeLevel) {
            return
        }

        consoleLogMessage(LogLevel.EVENT, "logScreen($name)")

        val adobeDataMap = metadata + dimensionsMap + churchAccountIdMap
        // Screen views use the same track event type as logEvent but key the name as "state"
        // instead of "action".
        MobileCore.dispatchEvent(
            AdobeEvent.Builder("Analytics Track", "com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent")
                .setEventData(mapOf("state" to name, "contextdata" to adobeDataMap))
                .build()
        )
    }

    /**
     * Sets the logging level for the AdobeStrategy.  This strategy is responsible
     * both for handling events and printing the logs to the debug console.
     *
     * @param logLevel the level of logging to be logged.
     */
    override fun setLogLevel(logLevel: LogLevel) {
        // This affects console output only; scope filtering and dispatching ignore it.
        this.logLevel = logLevel
    }
}
