/*
 * Builds a SettingsViewModel from nine Dagger providers, one for each constructor argument. The
 * constructor only stores the providers, and nothing is resolved until get() is called. Each call
 * to get() asks every provider for its value and constructs a new view model, so whether
 * dependencies are shared depends on what the supplied providers return.
 */
package org.valnoria.ldsmusic.ux.settings;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.auth.AccountUtil;
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.model.repository.language.LanguageRepository;
import org.valnoria.ldsmusic.sync.PlaylistSync;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class SettingsViewModel_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider accountUtilProvider;
    private Provider applicationProvider;
    private Provider assetsUtilProvider;
    private Provider devSettingsRepositoryProvider;
    private Provider languageRepositoryProvider;
    private Provider remoteConfigProvider;
    private Provider settingsRepositoryProvider;
    private Provider playlistSyncProvider;

    /**
     * Stores the providers as given and does not check them for null, so a null provider fails
     * only later, with a NullPointerException when get() reaches it. All parameters share the raw
     * Provider type, so a swapped argument still compiles but fails with a ClassCastException in
     * get().
     */
    public SettingsViewModel_Factory(Provider analyticsProvider, Provider accountUtilProvider, Provider applicationProvider, Provider assetsUtilProvider, Provider devSettingsRepositoryProvider, Provider languageRepositoryProvider, Provider remoteConfigProvider, Provider settingsRepositoryProvider, Provider playlistSyncProvider) {
        this.analyticsProvider = analyticsProvider;
        this.accountUtilProvider = accountUtilProvider;
        this.applicationProvider = applicationProvider;
        this.assetsUtilProvider = assetsUtilProvider;
        this.devSettingsRepositoryProvider = devSettingsRepositoryProvider;
        this.languageRepositoryProvider = languageRepositoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.playlistSyncProvider = playlistSyncProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates the arguments left to right, so the providers are called in constructor
        // order, starting with analytics. A provider that throws stops construction before any
        // view model exists.
        return new SettingsViewModel((Analytics) analyticsProvider.get(), (AccountUtil) accountUtilProvider.get(), (Application) applicationProvider.get(), (AssetsUtil) assetsUtilProvider.get(), (DevSettingsRepository) devSettingsRepositoryProvider.get(), (LanguageRepository) languageRepositoryProvider.get(), (RemoteConfig) remoteConfigProvider.get(), (SettingsRepository) settingsRepositoryProvider.get(), (PlaylistSync) playlistSyncProvider.get());
    }
}
