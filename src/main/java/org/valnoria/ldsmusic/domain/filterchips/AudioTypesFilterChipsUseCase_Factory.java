/*
 * Builds an AudioTypesFilterChipsUseCase for Dagger. Each get call resolves an Application and a
 * CatalogRepository from the two stored providers and passes them to the use case constructor, so
 * every call constructs a new instance.
 */
package org.valnoria.ldsmusic.domain.filterchips;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class AudioTypesFilterChipsUseCase_Factory implements Provider {
    private Provider applicationProvider;
    private Provider catalogRepositoryProvider;

    public AudioTypesFilterChipsUseCase_Factory(Provider applicationProvider, Provider catalogRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Both providers are raw types, so these casts are the only type check; a provider
        // yielding the wrong type throws ClassCastException here.
        Application application = (Application) applicationProvider.get();
        CatalogRepository catalogRepository = (CatalogRepository) catalogRepositoryProvider.get();
        return new AudioTypesFilterChipsUseCase(application, catalogRepository);
    }
}
