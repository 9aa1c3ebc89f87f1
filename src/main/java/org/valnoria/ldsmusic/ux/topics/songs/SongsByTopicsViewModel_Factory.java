/*
 * Builds SongsByTopicsViewModel instances for dependency injection. On each call, get() pulls a
 * CatalogRepository and a SavedStateHandle from the two stored providers and hands them to
 * newInstance, which calls the constructor.
 */
package org.valnoria.ldsmusic.ux.topics.songs;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class SongsByTopicsViewModel_Factory implements Factory<SongsByTopicsViewModel> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SongsByTopicsViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SongsByTopicsViewModel get() {
    // The providers are queried here at call time rather than when the factory is built, so each
    // view model gets whatever the providers yield at that moment.
    return newInstance(catalogRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static SongsByTopicsViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SongsByTopicsViewModel_Factory(catalogRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without any providers.
   */
  public static SongsByTopicsViewModel newInstance(CatalogRepository catalogRepository,
      SavedStateHandle savedStateHandle) {
    return new SongsByTopicsViewModel(catalogRepository, savedStateHandle);
  }
}
