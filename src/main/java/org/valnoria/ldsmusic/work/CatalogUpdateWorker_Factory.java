package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.CatalogUtil;

public final class CatalogUpdateWorker_Factory {
    private Provider<CatalogUtil> catalogUtilProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * The providers are resolved on every call. Arguments must match the CatalogUpdateWorker
     * constructor order: settings, catalog util, context, parameters.
     */
    public final CatalogUpdateWorker get(Context context, WorkerParameters parameters) {
        SettingsRepository settingsRepository = settingsRepositoryProvider.get();
        CatalogUtil catalogUtil = catalogUtilProvider.get();
        return new CatalogUpdateWorker(settingsRepository, catalogUtil, context, parameters);
    }
}
