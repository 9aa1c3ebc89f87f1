/*
 * Forces the full-screen setting off each time the app starts, using the SettingsRepository
 * obtained from a Hilt entry point. It declares no dependencies, so startup may run it before or
 * after the other initializers.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.ldsmusic.model.repository.SettingsRepository

@Suppress("unused")
class FullScreenInitializer : Initializer<Unit> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreenInitializerInjector {
        val settingRepository: SettingsRepository
    }

    override fun create(context: Context) {
        // A null application context fails with IllegalStateException before any setting is
        // written.
        val applicationContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, ScreenInitializerInjector::class.java)

        // Turn off full screen on startup
        injector.settingRepository.setFullScreenEnabledAsync(false)
    }

    // Gather the list of initializers that this one "depends" on
    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Empty, so no other initializer has to run before this one.
        return listOf()
    }
}
