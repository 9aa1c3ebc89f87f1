/*
 * Performs Okta primary authentication by posting the username and password as JSON to
 * baseUri/api/v1/authn and mapping the reply to an OktaSignInResult. A blank username and a
 * missing network connection both return early, before any request is built. Success, 401 and 429
 * return directly from inside `use`. Every other status and every exception falls through to a
 * single AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST at the end.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_RETRY
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST
import org.valnoria.ldsaccount.okta.OktaRequestResult.INVALID_CREDENTIALS
import org.valnoria.ldsaccount.okta.OktaRequestResult.NO_CREDENTIALS
import org.valnoria.ldsaccount.okta.OktaRequestResult.NO_INTERNET
import org.valnoria.ldsaccount.okta.OktaRequestResult.OK
import org.valnoria.ldsaccount.okta.dto.OktaAuthNResponseDto
import org.valnoria.ldsaccount.okta.dto.OktaPrimaryAuthDto
import org.valnoria.ldsaccount.util.AccountJson

internal class SignInBody(
    private val manager: AuthenticationManager,
    private val username: String,
    private val password: String?,
) {
    suspend operator fun invoke(): OktaSignInResult {
        // Only the username is checked; a null password is still passed into OktaPrimaryAuthDto.
        if (username.isBlank()) {
            return OktaSignInResult(NO_CREDENTIALS)
        }

        // The username is tested first, so a blank username reports NO_CREDENTIALS even when
        // offline.
        if (!manager.networkUtil.isConnected()) {
            return OktaSignInResult(NO_INTERNET)
        }

        val jsonString = AccountJson.json.encodeToString(OktaPrimaryAuthDto(username, password))
        // FORCE_NETWORK keeps a cached reply from being used for the authentication request.
        val request: Request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url("${manager.oauthConfiguration.baseUri}/api/v1/authn")
            .addHeader("Accept-Charset", AuthenticationManager.CHARSET)
            .addHeader("User-Agent", manager.oauthConfiguration.userAgent)
            .post(jsonString.toRequestBody(AuthenticationManager.MEDIA_TYPE_JSON))
            .build()

        val httpClient = manager.createHttpClientBuilder().build()
        val call = try {
            httpClient.newCall(request)
        } catch (e: Exception) {
            Logger.e("Failed to OKTA AuthN signIn", e)
            return OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
        }

        try {
            call.execute().use { response ->
                when {
                    response.isSuccessful -> {
                        val bodyString = response.body?.string()
                            ?: return OktaSignInResult(OktaRequestResult.UNKNOWN_FAILURE)
                        val dto = AccountJson.json.decodeFromString<OktaAuthNResponseDto>(bodyString)
                        // The DTO's status is not checked here, unlike factor verification, so any
                        // 2xx with a decodable body counts as OK.
                        return OktaSignInResult(OK, dto)
                    }

                    // Only 401 maps to INVALID_CREDENTIALS; other 4xx codes fall to the generic
                    // branch.
                    response.code == 401 -> return OktaSignInResult(INVALID_CREDENTIALS)

                    response.code == 429 -> return OktaSignInResult(AUTH_SERVICE_RETRY)

                    else -> {
                        // This branch is logged without a throwable and then leaves `use` without
                        // returning, so it reaches the final return.
                        Logger.e("Failed to OKTA AuthN signIn. Code ${response.code}: ${response.message}", null)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("Failed to OKTA AuthN signIn", e)
        }

        // This is reached for unexpected statuses and for any caught exception, including a body
        // that fails to decode.
        return OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
    }
}
