package org.valnoria.ldsmusic.model.db.app.downloadqueueitem

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.model.db.types.DownloadItemType

/**
 * Deletes the queue entry of document arg0 and item type arg2 through the dao arg1; p1 is the
 * SQLiteConnection.
 * Repeats DownloadQueueItemDao_Impl.deleteDownloadQueueItem; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 10).
 */
internal fun deleteDownloadQueueItem(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?) {
    val dao = arg1 as DownloadQueueItemDao_Impl
    val itemType = arg2 as DownloadItemType
    val connection: SQLiteConnection = p1 as SQLiteConnection
    // Deletes only the queue entry of this item type for the document, and other types stay.
    // The enum is bound through the dao's string form.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "\n    DELETE FROM DownloadQueueItem \n    WHERE documentId = ? AND downloadItemType = ?\n    ")
    val documentId = arg0 as String?
    try {
      val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      val _tmpDownloadItemType: String = dao.__DownloadItemType_enumToString(itemType)
      _stmt.bindText(2, _tmpDownloadItemType)
      _stmt.step()
      return Unit
    } finally {
      _stmt.close()
    }
}
