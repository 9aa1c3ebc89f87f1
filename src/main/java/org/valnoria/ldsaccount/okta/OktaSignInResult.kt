package org.valnoria.ldsaccount.okta

import org.valnoria.ldsaccount.okta.dto.OktaAuthNFactor
import org.valnoria.ldsaccount.okta.dto.OktaAuthNResponseDto
import org.valnoria.ldsaccount.okta.dto.OktaVerifyErrorDto
import org.valnoria.ldsaccount.okta.dto.type.OktaAuthNFactorType

/**
 * The result of an AuthN request, with the transaction reply (resultData) when the server sent one
 * and the decoded error reply (verifyDto) of a failed factor verify.
 */
data class OktaSignInResult(
    val result: OktaRequestResult,
    val resultData: OktaAuthNResponseDto? = null,
    val verifyDto: OktaVerifyErrorDto? = null,
) {
    /**
     * The first factor of the given type that the transaction offers, or null.
     */
    fun getFactor(factorType: OktaAuthNFactorType): OktaAuthNFactor? =
        resultData?.embedded?.factors?.firstOrNull { it.factorType == factorType }
}
