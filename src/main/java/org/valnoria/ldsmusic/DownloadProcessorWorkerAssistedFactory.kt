/*
 * Lets WorkManager build a DownloadProcessorWorker. appContext and workerParams come from each
 * create call, while catalogUtil, appDataRepository and the download manager helper are fetched
 * from the providers on provider.singletonCImpl at that moment.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.download.DownloadProcessorWorker
import org.valnoria.ldsmusic.download.DownloadProcessorWorker_AssistedFactory

class DownloadProcessorWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : DownloadProcessorWorker_AssistedFactory {

    /**
     * Each create call fetches all three dependencies again through get() before constructing the
     * worker.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        DownloadProcessorWorker(
            catalogUtil = provider.singletonCImpl.catalogUtilProvider.get(),
            appDataRepository = provider.singletonCImpl.appDataRepositoryProvider.get(),
            downloadManagerHelper = provider.singletonCImpl.provideDownloadManagerHelperProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
        )

}
