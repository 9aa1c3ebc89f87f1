/*
 * Builds a GetSearchUiStateUseCase by pulling an Analytics and a SettingsRepository from the two
 * providers given at construction.
 */
package org.valnoria.ldsmusic.ux.search;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class GetSearchUiStateUseCase_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider settingsRepositoryProvider;

    public GetSearchUiStateUseCase_Factory(Provider analyticsProvider, Provider settingsRepositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Each call asks both providers again and constructs a new use case, and a provider of the
        // wrong type fails here with a ClassCastException.
        Analytics analytics = (Analytics) analyticsProvider.get();
        SettingsRepository repository = (SettingsRepository) settingsRepositoryProvider.get();
        return new GetSearchUiStateUseCase(analytics, repository);
    }
}
