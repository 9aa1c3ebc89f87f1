package org.valnoria.ldsaccount.okta.dto.type

import kotlinx.serialization.Serializable

/**
 * Okta AuthN transaction status. UNKNOWN stands for a reply without one.
 */
@Serializable
enum class OktaAuthNStatusType {
    SUCCESS,
    UNAUTHENTICATED,
    MFA_REQUIRED,
    MFA_CHALLENGE,
    MFA_ENROLL,
    PASSWORD_EXPIRED,
    LOCKED_OUT,
    UNKNOWN,
}
