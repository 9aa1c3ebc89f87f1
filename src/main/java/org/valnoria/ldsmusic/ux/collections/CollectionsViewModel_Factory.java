/*
 * Produces CollectionsViewModel instances from a Prefs provider and a CatalogRepository provider.
 * get() draws one value from each and passes both to newInstance, which calls the two-argument
 * constructor. newInstance can also be called directly with objects already in hand.
 */
package org.valnoria.ldsmusic.ux.collections;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.prefs.Prefs;
import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class CollectionsViewModel_Factory implements Factory<CollectionsViewModel> {
  private final Provider<Prefs> prefsProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public CollectionsViewModel_Factory(Provider<Prefs> prefsProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public CollectionsViewModel get() {
    // Prefs is fetched before the repository, matching the constructor's parameter order; each
    // call returns a new view model.
    return newInstance(prefsProvider.get(), catalogRepositoryProvider.get());
  }

  public static CollectionsViewModel_Factory create(Provider<Prefs> prefsProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new CollectionsViewModel_Factory(prefsProvider, catalogRepositoryProvider);
  }

  public static CollectionsViewModel newInstance(Prefs prefs,
      CatalogRepository catalogRepository) {
    return new CollectionsViewModel(prefs, catalogRepository);
  }
}
