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
public final class WebServiceModule_GetDefaultClientFactory implements Provider<HttpClient> {
  private final WebServiceModule module;

  public WebServiceModule_GetDefaultClientFactory(WebServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpClient get() {
    OkHttpEngine engine = Validate.create$default();
    // Every plugin and default is registered on this config before the client is constructed,
    // because HttpClient reads the config when it is created.
    HttpClientConfig config = new HttpClientConfig();
    config.install(LoggingKt.Logging_2, new WebServiceModule$$ExternalSyntheticLambda0(29));
    config.install(Resources.INSTANCE, new URLUtilsKt$$ExternalSyntheticLambda0(6));
    config.install(ContentNegotiationKt.ContentNegotiation, new PlaylistSync$$ExternalSyntheticLambda0(1));
    // Default request settings given here apply to every request made through this client.
    DefaultRequestKt.defaultRequest(config, new PlaylistSync$$ExternalSyntheticLambda0(2));
    return new HttpClient(engine, config);
  }
}
