/*
 * Builds DownloadPublicationWorker instances from three injected dependencies plus the run-time
 * Context and WorkerParameters. The constructor stores providers for an AppDataRepository, a
 * SongRepository and an AssetsUtil. The get method resolves them on each call and appends the two
 * run-time arguments.
 */
package org.valnoria.ldsmusic.download;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.SongRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class DownloadPublicationWorker_Factory {
    private Provider appDataRepositoryProvider;
    private Provider songRepositoryProvider;
    private Provider assetsUtilProvider;

    public DownloadPublicationWorker_Factory(Provider appDataRepositoryProvider, Provider songRepositoryProvider, Provider assetsUtilProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.songRepositoryProvider = songRepositoryProvider;
        this.assetsUtilProvider = assetsUtilProvider;
    }

    /**
     * Argument order must match the worker constructor: the repositories, then AssetsUtil, then
     * context and parameters. A mismatched provider fails at its cast with ClassCastException.
     */
    public final DownloadPublicationWorker get(Context context, WorkerParameters parameters) {
        return new DownloadPublicationWorker(
          (AppDataRepository) appDataRepositoryProvider.get(),
          (SongRepository) songRepositoryProvider.get(),
          (AssetsUtil) assetsUtilProvider.get(),
          context,
          parameters
        );
    }
}
