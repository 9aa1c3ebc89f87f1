package org.valnoria.ldsmusic.model.db.app.downloadedcatalog

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Deletes the downloaded catalog of the language arg; p1 is the SQLiteConnection.
 * Repeats DownloadedCatalogDao_Impl.deleteByLanguageId; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 2).
 */
internal fun deleteDownloadedCatalogByLanguageId(arg: String?, p1: Any?) {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val languageId = arg
    // A null languageId throws IllegalStateException before binding, and finally still closes
    // the statement. Deleting zero rows is not an error.
    val _stmt: SQLiteStatement = connection.prepare("DELETE FROM DownloadedCatalog WHERE languageId = ?")
    try {
      val _tmp: String = languageId ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}
