/*
 * Creates a CommonMenu for Dagger. On each get call it asks its CatalogRepository Provider for a
 * repository and passes it to newInstance, which calls the CommonMenu constructor.
 */
package org.valnoria.ldsmusic.ui.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.valnoria.ldsmusic.model.repository.CatalogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonMenu_Factory implements Factory<CommonMenu> {
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public CommonMenu_Factory(Provider<CatalogRepository> catalogRepositoryProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  @Override
  public CommonMenu get() {
    return newInstance(catalogRepositoryProvider.get());
  }

  // Only stores the provider; no repository is fetched until get runs.
  public static CommonMenu_Factory create(Provider<CatalogRepository> catalogRepositoryProvider) {
    return new CommonMenu_Factory(catalogRepositoryProvider);
  }

  public static CommonMenu newInstance(CatalogRepository catalogRepository) {
    return new CommonMenu(catalogRepository);
  }
}
