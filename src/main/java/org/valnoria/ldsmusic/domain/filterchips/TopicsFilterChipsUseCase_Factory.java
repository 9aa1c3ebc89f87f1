/*
 * Builds a TopicsFilterChipsUseCase for Dagger. Each get call pulls an Application and a
 * CatalogRepository from the stored providers and passes them to the constructor, returning a
 * fresh instance.
 */
package org.valnoria.ldsmusic.domain.filterchips;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class TopicsFilterChipsUseCase_Factory implements Provider {
    private Provider applicationProvider;
    private Provider catalogRepositoryProvider;

    public TopicsFilterChipsUseCase_Factory(Provider applicationProvider, Provider catalogRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The casts are the only type check on the raw providers; a wrong type throws
        // ClassCastException.
        Application application = (Application) applicationProvider.get();
        CatalogRepository catalogRepository = (CatalogRepository) catalogRepositoryProvider.get();
        return new TopicsFilterChipsUseCase(application, catalogRepository);
    }
}
