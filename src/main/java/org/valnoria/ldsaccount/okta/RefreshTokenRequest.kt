/*
 * Refreshes an account's tokens. It reads the stored refresh token once from the prefs flow and
 * takes the token URL from the manager's well-known values. It then posts a form with the refresh
 * token and client credentials and decodes a successful reply into TokenResponseDto. Storing the
 * returned tokens is up to the caller.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import kotlinx.coroutines.flow.first
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.log.CrashLogException

/**
 * Gets new tokens for the account with its stored refresh token (grant_type=refresh_token).
 * Returns null without a stored refresh token or when the request fails.
 */
internal suspend fun refreshTokenRequest(churchAccountId: ChurchAccountId, manager: AuthenticationManager): TokenResponseDto? {
    // first() takes the currently stored value once instead of following the flow.
    val refreshToken = manager.oauthPrefs.getRefreshTokenFlow(churchAccountId).first()?.value
    // A blank token stops here, just like a missing one, before any request is built.
    if (refreshToken.isNullOrBlank()) {
        Logger.e("Cannot refresh token... no refresh token stored", CrashLogException())
        return null
    }

    // A missing setting falls back to an empty string, which toHttpUrlOrNull turns into null.
    // checkNotNull then throws IllegalStateException to the caller, because it sits outside the
    // try.
    val url = manager.wellKnowns.getOauthSharePref("tokenUrl", "").toHttpUrlOrNull()
    checkNotNull(url) { "tokenUrl from oauthConfiguration cannot be null" }

    val charset = LdsStandardCharset.UTF_8
    // FormBody URL-encodes each name and value.
    val parameters = FormBody.Builder()
        .add("refresh_token", refreshToken)
        .add("client_id", manager.oauthConfiguration.clientId)
        .add("client_secret", manager.oauthConfiguration.clientSecret)
        .add("grant_type", "refresh_token")
        .add("scope", manager.oauthConfiguration.scope)
        .build()

    val request = Request.Builder()
        .url(url)
        .addHeader("Accept-Charset", charset.name())
        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=${charset.name()}")
        .post(parameters)
        .build()

    return try {
        manager.createHttpClientBuilder().build().newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                // A null body throws inside the try and so yields null, the same as a JSON decode
                // failure.
                AccountJson.json.decodeFromString<TokenResponseDto>(
                    checkNotNull(response.body?.string()) { "token response body cannot be null " }
                )
            } else {
                // Non-2xx replies, including an OAuth error reply, are logged and give null
                // without their body being decoded.
                Logger.e("Failed to refresh token code ${response.code}: ${response.message}", CrashLogException())
                null
            }
        }
    } catch (e: Exception) {
        Logger.e("Failed to refresh token", e)
        null
    }
}
