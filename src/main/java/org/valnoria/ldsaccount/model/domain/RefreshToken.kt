/*
 * Inline wrapper typing a refresh token string, separate from access and client tokens.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class RefreshToken(val value: String)
