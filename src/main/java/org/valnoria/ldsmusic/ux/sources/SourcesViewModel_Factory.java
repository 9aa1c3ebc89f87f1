/*
 * Creates SourcesViewModel objects from three stored providers: prefs, the catalog repository and
 * a saved state handle. get() asks each provider for a value on every call and passes them, in
 * constructor order, to newInstance, which calls the constructor. create only wraps the
 * constructor.
 */
package org.valnoria.ldsmusic.ux.sources;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class SourcesViewModel_Factory implements Factory<SourcesViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SourcesViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.prefsProvider = prefsProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SourcesViewModel get() {
    // Yields a separate view model on each call, because this factory caches nothing.
    return newInstance(prefsProvider.get(), catalogRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SourcesViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SourcesViewModel_Factory(prefsProvider, catalogRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Usable without providers when a caller already holds all three arguments.
   */
  public static SourcesViewModel newInstance(Prefs prefs, CatalogRepository catalogRepository,
      SavedStateHandle savedStateHandle) {
    return new SourcesViewModel(prefs, catalogRepository, savedStateHandle);
  }
}
