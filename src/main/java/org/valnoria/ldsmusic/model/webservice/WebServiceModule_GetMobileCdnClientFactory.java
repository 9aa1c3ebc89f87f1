package org.valnoria.ldsmusic.model.webservice;

import dagger.internal.Provider;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.DefaultRequestKt;
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.plugins.resources.Resources;
import io.ktor.http.URLUtilsKt$$ExternalSyntheticLambda0;

import org.jsoup.helper.Validate;
import org.valnoria.ldsmusic.sync.PlaylistSync$$ExternalSyntheticLambda0;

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
    OkHttpEngine engine = Validate.create$default();
    HttpClientConfig config = new HttpClientConfig();
    config.install(LoggingKt.Logging_2, new PlaylistSync$$ExternalSyntheticLambda0(3));
    // Resources uses the same configuration block as the default client.
    config.install(Resources.INSTANCE, new URLUtilsKt$$ExternalSyntheticLambda0(6));
    config.install(ContentNegotiationKt.ContentNegotiation, new PlaylistSync$$ExternalSyntheticLambda0(4));
    DefaultRequestKt.defaultRequest(config, new PlaylistSync$$ExternalSyntheticLambda0(5));
    // A new client with its own engine is returned on each call.
    return new HttpClient(engine, config);
  }
}
