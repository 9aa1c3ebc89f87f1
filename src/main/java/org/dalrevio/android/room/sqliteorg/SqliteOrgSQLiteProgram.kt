package org.dalrevio.android.room.sqliteorg

import android.database.sqlite.SQLiteProgram

import org.dalrevio.android.room.android.AndroidSQLiteProgram

/**
 * Binds a SupportSQLiteQuery's arguments on the query the sqlite.org cursor factory hands over.
 */
class SqliteOrgSQLiteProgram(delegate: SQLiteProgram) : AndroidSQLiteProgram(delegate)
