/*
 * Runs at app startup through androidx.startup, fetching SettingsRepository from the Hilt
 * singleton graph. In a coroutine on the process lifecycle scope, it turns full-screen mode off so
 * each launch begins with it disabled.
 */
package org.valnoria.ldsmusic.startup

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.model.repository.SettingsRepository

class FullScreeInitializer : Initializer<Unit> {

    @SuppressLint("UnsafeOptInUsageError")
    override fun create(context: Context) {
        System.currentTimeMillis()

        val applicationContext = context.applicationContext
            ?: error("Missing Application Context")
        // The startup library creates initializers itself, outside Hilt injection, so the
        // repository is fetched through the entry point below.
        val component = EntryPointAccessors.fromApplication(applicationContext, ScreeInitializerInjector::class.java)
        val settingRepository = component.settingRepository

        val appScope = ProcessLifecycleOwner.get().lifecycleScope
        // The write runs asynchronously, so create returns before full screen is actually off.
        appScope.launch {
            // Turn off full screen at application launch

            settingRepository.setFullScreenEnabled(false)
        }


        System.currentTimeMillis()
    }

    /**
     * With no declared dependencies, nothing orders this initializer relative to other
     * initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ScreeInitializerInjector {
        val settingRepository: SettingsRepository
    }
}
