/*
 * Supplies UriUtil objects: get() fetches a CatalogRepository from its provider and passes it to
 * newInstance, which runs the UriUtil constructor.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class UriUtil_Factory implements Factory<UriUtil> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public UriUtil_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public UriUtil get() {
    // Every call builds a new UriUtil and queries the provider again, so no instance is cached
    // here.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static UriUtil_Factory create(Provider<CatalogRepository> catalogRepositoryProvider) {
    return new UriUtil_Factory(catalogRepositoryProvider);
  }

  public static UriUtil newInstance(CatalogRepository catalogRepository) {
    return new UriUtil(catalogRepository);
  }
}
