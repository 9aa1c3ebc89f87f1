/*
 * Adds two transaction helpers on SupportSQLiteDatabase. migrateTable rebuilds a table with new
 * column definitions by renaming it to a temporary name, creating the new table and copying each
 * old row back after passing it through a caller-supplied transform. transaction runs any block
 * inside begin/end and marks it successful only when the block returns normally. Both end the
 * transaction in a finally block, so a thrown exception rolls back every change made inside it.
 */
package org.valnoria.ldsmusic.model.db.util

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.UUID

fun SupportSQLiteDatabase.migrateTable(tableName: TableName, columnDefinitions: String, transform: (Map<String, Any?>) -> Map<String, Any?>) {
    beginTransaction()
    try {
        // Move the old table aside, recreate it with the new columns and copy each transformed row back
        val tempTableName = TableName("A" + UUID.randomUUID().toString().replace("-", ""))
        execSQL("ALTER TABLE `${tableName.value}` RENAME TO `${tempTableName.value}`;")
        execSQL("CREATE TABLE IF NOT EXISTS `${tableName.value}` ($columnDefinitions);")
        query("SELECT * FROM `${tempTableName.value}`;").use {
            while (it.moveToNext()) {
                val input = mutableMapOf<String, Any?>()
                for (columnName in it.columnNames) {
                    val columnIndex = it.getColumnIndex(columnName)
                    require(columnIndex >= 0) { "columnName [$columnName] could not be found" }
                    // Every value is read as a string, so an integer column reaches transform as
                    // text such as "42".
                    input[columnName] = it.getString(columnIndex)
                }
                val output = transform(input)
                // The inserted columns are the keys transform returns, so it may drop or rename
                // columns; for example, {id, title} gives INSERT INTO t (id, title) VALUES(?, ?).
                val sqlColumnNames = output.entries.map { entry -> entry.key }.joinToString()
                val sqlColumnValues = output.entries.map { entry -> entry.value }
                execSQL(
                    "INSERT INTO ${tableName.value} (${sqlColumnNames}) " +
                            "VALUES(${sqlColumnValues.joinToString { "?" }})",
                    sqlColumnValues.toTypedArray()
                )
            }
        }
        execSQL("DROP TABLE IF EXISTS `${tempTableName.value}`;")
        // This is reached only after every row is copied and the temporary table dropped;
        // otherwise endTransaction undoes the rename and the create.
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/**
 * Runs [body] in one transaction (exclusive unless asked otherwise) and commits it only when
 * [body] returns without throwing.
 */
inline fun <T> SupportSQLiteDatabase.transaction(exclusive: Boolean = true, body: SupportSQLiteDatabase.() -> T): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    try {
        val result = body()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
