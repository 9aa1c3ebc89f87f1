// Stand-in for the sqlite.org Android bindings (org.sqlite.database.sqlite), which no registry here
// serves. Written from the app's calls; only the members the app uses, each handed on to the
// Android framework's android.database.sqlite classes.
package org.sqlite.database.sqlite

/**
 * A compiled statement; calls go to the framework statement it wraps.
 */
class SQLiteStatement(private val statement: android.database.sqlite.SQLiteStatement) {

    fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    fun execute() = statement.execute()

    fun executeInsert(): Long = statement.executeInsert()

    fun simpleQueryForLong(): Long = statement.simpleQueryForLong()

    fun simpleQueryForString(): String? = statement.simpleQueryForString()

    fun bindNull(index: Int) = statement.bindNull(index)

    fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

    fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

    fun bindString(index: Int, value: String) = statement.bindString(index, value)

    fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

    fun clearBindings() = statement.clearBindings()

    fun close() = statement.close()
}
