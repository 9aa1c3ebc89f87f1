/*
 * Gets the application client token, signing the application in first if it is not already signed
 * in.
 */
package org.valnoria.ldsaccount.interceptor

import kotlinx.coroutines.runBlocking
import org.valnoria.ldsaccount.model.domain.ClientToken
import org.valnoria.ldsaccount.okta.AuthenticationManager
import org.valnoria.ldsaccount.okta.signInApplication

/**
 * Returns null if sign-in fails; otherwise returns whatever getClientToken returns.
 */
private suspend fun getClientToken(authenticationManager: AuthenticationManager): ClientToken? {
    val signInSuccess = authenticationManager.isAppSignedIn() || runBlocking { authenticationManager.signInApplication() }
    return if (signInSuccess) {
        authenticationManager.getClientToken()
    } else {
        null
    }
}
