package org.valnoria.ldsmusic.model.db.userdata.playlist

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.model.db.types.AnnotationStatusType
import org.valnoria.ldsmusic.model.db.types.ShareStatusType

/**
 * Deletes the playlist arg; p1 is the SQLiteConnection.
 * Repeats PlaylistDao_Impl.delete; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 12).
 */
internal fun deletePlaylist(arg: String?, p1: Any?) {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val playlistId = arg
    // A null playlistId throws before binding. No matching row is not an error.
    val _stmt: SQLiteStatement = connection.prepare(sql = "DELETE FROM playlist WHERE id = ?")
    try {
      val _tmp: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}

/**
 * Sets the shared status arg1 of the playlist arg2 through the dao arg0; p1 is the
 * SQLiteConnection.
 * Repeats PlaylistDao_Impl.updateSharedStatus; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 14).
 */
internal fun updateSharedStatus(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?) {
    val dao: PlaylistDao_Impl = arg0 as PlaylistDao_Impl
    val shareStatus: ShareStatusType = arg1 as ShareStatusType
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "UPDATE playlist SET sharedStatus = ? WHERE id = ?")
    try {
      // The share status is bound as the dao's string form of the enum.
      val _tmp: String = dao.__ShareStatusType_enumToString(shareStatus)
      _stmt.bindText(1, _tmp)
      val playlistId = arg2 as String?
      val _tmp_1: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
      _stmt.bindText(2, _tmp_1)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}

/**
 * Sets the status arg1 of the playlist arg2 and marks it dirty, through the dao arg0; p1 is
 * the SQLiteConnection. The query of PlaylistDao.updateStatusById (PlaylistDao_Impl leaves
 * out dirty); nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 15).
 */
internal fun updateStatusById(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?) {
    val dao: PlaylistDao_Impl = arg0 as PlaylistDao_Impl
    val status: AnnotationStatusType = arg1 as AnnotationStatusType
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "UPDATE playlist SET status = ?, dirty = ? WHERE id = ?")
    try {
      val _tmp: String = dao.__AnnotationStatusType_enumToString(status)
      _stmt.bindText(1, _tmp)
      // Any status change also marks the playlist dirty, set to 1.
      val _tmp_1: Int = 1
      _stmt.bindLong(2, _tmp_1.toLong())
      val playlistId = arg2 as String?
      val _tmp_2: String = playlistId ?: error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
      _stmt.bindText(3, _tmp_2)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}
