/*
 * Provides an OkHttpClient whose builder is first given the module companion's standard header
 * setup. get() forwards to the static method, which builds a new client on every call.
 */
package org.valnoria.ldsmusic.model.webservice;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WebServiceModule_ProvideStandardClientFactory implements Provider<OkHttpClient> {
  private final WebServiceModule module;

  public WebServiceModule_ProvideStandardClientFactory(WebServiceModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideStandardClient(module);
  }

  public static OkHttpClient provideStandardClient(WebServiceModule module) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // The header setup must run before the client is created from the builder.
    WebServiceModule.Companion.setupStandardHeader(builder);
    return new OkHttpClient(builder);
  }
}
