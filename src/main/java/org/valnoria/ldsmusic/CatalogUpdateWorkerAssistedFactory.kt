package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.work.CatalogUpdateWorker
import org.valnoria.ldsmusic.work.CatalogUpdateWorker_AssistedFactory

/**
 * Builds CatalogUpdateWorker for WorkManager. appContext and workerParams come from each call,
 * while settingsRepository and assetsUtil are fetched from the provider at creation time.
 */
class CatalogUpdateWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : CatalogUpdateWorker_AssistedFactory {

    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        CatalogUpdateWorker(
            settingsRepository = provider.singletonCImpl.settingsRepositoryProvider.get(),
            assetsUtil = provider.singletonCImpl.assetsUtilProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
        )

}
