package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorResultType
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNStatusType

/**
 * Okta AuthN transaction: its status, the state token that carries it to the next step, the
 * session token once it succeeds, the factor result of a verify, and the offered factors.
 */
@Serializable
data class OktaAuthNResponseDto(
    val status: OktaAuthNStatusType? = null,
    val stateToken: String? = null,
    val sessionToken: String? = null,
    val factorResult: OktaAuthNFactorResultType? = null,
    @SerialName("_embedded") val embedded: OktaAuthNEmbeddedDto? = null,
)

@Serializable
data class OktaAuthNEmbeddedDto(
    val factors: List<OktaAuthNFactor>? = null,
)
