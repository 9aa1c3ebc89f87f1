/*
 * Builds CatalogUpdateWorker instances by joining a settings repository and an assets utility from
 * Dagger providers with the context and parameters that WorkManager supplies when the worker is
 * run.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class CatalogUpdateWorker_Factory {
    private final Provider<AssetsUtil> assetsUtilProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Only stores the two providers, so no dependency is created until get() runs.
     */
    public CatalogUpdateWorker_Factory(Provider<SettingsRepository> settingsRepositoryProvider, Provider<AssetsUtil> assetsUtilProvider) {
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.assetsUtilProvider = assetsUtilProvider;
    }

    /**
     * The providers are resolved on every call. Arguments must match the CatalogUpdateWorker
     * constructor order: settings, assets util, context, parameters.
     */
    public final CatalogUpdateWorker get(Context context, WorkerParameters parameters) {
        SettingsRepository settingsRepository = settingsRepositoryProvider.get();
        AssetsUtil assetsUtil = assetsUtilProvider.get();
        return new CatalogUpdateWorker(settingsRepository, assetsUtil, context, parameters);
    }
}
