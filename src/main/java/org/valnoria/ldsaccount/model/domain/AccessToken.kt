/*
 * Inline wrapper that keeps access token strings distinct from other strings at compile time.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class AccessToken(val value: String)
