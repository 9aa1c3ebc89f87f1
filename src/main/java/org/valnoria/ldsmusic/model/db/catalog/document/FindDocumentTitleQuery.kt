/*
 * Looks up the title of one document by its id. It returns null both when no row matches and when
 * the matching row's title is NULL, so a caller cannot tell those two cases apart. invoke binds
 * the id, reads at most the first row, and closes the statement in a finally block.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle

internal class FindDocumentTitleQuery(
  private val documentId: DocumentId,
) : Function1<SQLiteConnection, DocumentTitle?> {
  /**
   * A getter that rebuilds the same fixed SQL on each access; LIMIT 1 keeps duplicate ids from
   * producing more than one row.
   */
  private val sql: String
    get() = "SELECT title from Document WHERE id = ? LIMIT 1"

  override fun invoke(_connection: SQLiteConnection): DocumentTitle? {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _argIndex: Int = 1
      val _tmpDocumentId: String = documentId.value
      if (_tmpDocumentId == null) {
        error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      } else {
        _stmt.bindText(_argIndex, _tmpDocumentId)
      }
      val _result: DocumentTitle?
      val _tmp: DocumentTitle?
      if (_stmt.step()) {
        val _tmp_1: String?
        if (_stmt.isNull(0)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(0)
        }
        if (_tmp_1 == null) {
          _tmp = null
        } else {
          _tmp = DocumentTitle(_tmp_1)
        }
      } else {
        _tmp = null
      }
      _result = _tmp
      return _result
    } finally {
      _stmt.close()
    }
  }
}
