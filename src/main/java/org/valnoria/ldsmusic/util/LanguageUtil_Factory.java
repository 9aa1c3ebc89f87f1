/*
 * Builds LanguageUtil objects on demand: get() pulls a CatalogRepository from the stored provider
 * and hands it to newInstance, which calls the constructor.
 */
package org.valnoria.ldsmusic.util;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

public final class LanguageUtil_Factory implements Factory<LanguageUtil> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public LanguageUtil_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public LanguageUtil get() {
    // Each call asks the provider again and constructs a new LanguageUtil; the factory itself
    // keeps no instance between calls.
    return newInstance(catalogRepositoryProvider.get());
  }

  public static LanguageUtil_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new LanguageUtil_Factory(catalogRepositoryProvider);
  }

  public static LanguageUtil newInstance(CatalogRepository catalogRepository) {
    return new LanguageUtil(catalogRepository);
  }
}
