/*
 * Inline wrapper giving client token strings a type separate from access and refresh tokens.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class ClientToken(val value: String)
