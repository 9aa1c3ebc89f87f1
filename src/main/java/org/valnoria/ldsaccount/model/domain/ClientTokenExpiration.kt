/*
 * Inline wrapper marking an offset-aware timestamp as the client token's expiry.
 */
package org.valnoria.ldsaccount.model.domain

import java.time.OffsetDateTime

@JvmInline
value class ClientTokenExpiration(val value: OffsetDateTime)
