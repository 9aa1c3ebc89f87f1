// Stand-in for Kermit's kermit-crashlytics (co.touchlab.kermit.crashlytics), which no registry here
// serves. Written from the app's call; it hands on to Firebase Crashlytics' public API.
package co.touchlab.kermit.crashlytics

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Writes each log message to the Crashlytics log that goes with the next report, and records a
 * logged throwable as a non-fatal exception.
 */
class CrashlyticsLogWriter : LogWriter() {
    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("$severity: ($tag) $message")
        if (throwable != null) {
            crashlytics.recordException(throwable)
        }
    }
}
