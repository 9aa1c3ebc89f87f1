/*
 * Creates GetAudioItemUseCase from an app data repository, the Android Application and a catalog
 * repository. Every play factory in this package except the paged-items one takes a provider of
 * this use case.
 */
package org.valnoria.ldsmusic.domain;

import android.app.Application;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.AppDataRepository;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class GetAudioItemUseCase_Factory implements Provider<GetAudioItemUseCase> {
  private final Provider<AppDataRepository> appDataRepositoryProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public GetAudioItemUseCase_Factory(Provider<AppDataRepository> appDataRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.appDataRepositoryProvider = appDataRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public GetAudioItemUseCase get() {
    // Application is passed second, between the two repositories.
    return new GetAudioItemUseCase(appDataRepositoryProvider.get(), applicationProvider.get(), catalogRepositoryProvider.get());
  }
}
