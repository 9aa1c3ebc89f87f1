/*
 * Callable that reads a document's number in its first publication by position, on a connection
 * the caller supplies; no row or a NULL number gives null.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationDocumentNumber

internal class PublicationDocumentNumberQuery(private val documentId: DocumentId) :
    (SQLiteConnection) -> PublicationDocumentNumber? {
    private val sql =
        """
            SELECT pd.number FROM PublicationDocument pd
            WHERE pd.documentId = ?
            ORDER BY pd.position
            LIMIT 1
    """

    override fun invoke(connection: SQLiteConnection): PublicationDocumentNumber? {
        val statement = connection.prepare(sql)
        return try {
            statement.bindText(1, documentId.value)
            // The statement closes before let wraps the text, since let runs on the result of the
            // whole try.
            if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        } finally {
            statement.close()
        }?.let { PublicationDocumentNumber(it) }
    }
}
