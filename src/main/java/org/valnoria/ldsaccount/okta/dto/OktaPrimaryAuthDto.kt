package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable

/**
 * Body of POST /api/v1/authn. A null password is left out of the JSON.
 */
@Serializable
data class OktaPrimaryAuthDto(
    val username: String,
    val password: String? = null,
)
