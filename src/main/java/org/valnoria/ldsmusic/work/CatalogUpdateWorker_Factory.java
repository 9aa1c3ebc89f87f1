package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class CatalogUpdateWorker_Factory {
    private Provider<AssetsUtil> assetsUtilProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;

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
