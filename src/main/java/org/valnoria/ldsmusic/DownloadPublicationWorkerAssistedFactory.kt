/*
 * Builds a DownloadPublicationWorker for WorkManager. appContext and workerParams pass through
 * from each call, and appDataRepository, songRepository and assetsUtil are fetched from the
 * providers on provider.singletonCImpl when create runs.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.download.DownloadPublicationWorker
import org.valnoria.ldsmusic.download.DownloadPublicationWorker_AssistedFactory

class DownloadPublicationWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : DownloadPublicationWorker_AssistedFactory {

    /**
     * The three dependencies are read through get() on every call and are not stored in this
     * factory.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        DownloadPublicationWorker(
            appDataRepository = provider.singletonCImpl.appDataRepositoryProvider.get(),
            songRepository = provider.singletonCImpl.songRepositoryProvider.get(),
            assetsUtil = provider.singletonCImpl.assetsUtilProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
       )

}
