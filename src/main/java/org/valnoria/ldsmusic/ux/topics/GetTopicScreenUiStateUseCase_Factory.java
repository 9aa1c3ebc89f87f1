/*
 * Builds a GetTopicScreenUiStateUseCase on demand from the CatalogRepository that the stored
 * provider supplies.
 */
package org.valnoria.ldsmusic.ux.topics;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class GetTopicScreenUiStateUseCase_Factory implements Provider {
    private Provider<CatalogRepository> catalogRepositoryProvider;

    public GetTopicScreenUiStateUseCase_Factory(Provider<CatalogRepository> provider) {
        this.catalogRepositoryProvider = provider;
    }

    /**
     * Each call asks the provider again and returns a fresh use case, so whether the repository is
     * shared depends only on that provider.
     */
    @Override
    public final Object get() {
        return new GetTopicScreenUiStateUseCase(this.catalogRepositoryProvider.get());
    }
}
