/*
 * Inline wrapper typing an Okta code string; nothing is validated on construction.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class OktaCode(val value: String)
