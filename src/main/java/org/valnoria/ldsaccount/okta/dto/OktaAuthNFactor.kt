package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorProviderType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType

/**
 * One enrolled factor the transaction offers. The profile says where a challenge goes (device
 * name, phone number or e-mail), depending on the factor type.
 */
@Serializable
data class OktaAuthNFactor(
    val id: String,
    val factorType: OktaAuthNFactorType,
    val provider: OktaAuthNFactorProviderType? = null,
    val profile: OktaAuthNFactorProfile? = null,
)

@Serializable
data class OktaAuthNFactorProfile(
    val name: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
)
