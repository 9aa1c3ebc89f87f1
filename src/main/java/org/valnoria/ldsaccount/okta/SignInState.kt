package org.valnoria.ldsaccount.okta

/**
 * SIGNED_IN needs a stored refresh token whose inactive and absolute expirations are both still
 * ahead; EXPIRED has the token but a passed expiration.
 */
enum class SignInState {
    SIGNED_IN,
    SIGNED_OUT,
    EXPIRED,
}
