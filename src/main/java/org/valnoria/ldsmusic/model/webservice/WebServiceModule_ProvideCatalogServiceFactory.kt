/*
 * Supplies a CatalogService by reading an OkHttpClient, a Json instance and a RemoteConfig from
 * their providers and passing them, in that order, to WebServiceModule.provideCatalogService.
 */
package org.valnoria.ldsmusic.model.webservice

import dagger.internal.Provider
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogService

public class WebServiceModule_ProvideCatalogServiceFactory(
  private val module: WebServiceModule,

  private val clientProvider: Provider<OkHttpClient>,

  private val jsonProvider: Provider<Json>,

  private val remoteConfigProvider: Provider<RemoteConfig>,
) : Provider<CatalogService> {
  /**
   * All three providers are queried only when get() runs, and the work is delegated to the static
   * helper below.
   */
  public override fun get(): CatalogService = provideCatalogService(module, clientProvider.get(),
      jsonProvider.get(), remoteConfigProvider.get())

  /**
   * The static form takes ready values, so it can be called without any providers.
   */
  public companion object {
    @JvmStatic
    public fun provideCatalogService(
      module: WebServiceModule,
      client: OkHttpClient,
      json: Json,
      remoteConfig: RemoteConfig,
    ): CatalogService = module.provideCatalogService(client, json,
        remoteConfig)
  }
}
