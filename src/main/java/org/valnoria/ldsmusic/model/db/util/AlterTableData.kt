/*
 * Groups a table name, a column name to check and SQL text.
 */
package org.valnoria.ldsmusic.model.db.util

data class AlterTableData(
    val tableName: String,
    val columnNameCheck: String,
    val alterSql: String
)
