/*
 * Builds a LanguagesUpdateWorker for WorkManager, pairing appContext and workerParams from each
 * call with languageRepository fetched from provider.singletonCImpl.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker
import org.valnoria.ldsmusic.work.LanguagesUpdateWorker_AssistedFactory

class LanguagesUpdateWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : LanguagesUpdateWorker_AssistedFactory {

    /**
     * languageRepository is fetched through get() on each create call rather than kept in this
     * factory.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        LanguagesUpdateWorker(
            languageRepository = provider.singletonCImpl.languageRepositoryProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
        )

}
