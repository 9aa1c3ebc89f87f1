/*
 * Forwards events and screen views to Firebase Analytics. A call whose scope ordinal is higher
 * than this instance's scope is dropped; otherwise it may be printed through Kermit first. Event
 * names and parameter keys are normalized by the companion helpers before they reach Firebase,
 * while parameter values pass through unchanged. setLogLevel affects console output only.
 */
package org.valnoria.mobile.analytics.google

import android.os.Bundle
import co.touchlab.kermit.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import org.valnoria.mobile.analytics.LDSAnalytics
import org.valnoria.mobile.analytics.LDSAnalytics.LogLevel
import org.valnoria.mobile.analytics.LDSAnalytics.ScopeLevel
import org.valnoria.mobile.analytics.LDSAnalytics.Strategy

public class FirebaseStrategy(
    public val firebaseAnalytics: FirebaseAnalytics
) : Strategy {

    private var logLevel: LogLevel = LogLevel.NONE
    public val eventScopeLevel: ScopeLevel = LDSAnalytics.DEFAULT_EVENT_SCOPE_LEVEL
    public val screenScopeLevel: ScopeLevel = LDSAnalytics.DEFAULT_SCREEN_SCOPE_LEVEL

    override fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    private fun consoleLogMessage(level: LogLevel, message: String) {
        // With logLevel EVENT (3), EVENT messages print but VERBOSE (4) ones do not.
        if (level.ordinal <= this.logLevel.ordinal) {
            Logger.d { message }
        }
    }

    private fun consoleLogParameterMap(parameterMap: Map<String, String>) {
        if (this.logLevel.ordinal >= LDSAnalytics.LogLevel.VERBOSE.ordinal) {
            for (key in parameterMap.keys) {
                consoleLogMessage(LDSAnalytics.LogLevel.VERBOSE, "  " + key + ":" + parameterMap.get(key))
            }
        }
    }

    override fun logEvent(eventId: String, parameterMap: Map<String, String>, level: ScopeLevel) {
        // The scope is DEV (0), so a BETA (1) or PROD (2) call returns here without being sent.
        if (level.ordinal > eventScopeLevel.ordinal) {
            return
        }

        consoleLogMessage(LDSAnalytics.LogLevel.EVENT, "logEvent($eventId)")
        consoleLogParameterMap(parameterMap)

        firebaseAnalytics.logEvent(formatValidName(eventId), createParameterMapBundle(parameterMap))
    }

    public override fun logScreen(screenName: String, parameterMap: Map<String, String>, level: ScopeLevel) {
        if (level.ordinal > screenScopeLevel.ordinal) {
            return
        }

        consoleLogMessage(LDSAnalytics.LogLevel.EVENT, "logScreen($screenName)")
        consoleLogParameterMap(parameterMap)

        val parameterMapBundle = createParameterMapBundle(parameterMap)
        // This is put after the parameters, so it replaces any parameter whose formatted key
        // matches the screen-name key.
        parameterMapBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parameterMapBundle)
    }

    public companion object {

        private val invalidCharactersRegex = "(\\s+|[^a-z0-9_])".toRegex()

        private fun createParameterMapBundle(parameterMap: Map<String, String>): Bundle {
            val parameterMapBundle = Bundle()

            for ((key, value) in parameterMap) {
                // Different keys that format to the same name collide, and the later one in
                // iteration order overwrites the earlier.
                parameterMapBundle.putString(formatValidName(key), value)
            }

            return parameterMapBundle
        }

        // Firebase names: lowercase, only [a-z0-9_], at most 40 characters
        private fun formatValidName(name: String): String {
            var name: String = name.trim()
            // For example, " Sign  In!" trims to "Sign  In!" and then becomes "sign_in_": the run
            // of spaces collapses to one underscore and "!" becomes another.
            name = name.lowercase(Locale.ROOT).replace(invalidCharactersRegex, "_")
            // Shorter names are kept whole, and longer ones are cut rather than rejected.
            return name.take(40)
        }
    }
}
