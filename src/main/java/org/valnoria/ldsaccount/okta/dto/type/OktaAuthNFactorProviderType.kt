package org.valnoria.ldsaccount.okta.dto.type

import kotlinx.serialization.Serializable

/**
 * Factor provider. The order is the one nameResId maps: UNKNOWN, OKTA, GOOGLE.
 */
@Serializable
enum class OktaAuthNFactorProviderType {
    UNKNOWN,
    OKTA,
    GOOGLE,
}
