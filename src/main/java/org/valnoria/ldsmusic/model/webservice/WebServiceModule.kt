/*
 * Builds the app's network clients: a Retrofit catalog service on a base endpoint from remote
 * config, a plain Ktor client, a Ktor client bound to the mobile CDN, an authenticated OkHttp
 * client, and a Ktor annotation client that runs on that OkHttp client and targets the server
 * chosen in developer settings. The OkHttp clients share the companion's setupStandardHeader, and
 * the Ktor clients share KtorClientDefaults for logging and JSON. Each provider builds a new
 * object on every call, and the annotation service only wraps the HttpClient it is handed.
 */
package org.valnoria.ldsmusic.model.webservice

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.resources.Resources
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.interceptor.AuthenticationInterceptor
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsmusic.model.remoteconfig.RemoteConfig
import org.valnoria.ldsmusic.model.repository.DevSettingsRepository
import org.valnoria.ldsmusic.model.webservice.playlist.AnnotationPlaylistService
import org.valnoria.ldsmusic.model.webservice.catalog.CatalogService
import org.valnoria.ldsmusic.model.webservice.mobilecdn.MobileCdnService
import org.valnoria.mobile.network.OkHttpUserAgentInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class WebServiceModule {

    /**
     * The catalog service resolves each call's full URL against the content base endpoint, read
     * once when the service is built.
     */
    fun provideCatalogService(client: OkHttpClient, json: Json, remoteConfig: RemoteConfig): CatalogService {
        // runBlocking holds the calling thread until remote config yields the endpoint.
        val baseUrl = runBlocking { remoteConfig.catalogBaseUrl() }
        // Retrofit's baseUrl throws IllegalArgumentException unless the endpoint's path ends in a
        // slash, and relative paths in CatalogService are appended to it.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(CatalogService::class.java)
    }

    /**
     * The app's "default" Ktor client (KTOR_CLIENT): downloads and plain requests.
     */
    fun getDefaultClient(): HttpClient = HttpClient(OkHttp) {
        // Logging and ContentNegotiation take their settings from KtorClientDefaults, so all three
        // Ktor clients here log and parse JSON alike. Resources lets typed resource classes build
        // request paths.
        install(Logging) { KtorClientDefaults.defaultSetup(this) }
        install(Resources)
        install(ContentNegotiation) { KtorClientDefaults.defaultSetup(this) }
        // No base URL is set, so each request on this client must carry its own host.
        defaultRequest { KtorClientDefaults.setupStandardHeaders(this) }
    }

    /**
     * The mobile CDN client (MOBILE_CDN_CLIENT): resource paths resolve against MobileCdnService.baseUrl.
     */
    fun getMobileCdnClient(): HttpClient = HttpClient(OkHttp) {
        install(Logging) { KtorClientDefaults.defaultSetup(this) }
        install(Resources)
        install(ContentNegotiation) { KtorClientDefaults.defaultSetup(this) }
        defaultRequest {
            // Relative resource paths resolve against MobileCdnService.baseUrl, and an absolute
            // URL on a request overrides it.
            url(MobileCdnService.baseUrl)
            KtorClientDefaults.setupStandardHeaders(this)
        }
    }

    /**
     * The OkHttp client of signed-in calls (AUTHENTICATED_CLIENT): the standard headers, and the
     * account's bearer token added by the AuthenticationInterceptor.
     */
    fun getAuthenticatedClient(authenticationManager: AuthenticationManager): OkHttpClient =
        OkHttpClient.Builder()
            .also { setupStandardHeader(it) }
            .addInterceptor(AuthenticationInterceptor(authenticationManager))
            .build()

    /**
     * The annotation (playlist sync) client (ANNOTATION_SERVICE_CLIENT) on the authenticated OkHttp
     * client; paths resolve against the annotation server picked in developer settings.
     */
    fun getAnnotationServiceClient(
        authenticationManager: AuthenticationManager,
        devSettingsRepository: DevSettingsRepository,
    ): HttpClient = HttpClient(OkHttp) {
        // preconfigured hands Ktor a newly built authenticated OkHttpClient. This client therefore
        // inherits the three-minute timeouts, the fixed headers, the logging and the
        // AuthenticationInterceptor.
        engine { preconfigured = getAuthenticatedClient(authenticationManager) }
        install(Logging) { KtorClientDefaults.defaultSetup(this) }
        install(ContentNegotiation) { KtorClientDefaults.defaultSetup(this) }
        // KtorClientDefaults.setupStandardHeaders is not called here, because the OkHttp
        // interceptor already supplies the Accept, Content-Type and client-app headers.
        defaultRequest {
            // The server type is read with runBlocking whenever this block runs, and the thread
            // blocks until the settings flow emits.
            url(runBlocking { devSettingsRepository.currentAnnotationServerType() }.baseUrl)
        }
    }

    fun getAnnotationService(httpClient: HttpClient): AnnotationPlaylistService = AnnotationPlaylistService(httpClient)

    companion object {
        // Used for both the connect and read timeouts. The write and call timeouts stay at
        // OkHttp's defaults.
        private const val DEFAULT_TIMEOUT_MINUTES = 3L

        private const val AUTHENTICATED_CLIENT = "AUTHENTICATED_CLIENT"
        private const val ANNOTATION_SERVICE_CLIENT = "ANNOTATION_SERVICE_CLIENT"

        const val KTOR_CLIENT = "KTOR_CLIENT"
        const val MOBILE_CDN_CLIENT = "MOBILE_CDN_CLIENT"

        // Adds the shared timeouts and three interceptors to an OkHttp builder, in this order: the
        // fixed JSON and client-app headers, then the user agent, then header-level logging.
        fun setupStandardHeader(builder: OkHttpClient.Builder) {
            builder.connectTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            builder.readTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            builder.addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // addHeader appends instead of replacing, so a request that already carries one of
                // these names ends up with two values.
                requestBuilder.addHeader("Accept", "application/json")
                requestBuilder.addHeader("Content-Type", "application/json")
                requestBuilder.addHeader("client-app-name", "sacredMusic-Android")
                requestBuilder.addHeader("client-app-version", "2.5.1-(22646.2104574)")
                chain.proceed(requestBuilder.build())
            })

            builder.addInterceptor(OkHttpUserAgentInterceptor())

            // Interceptors run in the order they are added. The logger therefore sees the headers
            // set by the two before it, but not changes made by interceptors a caller adds
            // afterwards.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
        }
    }
}
