/*
 * Builds a SearchViewModel from three providers: Analytics, a SavedStateHandle and a
 * GetSearchUiStateUseCase. The constructor only stores the providers. Nothing is resolved until
 * get() runs.
 */
package org.valnoria.ldsmusic.ux.search;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.analytics.Analytics;

public final class SearchViewModel_Factory implements Provider {
    private Provider analyticsProvider;
    private Provider savedStateHandleProvider;
    private Provider searchUseCaseProvider;

    public SearchViewModel_Factory(Provider analyticsProvider, Provider savedStateHandleProvider,
            Provider searchUseCaseProvider) {
        this.analyticsProvider = analyticsProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.searchUseCaseProvider = searchUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Each get() asks every provider once and returns a fresh view model. The local order
        // matches the SearchViewModel constructor's argument order.
        Analytics analytics = (Analytics) analyticsProvider.get();
        SavedStateHandle handle = (SavedStateHandle) savedStateHandleProvider.get();
        GetSearchUiStateUseCase searchUseCase = (GetSearchUiStateUseCase) searchUseCaseProvider.get();
        return new SearchViewModel(analytics, handle, searchUseCase);
    }
}
