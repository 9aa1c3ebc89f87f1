/*
 * Holds the shared list of registered strategies and sends each event to every one of them. Each
 * strategy decides for itself whether to drop or print the event.
 */
package org.valnoria.mobile.analytics

object LDSAnalytics {

    val strategies = arrayListOf<Strategy>()
    var logLevel = LogLevel.NONE
    val DEFAULT_EVENT_SCOPE_LEVEL = ScopeLevel.DEV
    val DEFAULT_SCREEN_SCOPE_LEVEL = DEFAULT_EVENT_SCOPE_LEVEL

    fun logEvent(eventId: String, parameterMap: Map<String, String> = HashMap()) {
        // This always passes DEV, ordinal 0, so FirebaseStrategy's scope check never drops these
        // events.
        val level = DEFAULT_EVENT_SCOPE_LEVEL
        for (strategy in strategies) {
            strategy.logEvent(eventId, parameterMap, level)
        }
    }

    enum class ScopeLevel {

        DEV,
        BETA,
        PROD;

    }

    enum class LogLevel {

        NONE,
        // Events are sent, nothing is printed
        UPLOAD,
        INFO,
        EVENT,
        VERBOSE,
        ALL;

    }

    interface Strategy {

        fun setLogLevel(logLevel: LogLevel)
        fun logEvent(eventId: String, parameterMap: Map<String, String>, level: ScopeLevel)
        fun logScreen(screenName: String, parameterMap: Map<String, String>, level: ScopeLevel)
    }
}
