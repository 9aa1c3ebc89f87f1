/*
 * Callable that reads the id of a document's first publication by position on a caller's
 * connection; no link or a NULL id gives null, and the statement closes before the id is wrapped.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId

internal class PublicationIdQuery(private val documentId: DocumentId) :
    (SQLiteConnection) -> PublicationId? {
    private val sql =
        """
            SELECT pd.publicationId 
            FROM PublicationDocument pd
            WHERE pd.documentId = ?
            ORDER BY pd.position
            LIMIT 1
    """

    override fun invoke(connection: SQLiteConnection): PublicationId? {
        val statement = connection.prepare(sql)
        return try {
            statement.bindText(1, documentId.value)
            if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        } finally {
            statement.close()
        }?.let { PublicationId(it) }
    }
}
