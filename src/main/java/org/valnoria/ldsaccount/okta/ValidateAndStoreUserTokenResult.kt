package org.valnoria.ldsaccount.okta

import org.valnoria.ldsaccount.model.domain.ChurchAccountId

/**
 * success is true when a non-blank refresh token was stored for the account.
 */
data class ValidateAndStoreUserTokenResult(
    val churchAccountId: ChurchAccountId,
    val success: Boolean,
)
