/*
 * Builds a LanguageRemoteDataSource for dependency injection. The constructor stores two
 * providers, and each get() call takes a RemoteConfig and a CatalogService from them and passes
 * both to a newly constructed data source.
 */
package org.valnoria.ldsmusic.model.repository.language;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageRemoteDataSource_Factory implements Provider<LanguageRemoteDataSource> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CatalogService> catalogServiceProvider;

  public LanguageRemoteDataSource_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<CatalogService> catalogServiceProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.catalogServiceProvider = catalogServiceProvider;
  }

  @Override
  public LanguageRemoteDataSource get() {
    // Argument order follows the LanguageRemoteDataSource constructor: the config comes first,
    // then the catalog service.
    return new LanguageRemoteDataSource(remoteConfigProvider.get(), catalogServiceProvider.get());
  }
}
