package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth token endpoint reply. An error reply carries only error and error_description, so every
 * field may be absent.
 */
@Serializable
data class TokenResponseDto(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("expires_in") val expiresIn: Long? = null,
    val error: String? = null,
    @SerialName("error_description") val errorDescription: String? = null,
)
