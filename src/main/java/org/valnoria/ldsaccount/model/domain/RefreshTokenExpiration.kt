/*
 * Inline wrapper marking an offset-aware timestamp as the refresh token's expiry.
 */
package org.valnoria.ldsaccount.model.domain

import java.time.OffsetDateTime

@JvmInline
value class RefreshTokenExpiration(val value: OffsetDateTime)
