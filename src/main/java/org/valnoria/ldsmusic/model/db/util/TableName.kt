/*
 * Wraps a table name and rejects blank values when it is built.
 */
package org.valnoria.ldsmusic.model.db.util

@JvmInline
value class TableName(val value: String) {
    init {
        require(value.isNotBlank())
    }
}
