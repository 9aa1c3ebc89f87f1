package org.valnoria.ldsaccount.okta.dto.type

import kotlinx.serialization.Serializable

/**
 * Okta factorResult of a verify; WAITING while a push is not yet answered.
 */
@Serializable
enum class OktaAuthNFactorResultType {
    WAITING,
    SUCCESS,
    REJECTED,
    TIMEOUT,
    CANCELLED,
    TIME_WINDOW_EXCEEDED,
    PASSCODE_REPLAYED,
    ERROR,
}
