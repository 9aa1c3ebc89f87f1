/*
 * Callable that reads a topic's name by id on a connection the caller supplies; an unknown topic
 * or a NULL name gives null, and the statement closes in finally.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection

import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.TopicId

internal class TopicTitleQuery(private val topicId: TopicId) : (SQLiteConnection) -> Title? {
    private val sql = "SELECT Topic.name FROM Topic WHERE Topic.id = ? LIMIT 1"

    override fun invoke(connection: SQLiteConnection): Title? {
        val statement = connection.prepare(sql)
        return try {
            statement.bindText(1, topicId.value)
            if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        } finally {
            statement.close()
        }?.let { Title(it) }
    }
}
