/*
 * Creates SelectItemMediaTypeUseCase from a catalog repository alone; the play-song, play-next and
 * play-last factories each take a provider of it.
 */
package org.valnoria.ldsmusic.domain;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class SelectItemMediaTypeUseCase_Factory implements Provider<SelectItemMediaTypeUseCase> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public SelectItemMediaTypeUseCase_Factory(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public SelectItemMediaTypeUseCase get() {
    // Each call builds a new use case.
    return new SelectItemMediaTypeUseCase(catalogRepositoryProvider.get());
  }
}
