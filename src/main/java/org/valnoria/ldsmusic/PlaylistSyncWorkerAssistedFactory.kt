/*
 * Builds a PlaylistSyncWorker for WorkManager, combining appContext and workerParams from each
 * call with playlistSync and the authentication manager fetched from provider.singletonCImpl.
 */
package org.valnoria.ldsmusic

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import org.valnoria.ldsmusic.DaggerApp_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider
import org.valnoria.ldsmusic.work.PlaylistSyncWorker
import org.valnoria.ldsmusic.work.PlaylistSyncWorker_AssistedFactory

class PlaylistSyncWorkerAssistedFactory(
    private val provider: SwitchingProvider<*>
) : PlaylistSyncWorker_AssistedFactory {

    /**
     * Both dependencies are fetched through get() on each create call, and the factory keeps only
     * provider.
     */
    override fun create(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        PlaylistSyncWorker(
            playlistSync = provider.singletonCImpl.playlistSyncProvider.get(),
            authenticationManager = provider.singletonCImpl.provideAuthenticationManagerProvider.get(),
            appContext = appContext,
            workerParams = workerParams,
        )
}
