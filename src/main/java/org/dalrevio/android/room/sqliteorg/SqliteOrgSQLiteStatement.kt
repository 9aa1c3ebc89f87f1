/*
 * Lets Room run statements compiled by the sqlite.org bindings. Results, index numbering and
 * exceptions are those of the wrapped statement, since no call changes its arguments or return
 * value.
 */
package org.dalrevio.android.room.sqliteorg

import androidx.sqlite.db.SupportSQLiteStatement

import org.sqlite.database.sqlite.SQLiteStatement

/**
 * Forwards every SupportSQLiteStatement call unchanged to the sqlite.org statement.
 */
class SqliteOrgSQLiteStatement(val statementDelegate: SQLiteStatement) : SupportSQLiteStatement {
    override fun execute() {
        statementDelegate.execute()
    }

    /**
     * Returns how many rows the UPDATE or DELETE changed.
     */
    override fun executeUpdateDelete(): Int = statementDelegate.executeUpdateDelete()

    override fun executeInsert(): Long = statementDelegate.executeInsert()

    override fun simpleQueryForLong(): Long = statementDelegate.simpleQueryForLong()

    override fun simpleQueryForString(): String? = statementDelegate.simpleQueryForString()

    /**
     * Parameter indexes start at 1, as in SQLite.
     */
    override fun bindNull(index: Int) {
        statementDelegate.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        statementDelegate.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        statementDelegate.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        statementDelegate.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        statementDelegate.bindBlob(index, value)
    }

    /**
     * Resets every bound parameter, so the statement can be reused with new arguments.
     */
    override fun clearBindings() {
        statementDelegate.clearBindings()
    }

    /**
     * Releases the wrapped statement. Neither object can run it afterwards.
     */
    override fun close() {
        statementDelegate.close()
    }
}
