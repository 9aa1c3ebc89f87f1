/*
 * Supplies CatalogServiceUtil. On each get() it takes a CatalogService and a RemoteConfig from the
 * stored providers and passes them to a new instance.
 */
package org.valnoria.ldsmusic.model.webservice.catalog;

import dagger.internal.Provider;

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CatalogServiceUtil_Factory implements Provider<CatalogServiceUtil> {
  private final Provider<CatalogService> catalogServiceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public CatalogServiceUtil_Factory(Provider<CatalogService> catalogServiceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.catalogServiceProvider = catalogServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CatalogServiceUtil get() {
    CatalogService catalogService = catalogServiceProvider.get();
    RemoteConfig remoteConfig = remoteConfigProvider.get();
    // The constructor takes the config first and the service second, which is the reverse of the
    // order they are fetched in above.
    return new CatalogServiceUtil(remoteConfig, catalogService);
  }
}
