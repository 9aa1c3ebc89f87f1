/*
 * Builds InitialContentDownloaderWorker instances from five dependencies taken from Dagger
 * providers and the context and parameters that WorkManager passes in. The five are an assets
 * utility, catalog and settings repositories, remote config and a database wrapper.
 */
package org.valnoria.ldsmusic.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.db.app.AppDatabaseWrapper;
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class InitialContentDownloaderWorker_Factory {
    private final Provider<AppDatabaseWrapper> appDatabaseWrapperProvider;
    private final Provider<AssetsUtil> assetsUtilProvider;
    private final Provider<CatalogRepository> catalogRepositoryProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Stores the providers without calling them. Nothing is resolved until get(), so each worker
     * receives whatever instance its binding yields at that moment.
     */
    public InitialContentDownloaderWorker_Factory(Provider<AssetsUtil> assetsUtilProvider, Provider<CatalogRepository> catalogRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<AppDatabaseWrapper> appDatabaseWrapperProvider) {
        this.assetsUtilProvider = assetsUtilProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appDatabaseWrapperProvider = appDatabaseWrapperProvider;
    }

    public final InitialContentDownloaderWorker get(Context context, WorkerParameters parameters) {
        // All five providers are resolved in sequence before construction, so if any get() throws,
        // no worker is built.
        AssetsUtil assetsUtil = assetsUtilProvider.get();
        CatalogRepository catalogRepository = catalogRepositoryProvider.get();
        SettingsRepository settingsRepository = settingsRepositoryProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        AppDatabaseWrapper appDatabaseWrapper = appDatabaseWrapperProvider.get();
        // The constructor mixes run-time and injected values: context, assets util, parameters,
        // then the catalog repository, settings repository, remote config and database wrapper.
        // Keep this order in step with that constructor.
        return new InitialContentDownloaderWorker(context, assetsUtil, parameters, catalogRepository, settingsRepository, remoteConfig, appDatabaseWrapper);
    }
}
