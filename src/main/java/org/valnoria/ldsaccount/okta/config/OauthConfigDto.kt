/*
 * Holds the fields of an OAuth discovery document, mapping its snake_case JSON keys to properties.
 * Every field defaults to an empty string, so a missing key decodes without error.
 */
package org.valnoria.ldsaccount.okta.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class OauthConfigDto(
    val issuer: String = "",
    @SerialName("authorization_endpoint")
    val authorizationUrl: String = "",
    @SerialName("userinfo_endpoint")
    val userInfoUrl: String = "",
    @SerialName("jwks_uri")
    val jwksUri: String = "",
    @SerialName("registration_endpoint")
    val registrationUrl: String = "",
    @SerialName("token_endpoint")
    val tokenUrl: String = "",
    @SerialName("end_session_endpoint")
    val endSessionUrl: String = "",
)
