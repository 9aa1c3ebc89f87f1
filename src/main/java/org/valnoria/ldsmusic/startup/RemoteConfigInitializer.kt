/*
 * Looks up the app's RemoteConfig singleton through a Hilt entry point during androidx.startup,
 * before field injection is available. Looking it up makes Hilt build it if it has not been built
 * yet. It then logs the last fetch status reported by the wrapped FirebaseRemoteConfig, followed
 * by the initializer's run time. Nothing here starts a fetch; the status only reflects earlier
 * activity.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig

/**
 * Warms up remote config and logs its current fetch status.
 */
internal class RemoteConfigInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val startingTime = System.currentTimeMillis()

        // Hilt's singleton component belongs to the Application, so EntryPoints.get needs the
        // application context rather than whatever context startup passed in.
        val applicationContext = context.applicationContext ?: throw IllegalStateException("Missing Application Context")
        val remoteConfig = EntryPoints.get(applicationContext, RemoteConfigInitializerInjector::class.java).run {
            remoteConfig
        }

        "Remote Config current status: ".let { prefix ->
            when (remoteConfig.firebaseRemoteConfig.info.lastFetchStatus) {
                // Maps each known status constant to a readable label; any other integer falls
                // through to "Unknown".
                FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> "${prefix}Failure"
                FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> "${prefix}No Fetch Yet"
                FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> "${prefix}Success"
                FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> "${prefix}Throttled"
                else -> "${prefix}Unknown"
            }
        }.let { Logger.i(it) }

        val currentTimeMillis = System.currentTimeMillis()
        Logger.i("STARTUP Initializer: ${this::class.simpleName} finished (${currentTimeMillis - startingTime}ms)")
    }

    /**
     * Listing LoggingInitializer makes androidx.startup run it first, so it has already run before
     * this class writes its log lines.
     */
    override fun dependencies() = listOf(LoggingInitializer::class.java)

    /**
     * Lets code that Hilt does not construct pull the singleton-scoped RemoteConfig binding.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RemoteConfigInitializerInjector {
        val remoteConfig: RemoteConfig
    }
}
