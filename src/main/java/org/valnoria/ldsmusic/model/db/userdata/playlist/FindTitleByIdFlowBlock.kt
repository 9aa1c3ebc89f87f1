/*
 * Runs one prepared single-column query as a function of an SQLiteConnection and wraps the first
 * column of the first row in a Title; sql and id must be set before invoke is called.
 */
package org.valnoria.ldsmusic.model.db.userdata.playlist

import androidx.sqlite.SQLiteConnection

import org.valnoria.ldsmusic.domain.Title

class FindTitleByIdFlowBlock : (SQLiteConnection) -> Title {

    lateinit var sql: String
    var id: String? = null

    /**
     * The statement is closed by use before the Title is built. An unset sql throws from lateinit
     * access, and a null id throws before the query runs. A query that returns no row throws
     * instead of yielding null.
     */
    override fun invoke(connection: SQLiteConnection): Title {
        val text = connection.prepare(sql).use { statement ->
            val boundId = id
                ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
            statement.bindText(1, boundId)
            if (!statement.step()) {
                throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <org.valnoria.ldsmusic.domain.Title>.")
            }
            statement.getText(0)
        }
        return Title(text)
    }
}
