package org.valnoria.ldsaccount.okta.dto.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Okta factor types the sign-in offers, with their JSON names.
 */
@Serializable
enum class OktaAuthNFactorType {
    @SerialName("push") PUSH,
    @SerialName("sms") SMS,
    @SerialName("email") EMAIL,
    @SerialName("token:software:totp") TOKEN_SOFTWARE_TOTP,
    @SerialName("password") PASSWORD,
    @SerialName("question") QUESTION,
}
