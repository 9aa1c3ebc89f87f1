package org.valnoria.mobile.about.remoteconfig

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.valnoria.mobile.network.NetworkUtil

/**
 * Base of the About library's remote config syncs: each fetches a small JSON config and keeps what
 * it gives in [AboutRemoteConfigPrefs].
 */
abstract class RemoteConfigSync(context: Application) {
    protected val networkUtil = NetworkUtil(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    private val httpClient by lazy { OkHttpClient() }

    private val json = Json { ignoreUnknownKeys = true }

    /** Starts the sync; a config holder with nothing of its own to fetch does nothing. */
    open fun setup() {}

    /**
     * Fetches and decodes the config at [url]; null when there is no address or the server does
     * not answer with a success.
     */
    protected fun <T> requestConfig(url: String?, deserializer: DeserializationStrategy<T>): T? {
        if (url.isNullOrBlank()) return null
        httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) return null
            return json.decodeFromString(deserializer, response.body?.string() ?: return null)
        }
    }
}
