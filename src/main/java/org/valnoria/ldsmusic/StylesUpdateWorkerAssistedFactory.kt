/*
 * Builds a StylesUpdateWorker for WorkManager, passing on appContext and workerParams from each
 * call plus stylesUpdateUtil fetched from provider.singletonCImpl.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.work.StylesUpdateWorker
import org.valnoria.ldsmusic.work.StylesUpdateWorker_AssistedFactory

class StylesUpdateWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : StylesUpdateWorker_AssistedFactory {

    /**
     * stylesUpdateUtil is fetched through get() each time create runs, so the factory holds no
     * dependency itself.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        StylesUpdateWorker(
            stylesUpdateUtil = provider.singletonCImpl.stylesUpdateUtilProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
        )

}
