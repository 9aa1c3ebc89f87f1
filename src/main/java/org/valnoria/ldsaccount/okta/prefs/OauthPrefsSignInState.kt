/*
 * Derives the sign-in state of the current or a given account from its stored refresh token and
 * two expirations, reading each pref flow's first value once; a missing value or blank token means
 * signed out.
 */
package org.valnoria.ldsaccount.okta.prefs

import java.time.OffsetDateTime
import kotlinx.coroutines.flow.first
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.okta.SignInState

internal suspend fun OauthPrefs.getSignInState(): SignInState {
    // With no current account nobody is signed in, and no token is read.
    val churchAccountId = getCurrentChurchAccountIdFlow().first()
    if (churchAccountId == null) {
        return SignInState.SIGNED_OUT
    }
    return getSignInState(churchAccountId)
}
internal suspend fun OauthPrefs.getSignInState(churchAccountId: ChurchAccountId): SignInState {
    val refreshToken = getRefreshTokenFlow(churchAccountId).first()?.value
    if (refreshToken == null) {
        return SignInState.SIGNED_OUT
    }
    val refreshTokenExpiration = getRefreshTokenExpirationFlow(churchAccountId).first()?.value
    if (refreshTokenExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    val inactiveExpiration = getRefreshTokenInactiveExpirationFlow(churchAccountId).first()?.value
    if (inactiveExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    val offsetDateTime = OffsetDateTime.now()
    if (refreshToken.isBlank()) {
        return SignInState.SIGNED_OUT
    }
    // Both expirations must lie after now; for example, a passed inactive expiration with the
    // absolute one still ahead gives EXPIRED.
    if (offsetDateTime.isBefore(inactiveExpiration) && offsetDateTime.isBefore(refreshTokenExpiration)) {
        return SignInState.SIGNED_IN
    }
    return SignInState.EXPIRED
}
internal suspend fun OauthPrefs.isSignedIn(churchAccountId: ChurchAccountId): Boolean {
    return getSignInState(churchAccountId) == SignInState.SIGNED_IN
}
