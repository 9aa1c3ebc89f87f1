// Stand-in for the sqlite.org Android bindings (org.sqlite.database.sqlite), which no registry here
// serves. Written from the app's calls; only the members the app uses, each handed on to the
// Android framework's android.database.sqlite classes.
package org.sqlite.database.sqlite

/**
 * A compiled statement; calls go to the framework statement it wraps.
 */
class SQLiteStatement(private val statement: android.database.sqlite.SQLiteStatement) {

    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()
}
