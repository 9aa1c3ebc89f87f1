/*
 * Dagger provider that builds a new SettingsRepository on every get() call from an app-wide
 * coroutine scope plus the device-level and user-level preference data sources. The constructor
 * stores the three providers, and each get() asks all three again, so whether the scope and data
 * sources are shared depends on how those providers are scoped.
 */
package org.valnoria.ldsmusic.model.repository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.datastore.DevicePreferenceDataSource;
import org.valnoria.ldsmusic.model.datastore.UserPreferenceDataSource;

public final class SettingsRepository_Factory implements Provider {
    private Provider<CoroutineScope> appScopeProvider;
    private Provider<DevicePreferenceDataSource> devicePreferenceDataSourceProvider;
    private Provider<UserPreferenceDataSource> userPreferenceDataSourceProvider;

    public SettingsRepository_Factory(Provider<CoroutineScope> appScopeProvider, Provider<DevicePreferenceDataSource> devicePreferenceDataSourceProvider, Provider<UserPreferenceDataSource> userPreferenceDataSourceProvider) {
        this.appScopeProvider = appScopeProvider;
        this.devicePreferenceDataSourceProvider = devicePreferenceDataSourceProvider;
        this.userPreferenceDataSourceProvider = userPreferenceDataSourceProvider;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        // Arguments follow the field and constructor parameter order: scope, device source, then
        // user source.
        return new SettingsRepository(this.appScopeProvider.get(), this.devicePreferenceDataSourceProvider.get(), this.userPreferenceDataSourceProvider.get());
    }
}
