package org.valnoria.ldsmusic

import android.app.Application
import android.content.ComponentName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import dagger.hilt.EntryPoints
import org.robolectric.Shadows.shadowOf
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.startup.WorkManagerInitializer
import org.valnoria.ldsmusic.work.TestWorkManager
import org.valnoria.mobile.media.MediaService
import org.valnoria.stubs.content.ContentServer

/**
 * View models made by the program's own component (App's), as hiltViewModel() makes them for a screen, on a device
 * that is online and reaches the content stand-in. With [appWorkers], WorkManager builds the app's workers by its Hilt
 * worker factory, as WorkManagerInitializer sets it up. close() clears them and ends the stand-ins.
 */
class ProgramViewModels(private val app: Application, appWorkers: Boolean = false) {
    val server = ContentServer().start()
    private val store = ViewModelStore()

    init {
        TestDevice.start(app, server)
        TestWorkManager.install(app, if (appWorkers) EntryPoints.get(app, WorkManagerInitializer.WorkManagerInitializerInjector::class.java).workerFactory else null)
        // The media service is not run here: the player's binding to it is refused, so nothing plays
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService::class.java))
    }

    /** The component a screen's view models come from (ViewModelCBuilder builds the same), holding the route's arguments. */
    fun component(vararg args: Pair<String, Any?>): DaggerApp_HiltComponents_SingletonC.ViewModelCImpl {
        val singleton = (app as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as DaggerApp_HiltComponents_SingletonC.SingletonCImpl
        return DaggerApp_HiltComponents_SingletonC.ViewModelCImpl(singleton, DaggerApp_HiltComponents_SingletonC.ActivityRetainedCImpl(singleton), SavedStateHandle(mapOf(*args)))
    }

    /** Installs [lang]'s catalog from the stand-in, as start-up does before the library shows. */
    fun installCatalog(lang: String) {
        var installed = false
        component().installCatalogWhenNeededUseCase()(LegacyLocaleCode(lang), {}) { installed = it }
        TestDevice.idleUntil({ "the $lang catalog was not installed" }, seconds = 30) { installed }
    }

    /** The view model [type] of a screen whose route arguments are [args]. */
    fun <T : ViewModel> get(type: Class<T>, vararg args: Pair<String, Any?>): T {
        val provider = component(*args).getHiltViewModelMap()[type]!!
        return ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V = modelClass.cast(provider.get())!!
        })[args.joinToString(), type]
    }

    fun close() {
        store.clear()
        TestWorkManager.uninstall()
        TestDevice.stop()
        server.close()
    }
}
