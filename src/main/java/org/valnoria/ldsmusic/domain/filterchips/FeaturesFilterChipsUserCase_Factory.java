/*
 * Builds a FeaturesFilterChipsUserCase for Dagger from three providers: an Application, a
 * CatalogRepository and a GetAudioItemUseCase. The constructor stores them, and each get call
 * resolves all three and constructs a new use case with them.
 */
package org.valnoria.ldsmusic.domain.filterchips;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.domain.GetAudioItemUseCase;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class FeaturesFilterChipsUserCase_Factory implements Provider {
    private Provider applicationProvider;
    private Provider catalogRepositoryProvider;
    private Provider getAudioItemUseCaseProvider;

    public FeaturesFilterChipsUserCase_Factory(Provider applicationProvider, Provider catalogRepositoryProvider, Provider getAudioItemUseCaseProvider) {
        this.applicationProvider = applicationProvider;
        this.catalogRepositoryProvider = catalogRepositoryProvider;
        this.getAudioItemUseCaseProvider = getAudioItemUseCaseProvider;
    }

    @Override
    public final Object get() {
        Application application = (Application) applicationProvider.get();
        CatalogRepository catalogRepository = (CatalogRepository) catalogRepositoryProvider.get();
        // The third dependency is itself a use case, so resolving it may build a
        // GetAudioItemUseCase with its own dependencies first. The argument order below must match
        // the constructor: application, repository, then this use case.
        GetAudioItemUseCase getAudioItemUseCase = (GetAudioItemUseCase) getAudioItemUseCaseProvider.get();
        return new FeaturesFilterChipsUserCase(application, catalogRepository, getAudioItemUseCase);
    }
}
