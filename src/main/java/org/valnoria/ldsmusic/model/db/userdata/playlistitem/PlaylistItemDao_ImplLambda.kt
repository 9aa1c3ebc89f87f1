package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Next free position in the playlist arg; p1 is the SQLiteConnection.
 * Repeats PlaylistItemDao_Impl.getNextPositionByPlayListId; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 13).
 */
internal fun getNextPosition(arg: String?, p1: Any?): Int? {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val playlistId: String? = arg
    // max(position) + 1 is NULL when the playlist has no items, so this returns null, not 0.
    // Positions 0, 1, 2 give 3.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "SELECT max(position) + 1 FROM playlistItem WHERE playlistId = ?")
    return try {
      val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      val _result: Int? = if (!_stmt.step()) {
        null
      } else {
        if (_stmt.isNull(0)) {
          null
        } else {
          _stmt.getLong(0).toInt()
        }
      }
      _result
    } finally {
      _stmt.close()
    }
}

/**
 * Number of items in the playlist arg; p1 is the SQLiteConnection.
 * Repeats PlaylistItemDao_Impl.findCountById; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 14).
 */
internal fun countItems(arg: String?, p1: Any?): Int {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val playlistId: String? = arg
    // count always yields a row here, and 0 is returned only if step finds none.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "SELECT count(1) FROM PlaylistItem WHERE playlistId = ?")
    return try {
      val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      val _result: Int = if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      _result
    } finally {
      _stmt.close()
    }
}
