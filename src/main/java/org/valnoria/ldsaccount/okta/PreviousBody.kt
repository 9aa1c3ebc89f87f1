/*
 * Sends one AuthN previous request and maps the HTTP outcome to an OktaSignInResult. A success is
 * decoded into the new transaction state, and a 429 maps to AUTH_SERVICE_RETRY. Any other status,
 * decode error or thrown exception becomes AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST. Each call builds
 * a fresh client from the manager's builder.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_RETRY
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST
import org.valnoria.ldsaccount.okta.OktaRequestResult.OK
import org.valnoria.ldsaccount.okta.dto.OktaAuthNResponseDto
import org.valnoria.ldsaccount.okta.dto.OktaChallengeFactorDto
import org.valnoria.ldsaccount.util.AccountJson

/**
 * POST {baseUri}/api/v1/authn/previous with the state token: the transaction goes back to factor
 * selection.
 */
internal class PreviousBody(
    private val manager: AuthenticationManager,
    private val stateToken: String,
) {
    /**
     * Runs the call synchronously with execute on the caller's thread.
     */
    suspend operator fun invoke(): OktaSignInResult {
        // The body carries only the state token, the same shape a factor challenge uses.
        val bodyString = AccountJson.json.encodeToString(OktaChallengeFactorDto(stateToken))
        // FORCE_NETWORK keeps a cached reply from answering this POST.
        val request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .url("${manager.oauthConfiguration.baseUri}/api/v1/authn/previous")
            .addHeader("Accept-Charset", AuthenticationManager.CHARSET)
            .addHeader("User-Agent", manager.oauthConfiguration.userAgent)
            .post(bodyString.toRequestBody(AuthenticationManager.MEDIA_TYPE_JSON))
            .build()

        return try {
            // use closes the response on every branch, including the early return below.
            manager.createHttpClientBuilder().build().newCall(request).execute().use { response ->
                when {
                    response.isSuccessful -> {
                        // This shadows the request's bodyString. A missing body returns
                        // UNKNOWN_FAILURE straight from invoke.
                        val bodyString = response.body?.string()
                            ?: return OktaSignInResult(OktaRequestResult.UNKNOWN_FAILURE)
                        // A reply that does not decode throws, and the catch below turns it into
                        // AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST.
                        OktaSignInResult(OK, AccountJson.json.decodeFromString<OktaAuthNResponseDto>(bodyString))
                    }

                    // 429 is HTTP's Too Many Requests status, and it is the only one that maps to
                    // AUTH_SERVICE_RETRY.
                    response.code == 429 -> OktaSignInResult(AUTH_SERVICE_RETRY)

                    else -> {
                        Logger.e("Failed to OKTA AuthN previous. Code ${response.code}: ${response.message}", null)
                        OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
                    }
                }
            }
        } catch (e: Exception) {
            // Connection failures land here too, so they also give
            // AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST rather than NO_INTERNET.
            Logger.e("Failed to OKTA AuthN previous", e)
            OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
        }
    }
}
