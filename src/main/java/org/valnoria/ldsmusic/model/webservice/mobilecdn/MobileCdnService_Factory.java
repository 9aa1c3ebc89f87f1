/*
 * Provides MobileCdnService by wrapping whatever HttpClient the injected provider returns, and
 * get() builds a new service per call.
 */
package org.valnoria.ldsmusic.model.webservice.mobilecdn;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MobileCdnService_Factory implements Provider<MobileCdnService> {
  // Which HttpClient arrives here is decided by whoever constructs this factory, not by this
  // class.
  private final Provider<HttpClient> httpClientProvider;

  public MobileCdnService_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MobileCdnService get() {
    return new MobileCdnService(httpClientProvider.get());
  }
}
