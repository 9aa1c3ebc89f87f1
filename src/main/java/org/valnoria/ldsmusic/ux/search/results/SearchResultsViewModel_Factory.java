/*
 * Builds a SearchResultsViewModel from nine dependencies, each pulled from its own provider. These
 * are analytics, the player API, the catalog repository, a SavedStateHandle, four filter-chip use
 * cases and a play-all use case. The constructor only stores the providers, so no dependency is
 * resolved until get() runs. Every call to get() resolves all nine again and returns a new view
 * model.
 */
package org.valnoria.ldsmusic.ux.search.results;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;
import org.valnoria.ldsmusic.domain.PlayAllUseCase;
import org.valnoria.ldsmusic.domain.filterchips.AudioTypesFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.CollectionsFilterChipsUseCase;
import org.valnoria.ldsmusic.domain.filterchips.FeaturesFilterChipsUserCase;
import org.valnoria.ldsmusic.domain.filterchips.TopicsFilterChipsUseCase;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;
import org.valnoria.mobile.media.PlayerApi;

public final class SearchResultsViewModel_Factory implements Provider {
    /**
     * Providers are stored in alphabetical order of their names, which is not the order the view
     * model constructor takes them in.
     */
    private Provider analyticsProvider;
    private Provider audioTypesFilterChipsUseCaseProvider;
    private Provider catalogRepositoryProvider;
    private Provider collectionsFilterChipsUseCaseProvider;
    private Provider featuresFilterChipsUseCaseProvider;
    private Provider playAllUseCaseProvider;
    private Provider playerApiProvider;
    private Provider savedStateHandleProvider;
    private Provider topicsFilterChipsUseCaseProvider;

    /**
     * Parameters follow the alphabetical field order, so a caller must pass the providers in this
     * order and not in the view model's argument order.
     */
    public SearchResultsViewModel_Factory(Provider analyticsProvider, Provider audioTypesFilterChipsUseCaseProvider, Provider catalogRepositoryProvider, Provider collectionsFilterChipsUseCaseProvider, Provider featuresFilterChipsUseCaseProvider, Provider playAllUseCaseProvider, Provider playerApiProvider, Provider savedStateHandleProvider, Provider topicsFilterChipsUseCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.audioTypesFilterChipsUseCaseProvider = audioTypesFilterChipsUseCaseProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.collectionsFilterChipsUseCaseProvider = collectionsFilterChipsUseCaseProvider;
        this.featuresFilterChipsUseCaseProvider = featuresFilterChipsUseCaseProvider;
        this.playAllUseCaseProvider = playAllUseCaseProvider;
        this.playerApiProvider = playerApiProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.topicsFilterChipsUseCaseProvider = topicsFilterChipsUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Locals are fetched in the SearchResultsViewModel constructor's order: analytics, api,
        // repository, handle, collections, audio types, features, topics, play-all. A new
        // dependency must be added to the fields, the constructor, and at its matching position
        // here.
        Analytics analytics = (Analytics) analyticsProvider.get();
        PlayerApi api = (PlayerApi) playerApiProvider.get();
        CatalogRepository repository = (CatalogRepository) catalogRepositoryProvider.get();
        SavedStateHandle handle = (SavedStateHandle) savedStateHandleProvider.get();
        CollectionsFilterChipsUseCase collectionsFilterChipsUseCase = (CollectionsFilterChipsUseCase) collectionsFilterChipsUseCaseProvider.get();
        AudioTypesFilterChipsUseCase audioTypesFilterChipsUseCase = (AudioTypesFilterChipsUseCase) audioTypesFilterChipsUseCaseProvider.get();
        // A provider that returns an object of the wrong type throws a ClassCastException at its
        // cast.
        FeaturesFilterChipsUserCase featuresFilterChipsUseCase = (FeaturesFilterChipsUserCase) featuresFilterChipsUseCaseProvider.get();
        TopicsFilterChipsUseCase topicsFilterChipsUseCase = (TopicsFilterChipsUseCase) topicsFilterChipsUseCaseProvider.get();
        PlayAllUseCase playAllUseCase = (PlayAllUseCase) playAllUseCaseProvider.get();
        return new SearchResultsViewModel(analytics, api, repository, handle, collectionsFilterChipsUseCase, audioTypesFilterChipsUseCase, featuresFilterChipsUseCase, topicsFilterChipsUseCase, playAllUseCase);
    }
}
