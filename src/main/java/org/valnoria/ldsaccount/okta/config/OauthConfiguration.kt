/*
 * Builds the OAuth client settings used for sign-in. Defaults cover whether an ID token is
 * required and how long refresh tokens last. The one preset reads the mutable base address each
 * time it is accessed, so a change to that address shows up on the next read.
 */
package org.valnoria.ldsaccount.okta.config

import kotlin.time.Duration.Companion.days
import org.valnoria.mobile.util.EncryptUtil

/**
 * Defaults work out to 45 × 86,400 = 3,888,000 seconds of allowed inactivity and 365 × 86,400 × 3
 * = 94,608,000 seconds in all for a refresh token.
 */
data class OauthConfiguration(
    val name: String,
    val userAgent: String,
    val clientId: String,
    val clientSecret: String,
    val redirectUri: String,
    val baseUri: String,
    val discoveryUri: String,
    val scope: String,
    val responseType: String,
    val requireIdToken: Boolean = false,
    val refreshTokenInactiveExpirationSeconds: Long = 45.days.inWholeSeconds,
    val refreshTokenExpirationSeconds: Long = 365.days.inWholeSeconds * 3, // 3 years
) {

    companion object {
        /**
         * Base address of the sign-in server: a setting that starts from the system property
         * "valnoria.signInBaseUrl" and may be set at run time. The discovery address is under it.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("valnoria.signInBaseUrl", "https://id.example")

        /**
         * Being a getter, each access builds a new instance and uses the current baseUrl. A null
         * from decrypt becomes an empty string. The copy replaces only scope, adding "cmisid" to
         * the three base scopes.
         */
        val ProdWithCmisId: OauthConfiguration get() = OauthConfiguration(
            name = "Prod",
            userAgent = "unspecified agent",
            clientId = EncryptUtil.decrypt("B00154E56CA61656BF2CDFFFCAEC6BAC32BFA4C06407A62B29A3E821593FB5E0").orEmpty(),
            clientSecret = EncryptUtil.decrypt("367B4667546FD41801B5743FBC4E4D003DEBC7E5D9DCE5FD9971CED9B01AD5ABDF30BD5A5876EAFACE30601D85AB4BF8").orEmpty(),
            redirectUri = "https://mobileandroid",
            baseUri = baseUrl,
            discoveryUri = "$baseUrl/oauth2/default/.well-known/openid-configuration",
            scope = "openid profile offline_access",
            responseType = "code",
        ).copy(
            scope = "openid profile offline_access cmisid"
        )
    }
}
