package org.valnoria.ldsaccount.okta

import org.valnoria.ldsaccount.okta.dto.TokenResponseDto

/**
 * Swaps an authorization code for tokens at the token endpoint.
 */
internal suspend fun requestToken(code: String, manager: AuthenticationManager): TokenResponseDto? =
    RequestTokenBody(manager, code)()

/**
 * Verifies a factor with the passCode, or (without one) sends its challenge / polls a push.
 */
internal suspend fun sendOrVerifyFactorRequest(
    factorId: String,
    passCode: String?,
    manager: AuthenticationManager,
    stateToken: String,
): OktaSignInResult = SendOrVerifyFactorBody(manager, passCode, stateToken, factorId)()
