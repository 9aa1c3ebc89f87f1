package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable

/**
 * The account claims read from the access token's JWT payload. Any claim may be missing.
 */
@Serializable
data class UserInfoDto(
    val churchAccountId: String? = null,
    val churchCmisId: String? = null,
    val churchCmisUuid: String? = null,
    val displayName: String? = null,
    val email: String? = null,
)
