/*
 * Creates a TopicsViewModel on each get() call from three providers: analytics, settings, and the
 * topic screen's UI state use case.
 */
package org.valnoria.ldsmusic.ux.topics;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.model.repository.SettingsRepository;

public final class TopicsViewModel_Factory implements Provider {
    private Provider<Analytics> analyticsProvider;
    private Provider<GetTopicScreenUiStateUseCase> getTopicScreenUiStateUseCaseProvider;
    private Provider<SettingsRepository> settingsRepositoryProvider;

    /**
     * Arguments arrive in the same order that get() passes them to the TopicsViewModel
     * constructor: analytics, settings, then the use case. Keep both orders in step when a
     * dependency is added.
     */
    public TopicsViewModel_Factory(Provider<Analytics> provider, Provider<SettingsRepository> provider2, Provider<GetTopicScreenUiStateUseCase> provider3) {
        this.analyticsProvider = provider;
        this.settingsRepositoryProvider = provider2;
        this.getTopicScreenUiStateUseCaseProvider = provider3;
    }

    /**
     * A new view model comes back on every call, and each dependency is taken from its provider at
     * that moment, not when the factory was built.
     */
    @Override
    public final Object get() {
        return new TopicsViewModel(this.analyticsProvider.get(), this.settingsRepositoryProvider.get(), this.getTopicScreenUiStateUseCaseProvider.get());
    }
}
