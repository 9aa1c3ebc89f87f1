/*
 * Exchanges an authorization code for tokens by posting a form-encoded authorization_code grant to
 * the tokenUrl stored in the manager's well-known preferences, returning the decoded
 * TokenResponseDto or null. The form fields come from the manager's oauthConfiguration, and the
 * client comes from the manager's builder. After the URL is resolved, every failure is logged and
 * turned into null.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.RequestBody
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.log.CrashLogException

internal class RequestTokenBody(
    private val manager: AuthenticationManager,
    private val authorizationCode: String,
) {
    suspend operator fun invoke(): TokenResponseDto? {
        // Look in the oauthConfiguration for the path for requesting tokens
        val url = manager.wellKnowns.getOauthSharePref("tokenUrl", "").toHttpUrlOrNull()
        // This throws IllegalStateException before either try block, so a bad tokenUrl reaches the
        // caller as an exception, not as null.
        checkNotNull(url) { "tokenUrl from oauthConfiguration cannot be null" }

        val charset = LdsStandardCharset.UTF_8
        val parameters: RequestBody = FormBody.Builder()
            .add("code", authorizationCode)
            .add("client_id", manager.oauthConfiguration.clientId)
            .add("client_secret", manager.oauthConfiguration.clientSecret)
            .add("grant_type", "authorization_code")
            .add("redirect_uri", manager.oauthConfiguration.redirectUri)
            .build()

        val request = Request.Builder()
            .url(url)
            .addHeader("Accept-Charset", charset.name())
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=${charset.name()}")
            .post(parameters)
            .build()

        val httpClient = manager.createHttpClientBuilder().build()

        // A failure while creating the call is logged and returns null before any request is sent.
        val call = try {
            httpClient.newCall(request)
        } catch (e: Exception) {
            Logger.e("Failed to request token", e)
            return null
        }

        return try {
            // `use` closes the response on every branch, including when decoding throws.
            call.execute().use { response ->
                when {
                    response.isSuccessful -> {
                        // A 2xx with a null body makes checkNotNull throw; that exception and
                        // malformed JSON are both caught below and become null.
                        val tokenResponseDto = AccountJson.json.decodeFromString<TokenResponseDto>(
                            checkNotNull(response.body?.string()) { "token response body cannot be null " }
                        )
                        tokenResponseDto
                    }

                    else -> {
                        // Any non-2xx status is logged with its code and message, with a new
                        // CrashLogException attached, and yields null.
                        Logger.e("Failed to request token code ${response.code}: ${response.message}", CrashLogException())
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // This catches I/O errors from execute as well as decode and null-body failures, so
            // callers only ever see null for these.
            Logger.e("Failed to request token", e)
            null
        }
    }
}
