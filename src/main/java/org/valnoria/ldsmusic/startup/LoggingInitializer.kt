/*
 * Sets up crash reporting and the global Kermit Logger at startup. It takes the app instance id
 * from Hilt through an entry point and uses it as the Crashlytics user id. It then fixes the log
 * tag and minimum severity and adds a Crashlytics writer. CoilInitializer lists this class as a
 * dependency, so these settings are in place before it logs.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import co.touchlab.kermit.crashlytics.CrashlyticsLogWriter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.mobile.about.prefs.AboutPrefs

@Suppress("unused")
class LoggingInitializer : Initializer<Unit> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LoggingInitializerInjector {
        val aboutPrefs: AboutPrefs
    }

    override fun create(context: Context) {
        val startTime = System.currentTimeMillis()
        val applicationContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, LoggingInitializerInjector::class.java)

        // Tags Crashlytics reports with the app instance id from AboutPrefs.
        FirebaseCrashlytics.getInstance().setUserId(injector.aboutPrefs.appInstanceId)

        Logger.setTag("org.valnoria.ldsmusic")
        // Messages below Info, including Logger.d calls such as the one below, are dropped from
        // here on.
        Logger.setMinSeverity(Severity.Info)
        // Adds a writer alongside the existing ones, so messages also go to Crashlytics.
        Logger.addLogWriter(
            CrashlyticsLogWriter()
        )

        val elapsed = System.currentTimeMillis() - startTime
        Logger.d { "STARTUP Initializer: ${LoggingInitializer::class.simpleName} finished (${elapsed}ms)" }
    }

    // Gather the list of initializers that this one "depends" on
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
