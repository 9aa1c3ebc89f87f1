// Stand-in for the sqlite.org Android bindings (org.sqlite.database.sqlite), which no registry here
// serves. Written from the app's calls; only the members the app uses, each handed on to the
// Android framework's android.database.sqlite classes.
package org.sqlite.database.sqlite

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery

/**
 * The cursor over a query's rows: the framework's own.
 */
open class SQLiteCursor(driver: SQLiteCursorDriver, editTable: String?, query: SQLiteQuery) :
    android.database.sqlite.SQLiteCursor(driver, editTable, query)
