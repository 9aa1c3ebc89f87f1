package org.valnoria.ldsaccount.okta

/**
 * Outcome of one Okta AuthN request, as the request bodies map HTTP status and reply.
 */
enum class OktaRequestResult {
    OK,
    NO_CREDENTIALS,
    NO_INTERNET,
    INVALID_CREDENTIALS,
    AUTH_SERVICE_RETRY,
    AUTH_SERVICE_UNAVAILABLE_BAD_REQUEST,
    INVALID_MFA_VERIFY_FAIL,
    INVALID_MFA_VERIFY_FAIL_UNKNOWN,
    UNKNOWN_FAILURE,
}
