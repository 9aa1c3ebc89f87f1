// Stand-in for the Adobe Mobile SDK (com.adobe.marketing.mobile), an analytics service that no
// registry here serves. Written from the app's calls; only the members the app uses. It sends nothing.
package com.adobe.marketing.mobile

import java.util.UUID

/**
 * An event handed to [MobileCore.dispatchEvent], made with [Builder].
 */
class Event private constructor(
    val name: String,
    val type: String,
    val source: String,
    val mask: Array<String>?,
) {
    val uniqueIdentifier: String = UUID.randomUUID().toString()

    var data: Map<String, Any?> = emptyMap()
        private set

    var timestamp: Long = 0L
        private set

    /**
     * Builds one event; [mask] is kept on the event as given (the app passes null).
     */
    class Builder @JvmOverloads constructor(name: String, type: String, source: String, mask: Array<String>? = null) {
        private val event = Event(name, type, source, mask)
        private var buildCalled = false

        /** The data is copied, so later changes to the caller's map do not show. */
        fun setEventData(data: Map<String, Any?>?): Builder {
            throwIfAlreadyBuilt()
            event.data = data?.toMap() ?: emptyMap()
            return this
        }

        fun build(): Event {
            throwIfAlreadyBuilt()
            buildCalled = true
            event.timestamp = System.currentTimeMillis()
            return event
        }

        private fun throwIfAlreadyBuilt() {
            if (buildCalled) {
                throw UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called")
            }
        }
    }
}
