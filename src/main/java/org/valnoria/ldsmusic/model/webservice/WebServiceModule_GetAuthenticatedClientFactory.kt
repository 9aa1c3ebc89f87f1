/*
 * Supplies an OkHttpClient built by WebServiceModule.getAuthenticatedClient from the
 * AuthenticationManager its provider returns.
 */
package org.valnoria.ldsmusic.model.webservice

import dagger.internal.Provider
import okhttp3.OkHttpClient
import org.valnoria.ldsaccount.okta.AuthenticationManager

public class WebServiceModule_GetAuthenticatedClientFactory(
  private val module: WebServiceModule,

  private val authenticationManagerProvider: Provider<AuthenticationManager>,
) : Provider<OkHttpClient> {
  /**
   * Each call fetches the manager anew and asks the module again.
   */
  public override fun get(): OkHttpClient = module.getAuthenticatedClient(
      authenticationManagerProvider.get())
}
