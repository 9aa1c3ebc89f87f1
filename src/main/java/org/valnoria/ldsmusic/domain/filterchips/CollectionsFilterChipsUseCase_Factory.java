/*
 * Builds a CollectionsFilterChipsUseCase for Dagger. Each get call resolves an Application and a
 * CatalogRepository from the two stored providers and hands them to the constructor, creating a
 * new use case every time.
 */
package org.valnoria.ldsmusic.domain.filterchips;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class CollectionsFilterChipsUseCase_Factory implements Provider {
    private Provider applicationProvider;
    private Provider catalogRepositoryProvider;

    public CollectionsFilterChipsUseCase_Factory(Provider applicationProvider, Provider catalogRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The casts are the only type check on the raw providers; a mismatched provider fails here
        // with ClassCastException.
        Application application = (Application) applicationProvider.get();
        CatalogRepository catalogRepository = (CatalogRepository) catalogRepositoryProvider.get();
        return new CollectionsFilterChipsUseCase(application, catalogRepository);
    }
}
