/*
 * Challenges or verifies an Okta MFA factor by posting JSON to
 * baseUri/api/v1/authn/factors/{factorId}/verify and mapping the reply to an OktaSignInResult. A
 * non-blank passCode sends a verify body with the state token and code; otherwise a challenge body
 * carrying only the state token is sent. The result is OK only for a SUCCESS status that includes
 * a session token. Other outcomes carry a result code and, where one was parsed, the response or
 * error DTO.
 */
package org.valnoria.ldsaccount.okta

import co.touchlab.kermit.Logger
import kotlin.io.use
import okhttp3.CacheControl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_RETRY
import org.valnoria.ldsaccount.okta.OktaRequestResult.AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST
import org.valnoria.ldsaccount.okta.OktaRequestResult.INVALID_MFA_VERIFY_FAIL
import org.valnoria.ldsaccount.okta.OktaRequestResult.INVALID_MFA_VERIFY_FAIL_UNKNOWN
import org.valnoria.ldsaccount.okta.OktaRequestResult.OK
import org.valnoria.ldsaccount.okta.dto.OktaAuthNResponseDto
import org.valnoria.ldsaccount.okta.dto.OktaChallengeFactorDto
import org.valnoria.ldsaccount.okta.dto.OktaVerifyErrorDto
import org.valnoria.ldsaccount.okta.dto.OktaVerifyFactorDto
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNStatusType
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.log.CrashLogException

internal class SendOrVerifyFactorBody(
    private val manager: AuthenticationManager,
    private val passCode: String?,
    private val stateToken: String,
    private val factorId: String,
) {
    suspend operator fun invoke(): OktaSignInResult {
        // A null, empty or whitespace-only passCode such as "  " selects the challenge body, so
        // the same endpoint serves both sending and verifying.
        val bodyString = when {
            !passCode.isNullOrBlank() -> AccountJson.json.encodeToString(OktaVerifyFactorDto(stateToken, passCode))
            else -> AccountJson.json.encodeToString(OktaChallengeFactorDto(stateToken))
        }
        // addPathSegment percent-encodes factorId, so it stays a single segment; factorId "abc"
        // gives .../authn/factors/abc/verify.
        val url = "${manager.oauthConfiguration.baseUri}/api/v1/authn/factors".toHttpUrlOrNull()
            ?.newBuilder()
            ?.addPathSegment(factorId)
            ?.addPathSegment("verify")
            ?.build()

        // The URL is null only when baseUri does not parse as an http(s) URL; this throws before
        // the try blocks instead of returning a result.
        checkNotNull(url) { "Could not parse /api/v1/authn/factors" }

        // FORCE_NETWORK skips any HTTP cache, so every challenge or verification reaches the
        // server.
        val request = Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .addHeader("Accept-Charset", AuthenticationManager.CHARSET)
            .addHeader("User-Agent", manager.oauthConfiguration.userAgent)
            .url(url)
            .post(bodyString.toRequestBody(AuthenticationManager.MEDIA_TYPE_JSON))
            .build()

        val httpClient = manager.createHttpClientBuilder().build()
        val call = try {
            httpClient.newCall(request)
        } catch (e: Exception) {
            Logger.e("Failed to OKTA AuthN sendOrVerify", e)
            return OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
        }

        return try {
            // The body is read before the status is examined, so a null body yields
            // UNKNOWN_FAILURE for every status, including 429.
            call.execute().use { response ->
                val responseBody = response.body?.string()
                    ?: return@use OktaSignInResult(OktaRequestResult.UNKNOWN_FAILURE)
                when {
                    response.isSuccessful -> {
                        val authNResponse = AccountJson.json.decodeFromString<OktaAuthNResponseDto>(responseBody)
                        // Both conditions are required. A 2xx reply with another status or an
                        // empty session token gives INVALID_MFA_VERIFY_FAIL_UNKNOWN but still
                        // carries the decoded response.
                        if (OktaAuthNStatusType.SUCCESS == authNResponse.status && !authNResponse.sessionToken.isNullOrEmpty()) {
                            OktaSignInResult(OK, authNResponse)
                        } else {
                            OktaSignInResult(INVALID_MFA_VERIFY_FAIL_UNKNOWN, authNResponse)
                        }
                    }

                    // 429 is tested before the general error branch, so a rate-limited reply
                    // returns AUTH_SERVICE_RETRY without parsing the body.
                    response.code == 429 -> OktaSignInResult(AUTH_SERVICE_RETRY)

                    else -> {
                        // Every other status must parse as OktaVerifyErrorDto. If parsing fails,
                        // the catch below returns AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST instead of
                        // INVALID_MFA_VERIFY_FAIL.
                        val verifyDto = AccountJson.json.decodeFromString<OktaVerifyErrorDto>(responseBody)
                        Logger.e(
                            "Failed to OKTA AuthN sendOrVerify. Code: ${response.code}" +
                                    "  Response Message: ${response.message}" +
                                    "  VerifyDto: $verifyDto", CrashLogException()
                        )
                        OktaSignInResult(INVALID_MFA_VERIFY_FAIL, verifyDto = verifyDto)
                    }
                }
            }
        } catch (e: Exception) {
            // This also catches I/O errors from execute and failures decoding a 2xx body, and maps
            // them all to one result.
            Logger.e("Failed to OKTA AuthN sendOrVerify", e)
            OktaSignInResult(AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST)
        }
    }
}
