/*
 * Exposes an org.sqlite SQLiteDatabase through the androidx SupportSQLiteDatabase interface. Most
 * members forward straight to delegate. compileStatement wraps its result in
 * SqliteOrgSQLiteStatement, and queries bind their arguments through SqliteOrgSQLiteProgram inside
 * a cursor factory. update and delete build their SQL text here and bind values with
 * SimpleSQLiteQuery.bind, so the argument order must match the order of the placeholders they
 * write. update also needs compileStatement to return a SqliteOrgSQLiteStatement so that it can
 * reach that statement's delegate.
 */
package org.dalrevio.android.room.sqliteorg

import android.content.ContentValues
import android.database.Cursor
import android.util.Pair

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Locale

import org.sqlite.database.sqlite.SQLiteCursor
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * All state lives in delegate, and this class keeps none of its own.
 */
class SqliteOrgDatabase(val delegate: SQLiteDatabase) : SupportSQLiteDatabase {

    override val path: String
        get() = delegate.path

    override val isOpen: Boolean
        get() = delegate.isOpen

    override val attachedDbs: List<Pair<String, String>>?
        get() = delegate.attachedDbs

    override val isWriteAheadLoggingEnabled: Boolean
        get() = delegate.isWriteAheadLoggingEnabled

    override fun beginTransaction() {
        delegate.beginTransaction()
    }

    override fun beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive()
    }

    override fun close() {
        delegate.close()
    }

    /**
     * Every statement compiled here is a SqliteOrgSQLiteStatement, which is what lets update cast
     * it further down.
     */
    override fun compileStatement(sql: String): SupportSQLiteStatement = SqliteOrgSQLiteStatement(delegate.compileStatement(sql))

    override fun endTransaction() {
        delegate.endTransaction()
    }

    override fun inTransaction(): Boolean = delegate.inTransaction()

    override fun execSQL(sql: String) {
        delegate.execSQL(sql)
    }

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) {
        delegate.execSQL(sql, bindArgs)
    }

    override fun setTransactionSuccessful() {
        delegate.setTransactionSuccessful()
    }

    /**
     * Wraps the bare SQL in a SimpleSQLiteQuery with no arguments, so both overloads share one
     * path.
     */
    override fun query(query: String): Cursor = query(SimpleSQLiteQuery(query))

    /**
     * query.bindTo runs inside the factory and binds the arguments onto the freshly compiled
     * SQLiteQuery before the cursor is built. The delegate gets an empty selection array, so it
     * binds nothing itself.
     */
    override fun query(query: SupportSQLiteQuery): Cursor =
        delegate.rawQueryWithFactory(
            { _, masterQuery, editTable, sqliteQuery ->
                query.bindTo(SqliteOrgSQLiteProgram(sqliteQuery))
                SQLiteCursor(masterQuery, editTable, sqliteQuery)
            },
            query.sql,
            EMPTY_STRING_ARRAY,
            null
        )

    override fun query(query: String, bindArgs: Array<out Any?>): Cursor = query(SimpleSQLiteQuery(query, bindArgs))

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor = query(query)

    /**
     * Null whereArgs count as none, and empty values make require throw IllegalArgumentException.
     * For values {a=1, b=2}, whereClause "id=?" and whereArgs ["x"], the SQL becomes UPDATE t SET
     * a=?,b=? WHERE id=? and allArgs is [1, 2, "x"].
     */
    override fun update(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        val bindArgs: Array<out Any?> = whereArgs ?: arrayOf()
        require(values.size() != 0) { "Empty values" }
        val sql = StringBuilder(120)
        sql.append("UPDATE ")
        // conflictAlgorithm indexes CONFLICT_VALUES directly, so it must be 0 to 5. For example, 5
        // yields "UPDATE  OR REPLACE t SET ".
        sql.append(CONFLICT_VALUES[conflictAlgorithm])
        sql.append("$table SET ")

        // Move all bind args to one array
        val setValuesSize = values.size()
        val bindArgsSize = bindArgs.size
        val allArgs = arrayOfNulls<Any>(setValuesSize + bindArgsSize)
        var i = 0
        // Column names and their values are written in the same keySet pass, so the i-th ? always
        // pairs with allArgs[i].
        for (colName in values.keySet()) {
            sql.append(if (i > 0) "," else "")
            sql.append(colName)
            allArgs[i] = values[colName]
            sql.append("=?")
            i++
        }
        // Where arguments go after the SET values, matching the WHERE placeholders that follow the
        // SET list in the SQL.
        run {
            var i = setValuesSize
            while (i < setValuesSize + bindArgsSize) {
                allArgs[i] = bindArgs[i - setValuesSize]
                i++
            }
        }
        // With a null or empty clause no WHERE is added, so every row is updated.
        if (!whereClause.isNullOrEmpty()) {
            sql.append(" WHERE ")
            sql.append(whereClause)
        }

        val statement = compileStatement(sql.toString())
        SimpleSQLiteQuery.bind(statement, allArgs)
        // The cast reaches the underlying statement to run executeUpdateDelete, and its row count
        // is returned.
        return (statement as SqliteOrgSQLiteStatement).statementDelegate.executeUpdateDelete()
    }

    override var version: Int
        get() = delegate.version
        set(value) {
            delegate.version = value
        }

    override val maximumSize: Long
        get() = delegate.maximumSize

    override fun setMaximumSize(numBytes: Long): Long = delegate.setMaximumSize(numBytes)

    override var pageSize: Long
        get() = delegate.pageSize
        set(value) {
            delegate.pageSize = value
        }

    override val isReadOnly: Boolean
        get() = delegate.isReadOnly

    override val isDbLockedByCurrentThread: Boolean
        get() = delegate.isDbLockedByCurrentThread

    override val isDatabaseIntegrityOk: Boolean
        get() = delegate.isDatabaseIntegrityOk

    override fun beginTransactionWithListener(transactionListener: SQLiteTransactionListener) {
        delegate.beginTransactionWithListener(transactionListener)
    }

    override fun beginTransactionWithListenerNonExclusive(transactionListener: SQLiteTransactionListener) {
        delegate.beginTransactionWithListenerNonExclusive(transactionListener)
    }

    override fun yieldIfContendedSafely(): Boolean = delegate.yieldIfContendedSafely()

    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean = delegate.yieldIfContendedSafely(sleepAfterYieldDelayMillis)

    /**
     * conflictAlgorithm goes to insertWithOnConflict unchanged, with a null nullColumnHack.
     */
    override fun insert(table: String, conflictAlgorithm: Int, values: ContentValues): Long =
        delegate.insertWithOnConflict(table, null, values, conflictAlgorithm)

    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int {
        // For example, table t with "id=?" gives DELETE FROM t WHERE id=?. A null or empty clause
        // deletes every row.
        val sql = "DELETE FROM $table" + if (whereClause.isNullOrEmpty()) "" else " WHERE $whereClause"
        val statement = compileStatement(sql)
        SimpleSQLiteQuery.bind(statement, whereArgs)
        return statement.executeUpdateDelete()
    }

    override fun needUpgrade(newVersion: Int): Boolean = delegate.needUpgrade(newVersion)

    override fun setLocale(locale: Locale) {
        delegate.setLocale(locale)
    }

    override fun setMaxSqlCacheSize(cacheSize: Int) {
        delegate.setMaxSqlCacheSize(cacheSize)
    }

    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) {
        delegate.setForeignKeyConstraintsEnabled(enabled)
    }

    override fun enableWriteAheadLogging(): Boolean = delegate.enableWriteAheadLogging()

    override fun disableWriteAheadLogging() {
        delegate.disableWriteAheadLogging()
    }

    companion object {
        /**
         * update indexes this array by conflict algorithm. The entries follow the order of
         * SQLiteDatabase's CONFLICT_ constants, from none at 0 to replace at 5, and each carries
         * its own surrounding spaces.
         */
        val CONFLICT_VALUES = arrayOf(
            "", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "
        )

        /**
         * Passed as the selection arguments in query, because binding happens through the query
         * object instead.
         */
        val EMPTY_STRING_ARRAY = arrayOf<String>()
    }
}
