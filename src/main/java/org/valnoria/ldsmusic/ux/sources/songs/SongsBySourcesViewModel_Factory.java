/*
 * Builds SongsBySourcesViewModel objects from two stored providers: the catalog repository and a
 * saved state handle. On each get() call, the factory asks both providers for values and passes
 * them to newInstance, which calls the constructor. create is a static shortcut for the
 * constructor, and newInstance serves callers that already hold both arguments.
 */
package org.valnoria.ldsmusic.ux.sources.songs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class SongsBySourcesViewModel_Factory implements Factory<SongsBySourcesViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SongsBySourcesViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SongsBySourcesViewModel get() {
    // Returns a new view model every time; nothing is kept between calls.
    return newInstance(catalogRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SongsBySourcesViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SongsBySourcesViewModel_Factory(catalogRepositoryProvider, savedStateHandleProvider);
  }

  public static SongsBySourcesViewModel newInstance(CatalogRepository catalogRepository,
      SavedStateHandle savedStateHandle) {
    return new SongsBySourcesViewModel(catalogRepository, savedStateHandle);
  }
}
