package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable

/**
 * Body that carries only the transaction's state token: a factor challenge (or push poll), and a
 * step back with /api/v1/authn/previous.
 */
@Serializable
data class OktaChallengeFactorDto(
    val stateToken: String,
)
