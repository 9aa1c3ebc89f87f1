// Stand-in for the Adobe Mobile SDK (com.adobe.marketing.mobile), an analytics service that no
// registry here serves. Written from the app's calls; only the members the app uses. It sends nothing.
package com.adobe.marketing.mobile

import android.app.Application
import android.util.Log

/**
 * Entry point of the SDK. The stand-in keeps the application and the registered extensions and
 * accepts events; the analytics service is not rebuilt, so no event leaves the device.
 */
object MobileCore {
    private const val TAG = "MobileCore"

    @Volatile
    var application: Application? = null
        private set

    private val extensions = mutableListOf<Class<out Extension>>()

    /** The events accepted so far, in order (kept on the device, as nothing is sent). */
    val dispatchedEvents: MutableList<Event> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun setApplication(application: Application) {
        this.application = application
    }

    /** Registers the extensions, then calls [completionCallback]. */
    @JvmStatic
    fun registerExtensions(extensions: List<Class<out Extension>>, completionCallback: ((Any?) -> Unit)?) {
        synchronized(this.extensions) {
            for (extension in extensions) {
                if (extension !in this.extensions) this.extensions.add(extension)
            }
        }
        completionCallback?.invoke(null)
    }

    @JvmStatic
    fun dispatchEvent(event: Event) {
        dispatchedEvents.add(event)
        Log.d(TAG, "event [${event.name}] type [${event.type}] source [${event.source}] not sent: analytics stand-in")
    }
}
