package org.valnoria.mobile.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the platform's HTTP user agent (the "http.agent" system property) in place of OkHttp's own.
 */
class OkHttpUserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = System.getProperty("http.agent") ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
