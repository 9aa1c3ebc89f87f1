/*
 * Stand-in for the account sign-in server (an Okta-style AuthN API with an OIDC authorization
 * server), for tests and local runs only; it is not part of the app and rebuilds no sign-in
 * service. It answers, on a free localhost port, the calls the app's org.valnoria.ldsaccount.okta
 * code makes, for the accounts the test gives it:
 *   GET  /oauth2/default/.well-known/openid-configuration   discovery document (the endpoints below)
 *   POST /api/v1/authn                     {username, password}: 401 when wrong; MFA_REQUIRED with a
 *                                          TOTP factor when the account has a one-time code, else SUCCESS
 *   POST /api/v1/authn/factors/{id}/verify {stateToken, passCode}: SUCCESS with a session token, or 403
 *                                          with an Okta error body; without a passCode MFA_CHALLENGE
 *   POST /api/v1/authn/previous            {stateToken}: back to MFA_REQUIRED
 *   GET  /oauth2/default/v1/authorize      302 to redirect_uri?code=..&state=.. for a valid sessionToken
 *   POST /oauth2/default/v1/token          authorization_code, refresh_token, client_credentials
 *   GET  /oauth2/default/v1/userinfo       the account's claims for a Bearer access token
 *   GET  /oauth2/default/v1/keys, /v1/logout  empty answers (named in the discovery document)
 *   GET  /mobile/config/legal/dates.json   the sign-in notice's dates (data/legal-dates.json), at legalDatesUrl
 * Access tokens are unsigned JWTs whose payload holds the account's claims. The app is pointed at it
 * by its OauthConfiguration settings: baseUri = baseUri, discoveryUri = discoveryUri, and at the dates by
 * SignInViewModel.legalDatesUrl = legalDatesUrl.
 */
package org.valnoria.stubs.signin

import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.valnoria.stubs.content.ContentServer

/**
 * Serves the sign-in calls from one MockWebServer: handle routes each request by method and path,
 * and the maps carry an account from step to step. The password check gives a state token, the
 * one-time code (or none needed) gives a session token, and authorize turns that into a single-use
 * code. The token exchange turns the code into access and refresh tokens, and an access token
 * reads the userinfo claims. Accounts must be added before the sign-in that uses them.
 */
class SignInServer : Closeable {

    /** An account: its password and, when set, the one-time code its TOTP factor accepts. */
    data class Account(
        val username: String,
        val password: String,
        val churchAccountId: String,
        val displayName: String = username,
        val email: String = "$username@example.org",
        var oneTimeCode: String? = null,
    )

    private class Transaction(val account: Account, var sessionToken: String? = null)

    private val server = MockWebServer()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val transactions = ConcurrentHashMap<String, Transaction>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val codes = ConcurrentHashMap<String, Account>()
    private val refreshTokens = ConcurrentHashMap<String, Account>()
    private val accessTokens = ConcurrentHashMap<String, Account>()

    /** Number of token requests per grant type, so a test can see a refresh happen. */
    val tokenGrants = ConcurrentHashMap<String, Int>()

    var accessTokenExpiresIn: Long = 3600

    fun addAccount(account: Account) {
        accounts[account.username] = account
    }

    fun start(): SignInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("localhost"), 0)
        return this
    }

    /** baseUri setting: scheme, host and port of this server, no trailing slash. */
    val baseUri: String get() = server.url("/").toString().trimEnd('/')

    val discoveryUri: String get() = "$baseUri/oauth2/default/.well-known/openid-configuration"

    /** The legal dates' address setting. */
    val legalDatesUrl: String get() = "$baseUri/mobile/config/legal/dates.json"

    override fun close() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val body = request.body.readUtf8()
        return when (request.method to url.encodedPath) {
            "GET" to "/oauth2/default/.well-known/openid-configuration" -> json(discovery())
            "POST" to "/api/v1/authn" -> primaryAuth(Json.parseToJsonElement(body).jsonObject)
            "POST" to "/api/v1/authn/previous" -> previous(Json.parseToJsonElement(body).jsonObject)
            "GET" to "/oauth2/default/v1/authorize" -> authorize(url.queryParameter("sessionToken"), url.queryParameter("state"), url.queryParameter("redirect_uri"))
            "POST" to "/oauth2/default/v1/token" -> token(form(body))
            "GET" to "/oauth2/default/v1/userinfo" -> userInfo(request.getHeader("Authorization"))
            "GET" to "/oauth2/default/v1/keys" -> json(buildJsonObject { put("keys", buildJsonArray { }) })
            "GET" to "/oauth2/default/v1/logout" -> MockResponse().setResponseCode(204)
            "GET" to "/mobile/config/legal/dates.json" -> json(Json.parseToJsonElement(File(ContentServer.findDataDir(), "legal-dates.json").readText()).jsonObject)
            else -> {
                val segments = url.pathSegments
                if (request.method == "POST" && segments.size == 6 && url.encodedPath.startsWith("/api/v1/authn/factors/") && segments[5] == "verify") {
                    verify(segments[4], Json.parseToJsonElement(body).jsonObject)
                } else {
                    MockResponse().setResponseCode(404)
                }
            }
        }
    }

    private fun discovery() = buildJsonObject {
        val issuer = "$baseUri/oauth2/default"
        put("issuer", issuer)
        put("authorization_endpoint", "$issuer/v1/authorize")
        put("token_endpoint", "$issuer/v1/token")
        put("userinfo_endpoint", "$issuer/v1/userinfo")
        put("jwks_uri", "$issuer/v1/keys")
        put("registration_endpoint", "$baseUri/oauth2/v1/clients")
        put("end_session_endpoint", "$issuer/v1/logout")
    }

    private fun factorId(account: Account) = "totp-${account.churchAccountId}"

    private fun primaryAuth(body: JsonObject): MockResponse {
        val account = accounts[body["username"]?.jsonPrimitive?.content]
        val password = body["password"]?.jsonPrimitive?.content
        if (account == null || password != account.password) {
            return error(401, "E0000004", "Authentication failed")
        }
        val stateToken = UUID.randomUUID().toString()
        val transaction = Transaction(account)
        transactions[stateToken] = transaction
        return if (account.oneTimeCode != null) json(mfaRequired(stateToken, account)) else json(success(transaction))
    }

    private fun previous(body: JsonObject): MockResponse {
        val stateToken = body["stateToken"]?.jsonPrimitive?.content
        val transaction = transactions[stateToken] ?: return error(403, "E0000011", "Invalid token provided")
        return json(mfaRequired(stateToken!!, transaction.account))
    }

    private fun verify(factorId: String, body: JsonObject): MockResponse {
        val stateToken = body["stateToken"]?.jsonPrimitive?.content
        val transaction = transactions[stateToken] ?: return error(403, "E0000011", "Invalid token provided")
        val account = transaction.account
        if (factorId != factorId(account)) return error(404, "E0000007", "Not found: Resource not found: $factorId (UserFactor)")
        val passCode = body["passCode"]?.jsonPrimitive?.content
            ?: return json(buildJsonObject {
                put("stateToken", stateToken)
                put("status", "MFA_CHALLENGE")
                put("factorResult", "CHALLENGE")
            })
        // The code is a fixed string compared as it stands, unlike a real TOTP factor, whose code
        // changes with the time.
        if (passCode != account.oneTimeCode) return error(403, "E0000068", "Invalid Passcode/Answer")
        return json(success(transaction))
    }

    private fun success(transaction: Transaction) = buildJsonObject {
        val sessionToken = UUID.randomUUID().toString()
        transaction.sessionToken = sessionToken
        sessions[sessionToken] = transaction.account
        put("status", "SUCCESS")
        put("sessionToken", sessionToken)
    }

    private fun mfaRequired(stateToken: String, account: Account) = buildJsonObject {
        put("stateToken", stateToken)
        put("status", "MFA_REQUIRED")
        putJsonObject("_embedded") {
            put("factors", buildJsonArray {
                add(buildJsonObject {
                    put("id", factorId(account))
                    put("factorType", "token:software:totp")
                    put("provider", "GOOGLE")
                    putJsonObject("profile") { put("name", account.email) }
                })
            })
        }
    }

    private fun authorize(sessionToken: String?, state: String?, redirectUri: String?): MockResponse {
        val account = sessions.remove(sessionToken)
        if (redirectUri == null) return MockResponse().setResponseCode(400)
        val location = redirectUri.toHttpUrl().newBuilder().apply {
            if (account == null) {
                addQueryParameter("error", "access_denied")
                addQueryParameter("error_description", "The session token is not valid")
            } else {
                val code = UUID.randomUUID().toString()
                codes[code] = account
                addQueryParameter("code", code)
            }
            state?.let { addQueryParameter("state", it) }
        }.build()
        return MockResponse().setResponseCode(302).setHeader("Location", location.toString())
    }

    /**
     * Neither grant checks a client secret, and the code grant also skips the PKCE code_verifier
     * and redirect_uri, all of which an Okta authorization server checks before it issues tokens.
     */
    private fun token(form: Map<String, String>): MockResponse {
        val grantType = form["grant_type"].orEmpty()
        tokenGrants.merge(grantType, 1, Int::plus)
        val account = when (grantType) {
            "authorization_code" -> codes.remove(form["code"]) ?: return tokenError("invalid_grant", "The authorization code is invalid or has expired.")
            "refresh_token" -> refreshTokens.remove(form["refresh_token"]) ?: return tokenError("invalid_grant", "The refresh token is invalid or expired.")
            "client_credentials" -> return json(buildJsonObject {
                put("token_type", "Bearer")
                put("expires_in", accessTokenExpiresIn)
                put("access_token", jwt(buildJsonObject { put("sub", form["client_id"].orEmpty()); put("scope", form["scope"].orEmpty()) }))
                put("scope", form["scope"].orEmpty())
            })
            else -> return tokenError("unsupported_grant_type", "The grant type is not supported.")
        }
        val accessToken = jwt(claims(account))
        val refreshToken = UUID.randomUUID().toString()
        accessTokens[accessToken] = account
        refreshTokens[refreshToken] = account
        return json(buildJsonObject {
            put("token_type", "Bearer")
            put("expires_in", accessTokenExpiresIn)
            put("access_token", accessToken)
            put("refresh_token", refreshToken)
            put("scope", form["scope"] ?: "openid profile offline_access cmisid")
            put("id_token", jwt(claims(account)))
        })
    }

    private fun userInfo(authorization: String?): MockResponse {
        // An access token is accepted whatever its age, because accessTokenExpiresIn is only
        // reported. Okta answers an expired token with 401.
        val account = accessTokens[authorization?.removePrefix("Bearer ")] ?: return MockResponse().setResponseCode(401)
        return json(claims(account))
    }

    /**
     * These claims lack iss, aud, exp and iat, which an OIDC ID token must carry, so the id_token
     * built from them lacks them too.
     */
    private fun claims(account: Account) = buildJsonObject {
        put("sub", account.churchAccountId)
        put("churchAccountId", account.churchAccountId)
        put("churchCmisId", "cmis-${account.churchAccountId}")
        put("churchCmisUuid", UUID.nameUUIDFromBytes(account.churchAccountId.toByteArray()).toString())
        put("displayName", account.displayName)
        put("email", account.email)
        put("jti", UUID.randomUUID().toString())
    }

    /**
     * The token carries alg none and an empty signature, and the keys endpoint lists no key. Okta
     * signs its tokens and publishes the keys that check them.
     */
    private fun jwt(payload: JsonObject): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        return encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            encoder.encodeToString(payload.toString().toByteArray()) + "."
    }

    private fun form(body: String): Map<String, String> = "http://form/?$body".toHttpUrl().let { url ->
        url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() }
    }

    private fun json(body: JsonObject) = MockResponse()
        .setHeader("Content-Type", "application/json")
        .setBody(body.toString())

    private fun error(code: Int, errorCode: String, summary: String) = json(buildJsonObject {
        put("errorCode", errorCode)
        put("errorSummary", summary)
        put("errorId", UUID.randomUUID().toString())
        put("errorCauses", buildJsonArray { })
    }).setResponseCode(code)

    private fun tokenError(error: String, description: String) = json(buildJsonObject {
        put("error", error)
        put("error_description", description)
    }).setResponseCode(400)
}
