package org.valnoria.ldsmusic.model.db.app.downloadedpdf

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Deletes the downloaded PDFs of the locale arg; p1 is the SQLiteConnection.
 * Repeats DownloadedPdfDao_Impl.deleteDownloadedPdfForLocale; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 3).
 */
internal fun deleteDownloadedPdfByLocale(arg: String?, p1: Any?) {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val locale = arg
    // A null locale throws before binding. The statement is closed either way.
    val _stmt: SQLiteStatement = connection.prepare("DELETE FROM DownloadedPdf WHERE locale = ?")
    try {
      val _tmp: String = locale ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}
