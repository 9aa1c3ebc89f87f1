/*
 * Inline wrapper whose constructor throws IllegalStateException for blank or whitespace-only
 * values.
 */
package org.valnoria.ldsaccount.model.domain

@JvmInline
value class ChurchAccountId(val value: String) {
    init {
        check(value.isNotBlank()) { "ChurchAccountId cannot be blank" }
    }
}
