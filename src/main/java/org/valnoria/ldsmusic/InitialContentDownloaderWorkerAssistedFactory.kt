/*
 * Builds an InitialContentDownloaderWorker for WorkManager. It combines appContext and
 * workerParams from each call with five dependencies fetched from provider.singletonCImpl:
 * assetsUtil, catalogRepository, settingsRepository, remoteConfig and appDatabaseWrapper.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker
import org.valnoria.ldsmusic.work.InitialContentDownloaderWorker_AssistedFactory

class InitialContentDownloaderWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : InitialContentDownloaderWorker_AssistedFactory {

    /**
     * The arguments are named, so their order here can differ from the constructor's without
     * effect. Each get() runs on every create call, and the factory holds only provider.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        InitialContentDownloaderWorker(
            appContext = appContext,
            assetsUtil = provider.singletonCImpl.assetsUtilProvider.get(),
            workerParams = workerParams,
            catalogRepository = provider.singletonCImpl.catalogRepositoryProvider.get(),
            settingsRepository = provider.singletonCImpl.settingsRepositoryProvider.get(),
            remoteConfig = provider.singletonCImpl.remoteConfigProvider.get(),
            appDatabaseWrapper = provider.singletonCImpl.appDatabaseWrapperProvider.get(),
        )

}
