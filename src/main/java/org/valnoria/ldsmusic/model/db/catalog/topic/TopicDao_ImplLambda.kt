package org.valnoria.ldsmusic.model.db.catalog.topic

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.TopicId

/**
 * Topics of the document arg (a DocumentId value); p1 is the SQLiteConnection.
 * Repeats TopicDao_Impl.findAllTopicsForDocument; nothing calls it.
 * R8 had merged this query body into coil.compose.UtilsLambda0 (id 11).
 */
internal fun findTopicsForDocument(arg: String?, p1: Any?): List<Topic> {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val documentId: String? = arg
    // DISTINCT keeps each topic once even if the document links to it more than once. The
    // WHERE on dt leaves only linked topics.
    val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
        "    SELECT DISTINCT t.* FROM Topic t\n"
        + "    LEFT JOIN DocumentTopic dt ON t.id = dt.topicId\n"
        + "    WHERE dt.documentId = ?\n"
        + "    ORDER BY t.abcPosition\n"
        + "    ")
    try {
      val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      val _cursorIndexOfId: Int
      _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfAbcPosition: Int
      _cursorIndexOfAbcPosition = getColumnIndexOrThrow(_stmt, "abcPosition")
      val _cursorIndexOfAbcSectionTitle: Int
      _cursorIndexOfAbcSectionTitle = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
      val _cursorIndexOfName: Int
      _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
      val _result: MutableList<Topic> = mutableListOf<Topic>()
      while (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _item_1: TopicId = TopicId(value = _tmpId)
        val _tmpAbcPosition: Int = _stmt.getLong(_cursorIndexOfAbcPosition).toInt()
        val _tmpAbcSectionTitle: String?
        _tmpAbcSectionTitle = _stmt.getText(_cursorIndexOfAbcSectionTitle)
        val _tmpName: String?
        _tmpName = _stmt.getText(_cursorIndexOfName)
        _result.add(element = Topic(
          abcPosition = _tmpAbcPosition,
          id = _item_1,
          abcSectionTitle = _tmpAbcSectionTitle,
          name = _tmpName,
        ))
      }
      return _result
    } finally {
      _stmt.close()
    }
}

/**
 * Counts the document's links to the given topics; arg0 is the SQL, arg1 the document id,
 * arg2 the topic ids and p1 the SQLiteConnection.
 * Repeats TopicDao_Impl.documentTopicCount; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 13).
 */
@Suppress("UNCHECKED_CAST")
internal fun documentTopicCount(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): Int {
    val topicIds = arg2 as ArrayList<TopicId>
    val connection: SQLiteConnection = p1 as SQLiteConnection
    // The SQL in arg0 must hold 1 + topicIds.size placeholders: documentId at 1, then topic
    // ids from 2 in list order. Three topics fill 2, 3 and 4. An empty list binds only the
    // document.
    val _stmt: SQLiteStatement = connection.prepare(sql = arg0 as String)
    val documentId = arg1 as String?
    return try {
      val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      var _argIndex: Int = 2
      for (_item: TopicId in topicIds) {
        val _tmp_1: String = _item.value ?: error("Cannot bind NULLABLE value 'value' of inline class 'TopicId' to a NOT NULL column.")
        _stmt.bindText(_argIndex, _tmp_1)
        _argIndex++
      }
      // Reads column 0 as the result, or 0 when no row comes back.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
}
