/*
 * Runs AppUpgrade.upgradeApp as an AndroidX Startup initializer. create gets the singleton
 * AppUpgrade through a Hilt entry point, runs it synchronously, then logs the elapsed
 * milliseconds. Because LoggingInitializer is declared as a dependency, Startup runs it first.
 */
package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.startup.Initializer
import co.touchlab.kermit.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.ldsmusic.util.AppUpgrade

/**
 * Runs the upgrade migrations before any screen opens.
 */
@Suppress("unused")
class AppUpgradeInitializer : Initializer<Unit> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppUpgradeInitializerInjector {
        val appUpgrade: AppUpgrade
    }

    override fun create(context: Context) {
        val startTime = System.currentTimeMillis()
        // Entry points are read from the application's singleton component, so a missing
        // application context fails right away with an error.
        val applicationContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, AppUpgradeInitializerInjector::class.java)

        injector.appUpgrade.upgradeApp()

        val elapsed = System.currentTimeMillis() - startTime
        Logger.i { "STARTUP Initializer: ${AppUpgradeInitializer::class.simpleName} finished (${elapsed}ms)" }
    }

    // Gather the list of initializers that this one "depends" on
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LoggingInitializer::class.java)
}
