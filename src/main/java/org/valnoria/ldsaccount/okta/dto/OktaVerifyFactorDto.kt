package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable

/**
 * Body of POST /api/v1/authn/factors/{factorId}/verify when a code is entered.
 */
@Serializable
data class OktaVerifyFactorDto(
    val stateToken: String,
    val passCode: String,
)
