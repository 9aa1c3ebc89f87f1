package org.valnoria.ldsaccount.okta.prefs

import androidx.datastore.core.AtomicInt
import androidx.datastore.core.DataStore
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import org.valnoria.ldsaccount.model.domain.ChurchAccountId
import org.valnoria.ldsaccount.model.domain.RefreshToken
import org.valnoria.ldsaccount.model.domain.RefreshTokenExpiration
import org.valnoria.ldsaccount.model.domain.RefreshTokenInactiveExpiration
import org.valnoria.ldsaccount.okta.SignInState
import org.valnoria.ldsaccount.okta.prefs.OauthPrefs
import org.valnoria.ldsaccount.okta.prefs.OauthPrefsImpl
import org.valnoria.ldsaccount.okta.prefs.`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`

public suspend fun OauthPrefs.getSignInState(): SignInState {
    val prefs = this as OauthPrefsImpl
    // With no current account stored, no token data is read and the user is signed out.
    val churchAccountId = prefs.currentChurchAccountIdFlow.first() as ChurchAccountId?
    val value = churchAccountId?.value
    if (value == null) {
        return SignInState.SIGNED_OUT
    }
    return prefs.getSignInState_NkAwJvE(value)
}
public suspend fun OauthPrefs.getSignInState_NkAwJvE(churchAccountId: String): SignInState {
    val prefs = this as OauthPrefsImpl
    // Each missing piece (token, expiration, inactive expiration) short-circuits to SIGNED_OUT
    // before any time comparison is made.
    val refreshToken = (prefs.getRefreshTokenFlow__0SEwrY(churchAccountId).first() as RefreshToken?)?.value
    if (refreshToken == null) {
        return SignInState.SIGNED_OUT
    }
    val keys = prefs.getChurchAccountIdKeys__0SEwrY(churchAccountId)
    val data = ((prefs.getDataStore(prefs.application) as AtomicInt).delegate as DataStore<*>).data
    val expirationFlow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(data, prefs, keys.refreshTokenExpiration, 2).distinctUntilChanged()
    val refreshTokenExpiration = (`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`(expirationFlow, 3).first() as RefreshTokenExpiration?)?.value
    if (refreshTokenExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    val inactiveKeys = prefs.getChurchAccountIdKeys__0SEwrY(churchAccountId)
    val inactiveData = ((prefs.getDataStore(prefs.application) as AtomicInt).delegate as DataStore<*>).data
    val inactiveExpirationFlow = `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`(inactiveData, prefs, inactiveKeys.refreshTokenInactiveExpiration, 2).distinctUntilChanged()
    val inactiveExpiration = (`OauthPrefsImpl$getUsernameFlow__0SEwrY$$inlined$map$1`(inactiveExpirationFlow, 5).first() as RefreshTokenInactiveExpiration?)?.value
    if (inactiveExpiration == null) {
        return SignInState.SIGNED_OUT
    }
    // The clock is read once, so both expirations are checked against the same instant. isBefore
    // is strict, so an expiration exactly equal to now already counts as EXPIRED.
    val offsetDateTime = OffsetDateTime.now()
    // A stored but blank token counts as signed out even when both expirations are present and
    // still in the future.
    if (refreshToken.isBlank()) {
        return SignInState.SIGNED_OUT
    }
    // SIGNED_IN needs both the inactivity expiration and the absolute refresh-token expiration to
    // be in the future. If either has passed, the account is EXPIRED, not SIGNED_OUT.
    if (offsetDateTime.isBefore(inactiveExpiration) && offsetDateTime.isBefore(refreshTokenExpiration)) {
        return SignInState.SIGNED_IN
    }
    return SignInState.EXPIRED
}
public suspend fun OauthPrefs.isSignedIn_NkAwJvE(churchAccountId: String): Boolean {
    // Only SIGNED_IN counts. EXPIRED and SIGNED_OUT both give false.
    return (this as OauthPrefsImpl).getSignInState_NkAwJvE(churchAccountId) == SignInState.SIGNED_IN
}
