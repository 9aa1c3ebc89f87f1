package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.valnoria.mobile.log.CrashLogException

/**
 * The code and state that the authorize endpoint hands back on its redirect.
 */
internal data class AuthorizeResponseData(
    val code: String?,
    val state: String?,
)

/**
 * Asks the authorize endpoint for an authorization code with the AuthN session token. The reply
 * redirects to the redirect URI with code and state as query parameters; the redirect is read, not
 * followed. Returns null when no redirect comes back or the request fails.
 */
internal fun requestAuthorization(
    manager: AuthenticationManager,
    state: String,
    sessionToken: String,
): AuthorizeResponseData? {
    val configuration = manager.oauthConfiguration
    val url = manager.wellKnowns.getOauthSharePref("authorizationUrl", "").toHttpUrlOrNull()
        ?.newBuilder()
        ?.addQueryParameter("client_id", configuration.clientId)
        ?.addQueryParameter("response_type", configuration.responseType)
        ?.addQueryParameter("scope", configuration.scope)
        ?.addQueryParameter("redirect_uri", configuration.redirectUri)
        ?.addQueryParameter("state", state)
        ?.addQueryParameter("sessionToken", sessionToken)
        ?.build()
    checkNotNull(url) { "authorizationUrl from oauthConfiguration cannot be null" }

    val request = Request.Builder()
        .url(url)
        .addHeader("Accept-Charset", AuthenticationManager.CHARSET)
        .addHeader("User-Agent", configuration.userAgent)
        .get()
        .build()

    val httpClient = manager.createHttpClientBuilder()
        .followRedirects(false)
        .followSslRedirects(false)
        .build()

    return try {
        httpClient.newCall(request).execute().use { response ->
            val location = response.header("Location")?.toHttpUrlOrNull()
            if (response.isRedirect && location != null) {
                location.queryParameter("error")?.let { error ->
                    Logger.e("Authorization refused: $error: ${location.queryParameter("error_description")}", CrashLogException())
                }
                AuthorizeResponseData(location.queryParameter("code"), location.queryParameter("state"))
            } else {
                Logger.e("Failed to request authorization. Code ${response.code}: ${response.message}", CrashLogException())
                null
            }
        }
    } catch (e: Exception) {
        Logger.e("Failed to request authorization", e)
        null
    }
}
