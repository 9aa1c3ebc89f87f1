/*
 * Inline wrapper typing an Okta factor id so it can't be swapped with other strings.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class OktaFactorId(val value: String)
