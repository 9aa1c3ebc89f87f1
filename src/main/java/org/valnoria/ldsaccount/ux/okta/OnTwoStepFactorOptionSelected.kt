/*
 * Handles the choice of another two-step factor by stepping the authentication flow back with the
 * current state token, then routing by factor type. Push opens its screen and sends the challenge,
 * and a password factor only opens the password screen. Any other type opens the code-entry screen
 * keyed by type and provider, then sends its challenge.
 */
package org.valnoria.ldsaccount.ux.okta

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.valnoria.ldsaccount.okta.dto.OktaAuthNFactor
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaPushRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInMfaTotpRoute
import org.valnoria.ldsaccount.ux.okta.screens.SignInPasswordRoute

internal suspend fun SignInViewModel.onTwoStepFactorOptionSelected(factor: OktaAuthNFactor) {
    // With no current result or no state token, nothing happens, not even the step back.
    val stateHandle = currentSignInResult ?: return
    val stateToken = stateHandle.resultData?.stateToken ?: return
    val it = stateToken

    withContext(Dispatchers.IO) {
        authenticationManager.previous(it)
    }

    val factorType = factor.factorType
    when (factorType) {
        OktaAuthNFactorType.PUSH -> {
            navigate(SignInMfaPushRoute)

            sendFactorChallenge(factorType, OktaAuthNFactorProviderType.UNKNOWN)
        }

        OktaAuthNFactorType.PASSWORD -> {
            navigate(SignInPasswordRoute)
        }

        else -> {
            val factorProviderType = factor.provider
            navigate(
                SignInMfaTotpRoute(
                    type = factorType,
                    provider = factorProviderType,
                )
            )

            // A factor without a provider is challenged as UNKNOWN, while the route still receives
            // the null provider.
            sendFactorChallenge(factorType, factorProviderType ?: OktaAuthNFactorProviderType.UNKNOWN)
        }
    }
}
