package org.valnoria.ldsmusic

import java.util.LinkedHashMap
import org.valnoria.ldsmusic.analytics.Analytics

/** The app's analytics for tests that check nothing of it: every event is dropped. */
object NoAnalytics : Analytics {
    override fun logEvent(name: String) {}
    override fun logEvent(name: String, params: MutableMap<Any?, Any?>?) {}
    override fun logLastEvent(params: LinkedHashMap<Any?, Any?>?) {}
    override fun logScreen(name: String) {}
}
