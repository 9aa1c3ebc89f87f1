/*
 * Inline timestamp wrapper, a separate type from RefreshTokenExpiration so the two can't be
 * swapped.
 */
package org.valnoria.ldsaccount.model.domain

import java.time.OffsetDateTime

@JvmInline
value class RefreshTokenInactiveExpiration(val value: OffsetDateTime)
