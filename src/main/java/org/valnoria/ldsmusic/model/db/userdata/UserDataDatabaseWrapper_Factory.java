/*
 * Dagger provider that builds a new UserDataDatabaseWrapper on each get() call, using the
 * application, assets helper, catalog database repository, JSON serializer and settings repository
 * from their own providers. The factory holds only those providers and shares no other state, so
 * the only call order needed is constructing it before calling get().
 */
package org.valnoria.ldsmusic.model.db.userdata;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import org.valnoria.ldsmusic.model.db.catalog.CatalogDatabaseRepository;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;
import org.valnoria.ldsmusic.util.AssetsUtil;

public final class UserDataDatabaseWrapper_Factory implements Provider {
    private Provider<Application> applicationProvider;
    private Provider<AssetsUtil> assetsUtilProvider;
    private Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider;
    private Provider<Json> jsonProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;

    public UserDataDatabaseWrapper_Factory(Provider<Application> applicationProvider, Provider<AssetsUtil> assetsUtilProvider, Provider<CatalogDatabaseRepository> catalogDatabaseRepositoryProvider, Provider<Json> jsonProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.assetsUtilProvider = assetsUtilProvider;
        this.catalogDatabaseRepositoryProvider = catalogDatabaseRepositoryProvider;
        this.jsonProvider = jsonProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call asks every provider again, so whether dependencies are shared depends on how
        // those providers are scoped. The arguments pass assetsUtil before application, unlike
        // this factory's constructor parameter order, and must keep matching
        // UserDataDatabaseWrapper's constructor.
        return new UserDataDatabaseWrapper((AssetsUtil) this.assetsUtilProvider.get(), (Application) this.applicationProvider.get(), (CatalogDatabaseRepository) this.catalogDatabaseRepositoryProvider.get(), (Json) this.jsonProvider.get(), (SettingsRepository) this.settingsRepositoryProvider.get());
    }
}
