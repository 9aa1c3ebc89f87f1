/*
 * Builds the ChurchPlaylistService on demand. It takes the HTTP client, the JSON configuration and
 * the remote config from injected providers. It reads the base URL from remote config and wires a
 * Retrofit instance that sends calls through the injected OkHttpClient. Responses are converted
 * through kotlinx.serialization using that Json. Each get() call repeats the whole build, so
 * nothing is cached between calls.
 */
package org.valnoria.ldsmusic.model.webservice;

import dagger.internal.Provider;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.serialization.json.Json;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import okio.Segment$Companion;

import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig;
import org.valnoria.ldsmusic.model.webservice.playlist.ChurchPlaylistService;
import org.valnoria.mobile.json.KotlinSerializationFactory;
import org.valnoria.mobile.json.KotlinSerializationSerializer$FromString;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideChurchPlaylistServiceFactory
        implements Provider {

    private javax.inject.Provider<OkHttpClient> clientProvider;

    private javax.inject.Provider<Json> jsonProvider;

    private javax.inject.Provider<RemoteConfig> remoteConfigProvider;
    private WebServiceModule module;

    public WebServiceModule_ProvideChurchPlaylistServiceFactory(WebServiceModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<Json> jsonProvider, javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.jsonProvider = jsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        // All three dependencies are fetched fresh on each call, so the service reflects whatever
        // the providers hold at that moment.
        OkHttpClient client = clientProvider.get();
        Json json = jsonProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        // The base URL comes from remote config and is resolved synchronously
        WebServiceModule$provideChurchPlaylistService$baseUrl$1 baseUrlBlock =
                new WebServiceModule$provideChurchPlaylistService$baseUrl$1(remoteConfig, null);
        // The block's result is cast to String, so the remote-config lookup must yield a String
        // here or the cast fails.
        String baseUrl = (String) ResultKt.runBlocking(EmptyCoroutineContext.INSTANCE, baseUrlBlock);
        Retrofit retrofit = new Retrofit();
        retrofit.baseUrl(baseUrl);
        // Setting the injected client as call factory makes every request use its interceptors,
        // timeouts and connection pool.
        retrofit.callFactory = client;
        Pattern pattern = MediaType.TYPE_SUBTYPE;
        // The converter announces and expects the application/json media type on request and
        // response bodies.
        MediaType contentType = Segment$Companion.get("application/json");
        KotlinSerializationFactory factory = new KotlinSerializationFactory(contentType,
                new KotlinSerializationSerializer$FromString(json));
        ((List) retrofit.converterFactories).add(factory);
        // Returns a Retrofit-generated implementation of the ChurchPlaylistService interface.
        return retrofit.build().create(ChurchPlaylistService.class);
    }
}
