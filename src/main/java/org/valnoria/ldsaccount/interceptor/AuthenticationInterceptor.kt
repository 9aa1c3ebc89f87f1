/*
 * Adds an OAuth Bearer token to each outgoing OkHttp request. intercept blocks on a coroutine and
 * reads the current church account id. If that account is signed in, it uses the account's user
 * token. Otherwise it uses the application's client token, signing the application in first when
 * needed. If no usable token is found, a local 481 response is returned and the request never
 * reaches the network.
 */
package org.valnoria.ldsaccount.interceptor

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.prefs.isSignedIn
import org.valnoria.ldsaccount.okta.signInApplication

class AuthenticationInterceptor(
    val authenticationManager: AuthenticationManager
) : Interceptor {

    /**
     * Builds a response without calling chain.proceed, using the message as both the status
     * message and the plain-text body.
     */
    private fun errorResponse(request: Request, message: String): Response {
        val response = Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .message(message)
            .code(481)
            .body(message.toResponseBody(TEXT))
            .build()
        return response
    }

    /**
     * Yields null when the app is not signed in and signInApplication returns false; otherwise
     * yields the token value, which may itself be null.
     */
    private suspend fun getClientToken() = if (authenticationManager.isAppSignedIn() || runBlocking { authenticationManager.signInApplication() }) {
        runBlocking { authenticationManager.getClientToken() }?.value
    } else {
        null
    }

    private fun processOauthRequest(chain: Interceptor.Chain, oauthToken: String): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("Authorization", "Bearer $oauthToken")
        val request = builder.build()
        return chain.proceed(request)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            val request = chain.request()

            // A signed-in user is authenticated with the user token; otherwise the client token is used
            val churchAccountId = authenticationManager.oauthPrefs.getCurrentChurchAccountIdFlow().first()
            // A null account id, or one that is not signed in, falls through to the client-token
            // path.
            if (churchAccountId != null && authenticationManager.oauthPrefs.isSignedIn(churchAccountId)) {
                val userToken = authenticationManager.getUserToken(churchAccountId)
                // A null or blank user token yields the error response directly, with no fallback
                // to the client token.
                return@runBlocking userToken?.value
                    ?.takeIf { it.isNotBlank() }
                    ?.let {
                        processOauthRequest(chain, it)
                    } ?: errorResponse(request, "Unable add oauthToken to request (oauthToken is null or blank)")
            }

            // Reached only when there is no signed-in current account.
            getClientToken()
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    processOauthRequest(chain, it)
                } ?: errorResponse(request, "Unable to sign-in and authenticate client credentials")
        }
    }

    companion object {
        /**
         * Media type of the error response bodies.
         */
        val TEXT = "text/plain".toMediaType()
    }
}
