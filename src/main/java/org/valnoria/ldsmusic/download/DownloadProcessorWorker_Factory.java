/*
 * Builds DownloadProcessorWorker instances by combining three injected dependencies with the two
 * values known only at run time. The constructor stores providers for a CatalogUtil, an
 * AppDataRepository and a DownloadManagerHelper. The get method takes the Context and
 * WorkerParameters as arguments and resolves each provider at call time.
 */
package org.valnoria.ldsmusic.download;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.util.CatalogUtil;
import org.valnoria.mobile.download.DownloadManagerHelper;

public final class DownloadProcessorWorker_Factory {
    private Provider catalogUtilProvider;
    private Provider appDataRepositoryProvider;
    private Provider downloadManagerHelperProvider;

    public DownloadProcessorWorker_Factory(Provider catalogUtilProvider, Provider appDataRepositoryProvider, Provider downloadManagerHelperProvider) {
        this.catalogUtilProvider = catalogUtilProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    }

    /**
     * Argument order below matches the worker constructor: the three provided dependencies come
     * first, then context and parameters. A provider returning the wrong type fails at its cast
     * with ClassCastException.
     */
    public final DownloadProcessorWorker get(Context context, WorkerParameters parameters) {
        return new DownloadProcessorWorker(
          (CatalogUtil) catalogUtilProvider.get(),
          (AppDataRepository) appDataRepositoryProvider.get(),
          (DownloadManagerHelper) downloadManagerHelperProvider.get(),
          context,
          parameters
        );
    }
}
