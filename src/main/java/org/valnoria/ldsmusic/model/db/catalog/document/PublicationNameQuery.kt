/*
 * Callable that builds 'short title, number' from a document's first publication by position, so
 * 'Songs' and '12' give 'Songs, 12'. The result is null when no link exists or either part is
 * NULL, because || then yields NULL.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection

import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationName

internal class PublicationNameQuery(private val documentId: DocumentId) :
    (SQLiteConnection) -> PublicationName? {
    private val sql =
        """
            SELECT p.titleShort || ', ' || pd.number as subtitle FROM PublicationDocument pd
            JOIN Publication p ON p.id = pd.publicationId
            WHERE pd.documentId = ?
            ORDER BY pd.position
            LIMIT 1
    """

    override fun invoke(connection: SQLiteConnection): PublicationName? {
        val statement = connection.prepare(sql)
        return try {
            statement.bindText(1, documentId.value)
            if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
        } finally {
            statement.close()
        }?.let { PublicationName(it) }
    }
}
