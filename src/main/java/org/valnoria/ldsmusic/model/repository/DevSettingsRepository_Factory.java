/*
 * Dagger provider that makes a new DevSettingsRepository on every get() call from the application,
 * an app-wide coroutine scope and the developer preference data source.
 */
package org.valnoria.ldsmusic.model.repository;

import android.app.Application;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.valnoria.ldsmusic.model.datastore.DevPreferenceDataSource;

public final class DevSettingsRepository_Factory implements Provider {
    private Provider<CoroutineScope> appScopeProvider;
    private Provider<Application> applicationProvider;
    private Provider<DevPreferenceDataSource> devPreferenceDataSourceProvider;

    @Override
    public final Object get() {
        // The application is passed before the scope, the reverse of the field order, so the
        // argument order follows the repository constructor rather than the fields.
        return new DevSettingsRepository((Application) this.applicationProvider.get(), (CoroutineScope) this.appScopeProvider.get(), (DevPreferenceDataSource) this.devPreferenceDataSourceProvider.get());
    }
}
