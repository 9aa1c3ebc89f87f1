/*
 * Supplies an HttpClient on demand by fetching an AuthenticationManager and a
 * DevSettingsRepository from their providers and passing both to
 * WebServiceModule.getAnnotationServiceClient.
 */
package org.valnoria.ldsmusic.model.webservice

import dagger.internal.Provider
import io.ktor.client.HttpClient
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository

public class WebServiceModule_GetAnnotationServiceClientFactory(
  private val module: WebServiceModule,

  private val authenticationManagerProvider: Provider<AuthenticationManager>,

  private val devSettingsRepositoryProvider: Provider<DevSettingsRepository>,
) : Provider<HttpClient> {
  /**
   * Dependencies are read from the providers on each call rather than at construction, so the
   * providers' own scoping decides whether instances are shared.
   */
  public override fun get(): HttpClient {
    return getAnnotationServiceClient(module, authenticationManagerProvider.get(),
        devSettingsRepositoryProvider.get())
  }

  public companion object {
    /**
     * Takes ready values, so callers already holding the dependencies can build the client without
     * provider objects.
     */
    @JvmStatic
    public fun getAnnotationServiceClient(
      module: WebServiceModule,
      authenticationManager: AuthenticationManager,
      devSettingsRepository: DevSettingsRepository,
    ): HttpClient = module.getAnnotationServiceClient(authenticationManager,
        devSettingsRepository)
  }
}
