/*
 * Inline wrapper typing an account display name; any string is accepted, including empty.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class AccountDisplayName(val value : String)
