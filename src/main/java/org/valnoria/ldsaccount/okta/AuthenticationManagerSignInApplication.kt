/*
 * Obtains an app-level OAuth token using the client-credentials grant and reports success as a
 * Boolean. It first makes sure the OAuth well-known configuration is current, then reads the token
 * endpoint from stored preferences. It POSTs a form with the client id, the client secret and the
 * client_token scope, decodes the JSON reply into TokenResponseDto and passes it to
 * validateAndStoreAppToken, whose result is returned.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.valnoria.ldsaccount.okta.config.OauthWellKnowns
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.log.CrashLogException

internal suspend fun AuthenticationManager.signInApplication(): Boolean {
    // Any status other than UP_TO_DATE returns false before a request is made, because the token
    // URL comes from values that this update stores.
    val status = wellKnowns.updateIfNeeded(oauthConfiguration)
    if (status != OauthWellKnowns.ConfigUpdateStatus.UP_TO_DATE) {
        Logger.e("Cannot signInApplication because wellKnows is not up-to-date", CrashLogException())
        return false
    }

    // The default "" does not parse as a URL, so a missing stored value throws
    // IllegalStateException here; this happens before the try block, so the exception reaches the
    // caller rather than producing false.
    val tokenUrl = wellKnowns.getOauthSharePref("tokenUrl", "").toHttpUrlOrNull()
        ?: error("tokenUrl from oauthConfiguration cannot be null")
    val formBody = FormBody.Builder().apply {
        add("client_id", oauthConfiguration.clientId)
        add("client_secret", oauthConfiguration.clientSecret)
        add("grant_type", "client_credentials")
        add("scope", "client_token")
    }.build()
    val contentType = LdsStandardCharset.UTF_8.name()
    val service = Request.Builder().apply {
        url(tokenUrl)

        addHeader("Accept-Charset", contentType)
        addHeader("Content-Type", "application/x-www-form-urlencoded;charset=$contentType")

        method("POST", formBody)
    }.build()

    val clientBuilder = createHttpClientBuilder()
    val httpClient = clientBuilder.build()

    try {
        // use closes the response on both return paths.
        httpClient.newCall(service).execute().use { response ->
            return if (response.isSuccessful) {

                // checkNotNull throws on a null body; the catch below turns that, network failures
                // and JSON decoding errors into false.
                val tokenResponse = checkNotNull(response.body
                    ?.let { responseBody -> AccountJson.json.decodeFromString<TokenResponseDto>(responseBody.string()) })

                validateAndStoreAppToken(tokenResponse)

            } else {
                Logger.e("Failed to refresh tokens. Code " + response.code + ": " + response.message, CrashLogException())
                false
            }
        }
    } catch (e: Exception) {
        Logger.e("Failed to refresh access code", e)
        return false
    }
}
