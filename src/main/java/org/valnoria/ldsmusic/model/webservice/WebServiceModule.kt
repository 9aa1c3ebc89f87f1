package org.valnoria.ldsmusic.model.webservice

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.mobile.network.OkHttpUserAgentInterceptor

class WebServiceModule {

    companion object {
        private const val DEFAULT_TIMEOUT_MINUTES = 3L

        private const val AUTHENTICATED_CLIENT = "AUTHENTICATED_CLIENT"
        private const val ANNOTATION_SERVICE_CLIENT = "ANNOTATION_SERVICE_CLIENT"

        const val KTOR_CLIENT = "KTOR_CLIENT"
        const val MOBILE_CDN_CLIENT = "MOBILE_CDN_CLIENT"

        fun setupStandardHeader(builder: OkHttpClient.Builder) {
            // Connect and read both wait up to three minutes; the write timeout is not set here,
            // so the builder's default applies.
            builder.connectTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            builder.readTimeout(DEFAULT_TIMEOUT_MINUTES, TimeUnit.MINUTES)
            builder.addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // addHeader appends rather than replaces, so a request that already carries one of
                // these headers sends it twice.
                requestBuilder.addHeader("Accept", "application/json")
                requestBuilder.addHeader("Content-Type", "application/json")
                requestBuilder.addHeader("client-app-name", "sacredMusic-Android")
                requestBuilder.addHeader("client-app-version", "2.5.1-(22646.2104574)")
                chain.proceed(requestBuilder.build())
            })

            builder.addInterceptor(OkHttpUserAgentInterceptor())

            // Added after the other interceptors so the logged headers include the ones they set;
            // HEADERS level never logs bodies.
            builder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
        }
    }
}
