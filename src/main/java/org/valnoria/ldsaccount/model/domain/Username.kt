/*
 * Inline wrapper typing a username string; unlike ChurchAccountId, blank values are accepted.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class Username(val value : String)
