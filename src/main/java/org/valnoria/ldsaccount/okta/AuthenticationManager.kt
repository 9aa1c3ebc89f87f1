/*
 * Manages OAuth sign-in state for church accounts on top of one shared OauthPrefs store. Readers
 * take the first value from prefs flows to answer questions about tokens, usernames and
 * expirations. Sign-in steps, authorization, token exchange and refresh run their network helpers
 * on Dispatchers.IO. Each successful token response passes through validateAndStoreUserToken or
 * validateAndStoreAppToken, which check it, decode the JWT user info and write tokens and
 * expirations back into the same prefs. getUserToken calls refresh when the stored access token is
 * blank.
 */
package org.valnoria.ldsaccount.okta

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import co.touchlab.kermit.Logger
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.valnoria.ldsaccount.model.domain.AccessToken
import org.valnoria.ldsaccount.model.domain.AccountDisplayName
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.ClientToken
import org.valnoria.ldsaccount.model.domain.Username
import org.valnoria.ldsaccount.okta.config.OauthConfiguration
import org.valnoria.ldsaccount.okta.config.OauthWellKnowns
import org.valnoria.ldsaccount.okta.config.OauthWellKnowns.ConfigUpdateStatus
import org.valnoria.ldsaccount.okta.dto.TokenResponseDto
import org.valnoria.ldsaccount.okta.dto.UserInfoDto
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.okta.prefs.OauthPrefsImpl
import org.valnoria.ldsaccount.util.AccountJson
import org.valnoria.mobile.io.LdsStandardCharset
import org.valnoria.mobile.log.CrashLogException
import org.valnoria.mobile.network.NetworkUtil
import org.valnoria.ldsaccount.okta.prefs.getSignInState

/**
 * Needs an Application so it can build connectivity helpers and the shared prefs. Every instance
 * reads and writes the same OauthPrefs singleton.
 */
@Suppress("Unused")
public class AuthenticationManager(
    context: Application,
    public val oauthConfiguration: OauthConfiguration,
) {
    /**
     * The cast fails with ClassCastException if the system service is not a ConnectivityManager.
     */
    internal val networkUtil = NetworkUtil(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    /**
     * signInSessionToken refuses to proceed unless this reports the configuration as UP_TO_DATE.
     */
    internal val wellKnowns = OauthWellKnowns(context, networkUtil)

    // shared prefs instance, created once under the lock
    internal val oauthPrefs: OauthPrefs = synchronized("OAUTH_LOCK") {
        // The lock object is a string literal, and interned literals are shared across the JVM, so
        // every instance synchronizes on the same object. Only the first instance's context builds
        // the store; later instances reuse it.
        OauthPrefs.INSTANCE ?: OauthPrefsImpl(context).also { OauthPrefs.INSTANCE = it }
    }

    /**
     * Built with default settings and shared by every builder that createHttpClientBuilder
     * returns.
     */
    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Takes the first emission only, so a change made later is not seen. It is null when no client
     * token is stored.
     */
    public suspend fun getClientToken(): ClientToken? = oauthPrefs.getClientTokenFlow().first()

    /**
     * firstOrNull gives null when the flow completes without emitting, as well as when no current
     * account is set.
     */
    public suspend fun getCurrentUsername(): Username? = oauthPrefs.getCurrentChurchAccountIdFlow().firstOrNull()?.let { getUsername(it) }

    /**
     * Unlike getCurrentUsername, this uses first(), which throws NoSuchElementException if the
     * flow completes without emitting.
     */
    public suspend fun getUserDisplayName(): AccountDisplayName? = oauthPrefs.getCurrentChurchAccountIdFlow().first()?.let { churchAccountId ->
        oauthPrefs.getPrefStringFlow(oauthPrefs.getChurchAccountIdKeys(churchAccountId).displayName)
            .map { displayName -> displayName?.let { AccountDisplayName(it) } }
            .first()
    }

    /**
     * A non-blank stored token is returned without checking its expiration. For a blank or missing
     * token, refresh runs once and the token is read again. That re-read value is returned even if
     * it is still blank, and the result is null when refresh returns false.
     */
    public suspend fun getUserToken(churchAccountId: ChurchAccountId): AccessToken? =
        getUserTokenAccessOrIdToken(churchAccountId)
            .let {
                if (it?.value?.isNotBlank() == true) it
                else {
                    if (refresh(churchAccountId)) {
                        getUserTokenAccessOrIdToken(churchAccountId)
                    } else null
                }
            }

    /**
     * Reads only the access-token flow for the account.
     */
    private suspend fun getUserTokenAccessOrIdToken(churchAccountId: ChurchAccountId): AccessToken? =
        oauthPrefs.getAccessTokenFlow(churchAccountId).first()

    public suspend fun getUsername(churchAccountId: ChurchAccountId): Username? = oauthPrefs.getUsernameFlow(churchAccountId).first()

    /**
     * The current account's username, or null when no account is signed in.
     */
    public suspend fun getUsername(): String? = getCurrentUsername()?.value

    /**
     * Both conditions must hold: a non-blank stored token and an expiration still in the future.
     */
    public suspend fun isAppSignedIn(): Boolean = oauthPrefs.getClientTokenFlow().first()?.value?.isNotBlank() == true && isClientTokenValid()

    /**
     * A missing expiration counts as invalid. The stored time is already five minutes early, as
     * validateAndStoreAppToken writes it.
     */
    public suspend fun isClientTokenValid(): Boolean = oauthPrefs.getClientTokenExpirationFlow().first()?.let { OffsetDateTime.now().isBefore(it.value) } ?: false

    /**
     * Checks only the absolute refresh expiration, which is written on the sign-in path and left
     * unchanged by refresh. The inactivity expiration is not consulted here.
     */
    public suspend fun isRefreshTokenValid(churchAccountId: ChurchAccountId): Boolean = oauthPrefs.getRefreshTokenExpirationFlow(churchAccountId)
        .first()
        ?.let { OffsetDateTime.now().isBefore(it.value) } ?: false

    /**
     * With no current account the session is treated as expired.
     */
    public suspend fun isSignInSessionExpired(): Boolean =
        oauthPrefs.getCurrentChurchAccountIdFlow().first()?.let { isSignInSessionExpired(it) } ?: true

    /**
     * A missing or blank refresh token means expired. Otherwise the session is expired when the
     * absolute refresh expiration is missing or already past.
     */
    public suspend fun isSignInSessionExpired(churchAccountId: ChurchAccountId): Boolean {
        val refreshToken = oauthPrefs.getRefreshTokenFlow(churchAccountId).first()?.value
        return if (refreshToken.isNullOrBlank()) {
            true
        } else {
            !isRefreshTokenValid(churchAccountId)
        }
    }

    /**
     * Returns false, after logging, for SIGNED_OUT or EXPIRED and also when the request yields
     * null. Any other state sends the refresh request. A missing username throws
     * IllegalStateException, and validateAndStoreUserToken may throw too.
     */
    public suspend fun refresh(churchAccountId: ChurchAccountId): Boolean {
        when (oauthPrefs.getSignInState(churchAccountId)) {
            SignInState.SIGNED_OUT -> Logger.e(CrashLogException()) { "Cannot refresh... signed out" }
            SignInState.EXPIRED -> Logger.e(CrashLogException()) { "Cannot refresh... refresh token expired" }
            else -> {
                val tokenResponseDto = withContext(Dispatchers.IO) { refreshTokenRequest(churchAccountId, this@AuthenticationManager) }

                if (tokenResponseDto != null) {
                    val username = getUsername(churchAccountId) ?: error("Cannot refresh because username does not exist for churchAccountId")
                    // Passing false keeps the absolute refresh expiration, the account list and
                    // the current account unchanged; only tokens and the inactivity expiration are
                    // rewritten.
                    val validateAndStoreUserTokenResult = validateAndStoreUserToken(username, tokenResponseDto, false)
                    // success is true exactly when the response's refresh token is non-blank.
                    return validateAndStoreUserTokenResult.success
                }
            }
        }

        return false
    }

    /**
     * Splits the token on dots and URL-safe-Base64-decodes the second segment as UTF-8. For
     * "a.b.c" that decodes "b". A token with no dot yields null and fails below, and invalid
     * Base64 makes the decoder throw IllegalArgumentException.
     */
    private suspend fun saveUserInfoFromToken(
        username: Username,
        accessToken: AccessToken,
    ): ChurchAccountId {
        // the JWT payload is the second dot-separated part
        val jwtPayload = accessToken.value
            .split(".")
            .let { jwt ->
                if (jwt.size > 1) {
                    String(
                        Base64.getUrlDecoder().decode(jwt[1]),
                        Charsets.UTF_8,
                    )
                } else {
                    null
                }
            }

        if (jwtPayload.isNullOrBlank()) {
            error("Failed to get user info from token")
        }

        val jwtUserInfo = AccountJson.json.decodeFromString(UserInfoDto.serializer(), jwtPayload)
        // Only the account id is mandatory. A missing display name or email is stored as an empty
        // string.
        val churchAccountId = checkNotNull(jwtUserInfo.churchAccountId?.let { ChurchAccountId(it) }) { "churchAccountId cannot be null" }
        val userInfo = UserInfoDto(
            churchAccountId = churchAccountId.value,
            churchCmisId = jwtUserInfo.churchCmisId,
            churchCmisUuid = jwtUserInfo.churchCmisUuid,
            displayName = jwtUserInfo.displayName.orEmpty(),
            email = jwtUserInfo.email.orEmpty(),
        )
        oauthPrefs.setJwtUserInfo(churchAccountId, username, userInfo)
        return churchAccountId
    }

    /**
     * The helper takes passCode before the manager and stateToken last, so keep that order when
     * editing the call.
     */
    public suspend fun sendOrVerifyFactor(factorId: String, stateToken: String, passCode: String?): OktaSignInResult {
        return withContext(Dispatchers.IO) {
            sendOrVerifyFactorRequest(factorId, passCode, this@AuthenticationManager, stateToken)
        }
    }

    /**
     * Primary authentication: POST {baseUri}/api/v1/authn with the username and, when given, the
     * password.
     */
    public suspend fun signIn(username: String, password: String?): OktaSignInResult {
        return withContext(Dispatchers.IO) {
            // The trailing () invokes the newly built body object.
            SignInBody(this@AuthenticationManager, username, password)()
        }
    }

    /**
     * Steps the AuthN transaction back to factor selection.
     */
    public suspend fun previous(stateToken: String): OktaSignInResult {
        return withContext(Dispatchers.IO) {
            PreviousBody(this@AuthenticationManager, stateToken)()
        }
    }

    /**
     * Returns true only when, after the exchange, a non-blank refresh token is stored for the
     * account id decoded from the new access token. A null authorization or token response logs
     * and returns false. A missing code or mismatched state throws.
     */
    internal suspend fun signInSessionToken(username: Username, sessionToken: String): Boolean {
        if (wellKnowns.updateIfNeeded(oauthConfiguration) == ConfigUpdateStatus.UP_TO_DATE) {

            // A fresh random value per call; the response must echo it back, which ties the reply
            // to this request.
            val state = UUID.randomUUID().toString()
            val authorizeResponseData = withContext(Dispatchers.IO) {
                requestAuthorization(this@AuthenticationManager, state, sessionToken)
            }

            if (authorizeResponseData != null) {
                val code = authorizeResponseData.code
                val respState = authorizeResponseData.state

                if (code != null && state == respState) {
                    val tokenResponseDto =
                        withContext(Dispatchers.IO) { requestToken(code, this@AuthenticationManager) }
                            ?: run {
                                Logger.e(CrashLogException()) { "Failed to requestToken... tokenResponseDto == null" }
                                // This return leaves signInSessionToken itself, because run is
                                // inline.
                                return false
                            }

                    // Passing true also stores the absolute refresh expiration, registers the
                    // account and makes it current.
                    val churchAccountId = validateAndStoreUserToken(username, tokenResponseDto, true).churchAccountId

                    return !oauthPrefs.getRefreshTokenFlow(churchAccountId)
                        .first()?.value.isNullOrBlank()
                } else if (code == null) error("auth response code cannot be null")
                else error("auth response state does not match")
            } else {
                Logger.e(CrashLogException()) { "Failed to requestAuthorization... authorizeResponseData == null" }
            }
        } else {
            Logger.e(CrashLogException()) { "Cannot signInSessionToken because wellKnows is not up-to-date" }
        }

        return false
    }

    @Suppress("unused")
    public suspend fun signOut() {
        // Only the current account is cleared; with none set, nothing happens. No network call is
        // made here.
        val currentChurchAccountId = oauthPrefs.getCurrentChurchAccountIdFlow().first()
        if (currentChurchAccountId != null) {
            Logger.d { "oauth Sign out [$currentChurchAccountId] requested" }
            oauthPrefs.clearAllUserPrefs(currentChurchAccountId)
        }
    }

    /**
     * Null expiresIn or refreshToken throws IllegalStateException before the error field is
     * examined. A non-empty error then throws IllegalArgumentException, and a null access token
     * throws IllegalStateException.
     */
    public suspend fun validateAndStoreUserToken(
        username: Username,
        tokenResponseDto: TokenResponseDto,
        storeRefreshTokenExpiration: Boolean,
    ): ValidateAndStoreUserTokenResult = with(tokenResponseDto) {
        // Copies the receiver's property into a local so the null/blank check below can smart-cast
        // it.
        val error = error
        val expiresIn = checkNotNull(expiresIn) { "ERROR: Missing Expires In token" }
        val refreshToken = checkNotNull(refreshToken) { "ERROR: Missing Refresh token" }

        if (!error.isNullOrBlank()) {
            throw IllegalArgumentException("Error: ${tokenResponseDto.error}: ${tokenResponseDto.errorDescription}")
        }

        accessToken.let { accessToken ->
            if (accessToken != null) {
                val churchAccountId = saveUserInfoFromToken(username, AccessToken(accessToken))
                oauthPrefs.getChurchAccountIdKeys(churchAccountId).let { churchAccountIdKeys ->
                    oauthPrefs.saveStringPrefOrRemove(
                        churchAccountIdKeys.accessToken,
                        accessToken,
                    )
                    // For expiresIn 3600 the expiration is now plus 3300 seconds. Any value under
                    // 300 stores a time already in the past.
                    oauthPrefs.saveOffsetDateTimePrefOrRemove(
                        churchAccountIdKeys.accessTokenExpiration,
                        OffsetDateTime.now().plusSeconds(expiresIn - (5 * 60L)), // expire 5 minutes early
                    )
                    oauthPrefs.saveStringPrefOrRemove(
                        churchAccountIdKeys.refreshToken,
                        refreshToken,
                    )
                    // The inactivity window restarts on every store, refreshes included.
                    oauthPrefs.saveOffsetDateTimePrefOrRemove(
                        churchAccountIdKeys.refreshTokenInactiveExpiration,
                        OffsetDateTime.now().plusSeconds(oauthConfiguration.refreshTokenInactiveExpirationSeconds),
                    )
                    if (storeRefreshTokenExpiration) {
                        oauthPrefs.saveOffsetDateTimePrefOrRemove(
                            churchAccountIdKeys.refreshTokenExpiration,
                            OffsetDateTime.now().plusSeconds(oauthConfiguration.refreshTokenExpirationSeconds),
                        )
                        oauthPrefs.addChurchAccountId(churchAccountId = churchAccountId)
                        oauthPrefs.setCurrentChurchAccountId(churchAccountId)
                    }
                }
                // Only null is rejected above, so an empty refresh token reaches here and yields
                // success = false.
                ValidateAndStoreUserTokenResult(churchAccountId, refreshToken.isNotBlank())
            } else {
                throw IllegalStateException("ERROR: Missing Access token")
            }
        }
    }

    /**
     * Returns a fresh builder each call with three-minute connect, read and write timeouts, so a
     * caller's additions do not affect other callers.
     */
    internal fun createHttpClientBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
            .addInterceptor(loggingInterceptor)

    /**
     * Checks run in order: the error field, then the access token, then expiresIn. Every failure
     * throws, so a normal return is always true.
     */
    internal suspend fun validateAndStoreAppToken(tokenResponseDto: TokenResponseDto): Boolean {
        if (!tokenResponseDto.error.isNullOrBlank()) {
            throw IllegalArgumentException("Error: ${tokenResponseDto.error}: ${tokenResponseDto.errorDescription}")
        }

        val accessToken = tokenResponseDto.accessToken
        if (accessToken == null || accessToken.isBlank()) {
            throw IllegalArgumentException("ERROR: Missing Access token")
        }
        check(accessToken.isNotBlank()) { "Error: Client token cannot be null" }

        val expiresIn = tokenResponseDto.expiresIn
        // For expiresIn 600 the stored expiration is now plus 300 seconds. A value from 1 to 300
        // makes isClientTokenValid false at once.
        if (expiresIn == null || expiresIn <= 0L) {
            throw IllegalStateException("Error: Client token Expires In cannot be null or 0")
        }

        oauthPrefs.saveStringPrefOrRemove(oauthPrefs.clientKeys.clientToken, accessToken)
        oauthPrefs.saveOffsetDateTimePrefOrRemove(
            oauthPrefs.clientKeys.clientTokenExpiration,
            OffsetDateTime.now().plusSeconds(expiresIn - (5 * 60L)), // expire 5 minutes early
        )
        return true
    }

    public companion object {
        /**
         * MEDIA_TYPE_JSON embeds this charset name in its content type.
         */
        internal val CHARSET: String = LdsStandardCharset.UTF_8.name()
        internal val MEDIA_TYPE_JSON = "application/json;charset=$CHARSET".toMediaType()
    }
}
