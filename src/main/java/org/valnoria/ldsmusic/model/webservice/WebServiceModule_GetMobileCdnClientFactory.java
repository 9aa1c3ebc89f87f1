/*
 * Exposes the module's mobile CDN Ktor HttpClient as a Provider. Each get() delegates to
 * getMobileCdnClient() on the held module, so client creation and reuse are decided there.
 */
package org.valnoria.ldsmusic.model.webservice;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;


@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WebServiceModule_GetMobileCdnClientFactory implements Provider<HttpClient> {
  private final WebServiceModule module;

  public WebServiceModule_GetMobileCdnClientFactory(WebServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpClient get() {
    return module.getMobileCdnClient();
  }
}
