/*
 * Decodes an Okta error reply. Every field defaults to null, so a reply that lacks any of them
 * still decodes.
 */
package org.valnoria.ldsaccount.okta.dto

import kotlinx.serialization.Serializable

/**
 * Okta error reply, e.g. a wrong passcode.
 */
@Serializable
data class OktaVerifyErrorDto(
    val errorCode: String? = null,
    val errorSummary: String? = null,
    val errorId: String? = null,
    val errorCauses: List<OktaErrorCauseDto>? = null,
)

@Serializable
data class OktaErrorCauseDto(
    val errorSummary: String? = null,
)
