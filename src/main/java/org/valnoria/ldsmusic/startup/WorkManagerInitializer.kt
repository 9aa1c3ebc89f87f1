package org.valnoria.ldsmusic.startup

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager
import co.touchlab.kermit.Logger
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.valnoria.ldsmusic.work.WorkScheduler

/**
 * Sets WorkManager up with the Hilt worker factory, so the app's workers get their dependencies.
 * It takes the place of WorkManager's own initializer.
 */
@Suppress("unused")
class WorkManagerInitializer : Initializer<WorkManager> {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkManagerInitializerInjector {
        val workerFactory: HiltWorkerFactory
        val workScheduler: WorkScheduler
    }

    override fun create(context: Context): WorkManager {
        val startTime = System.currentTimeMillis()
        val applicationContext = context.applicationContext ?: error("Missing Application Context")
        val injector = EntryPoints.get(applicationContext, WorkManagerInitializerInjector::class.java)

        WorkManager.initialize(
            applicationContext,
            Configuration.Builder()
                .setWorkerFactory(injector.workerFactory)
                .build()
        )

        val elapsed = System.currentTimeMillis() - startTime
        Logger.i { "STARTUP Initializer: ${WorkManagerInitializer::class.simpleName} finished (${elapsed}ms)" }
        return injector.workScheduler.workManager
    }

    // Gather the list of initializers that this one "depends" on
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(LoggingInitializer::class.java)
}
