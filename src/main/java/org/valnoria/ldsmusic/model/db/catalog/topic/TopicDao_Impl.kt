package org.valnoria.ldsmusic.model.db.catalog.topic

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.TopicId
import androidx.sqlite.SQLiteConnection
import org.valnoria.ldsmusic.domain.TopicName

@Generated(value = ["androidx.room.RoomProcessor"])
public class TopicDao_Impl(
  __db: RoomDatabase,
) : TopicDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  override suspend fun findAllTopicsForDocuments(documentIds: List<DocumentId>): List<Topic> {
    val _sql: String = buildString {
        append("\n")
        append("        SELECT DISTINCT t.* FROM Topic t")
        append("\n")
        append("        LEFT JOIN DocumentTopic dt ON t.id == dt.topicId")
        append("\n")
        append("        WHERE dt.documentId IN (")
        val _inputSize: Int = documentIds.size
        appendPlaceholders(this, _inputSize)
        append(")")
        append("\n")
        append("        ORDER BY t.abcPosition")
        append("\n")
        append("    ")
    }
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: DocumentId in documentIds) {
          val _tmp: String? = _item.value
          if (_tmp == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmp)
          }
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
        val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Topic> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Topic
          val _tmpId: TopicId
          _tmpId = TopicId(_stmt.getText(_columnIndexOfId))
          val _tmpAbcPosition: Int
          _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
          val _tmpAbcSectionTitle: String
          _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
          val _tmpName: TopicName
          _tmpName = TopicName(_stmt.getText(_columnIndexOfName))
          _item_1 = Topic(_tmpId,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpName)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun findAllTopicsForDocument(documentId: DocumentId): List<Topic> {
    val _sql: String = "SELECT t.* FROM Topic t INNER JOIN DocumentTopic dt ON t.id == dt.topicId WHERE dt.documentId == ? ORDER BY t.abcPosition"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId.value)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
        val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Topic> = mutableListOf()
        while (_stmt.step()) {
          val _item: Topic
          val _tmpId: TopicId
          _tmpId = TopicId(_stmt.getText(_columnIndexOfId))
          val _tmpAbcPosition: Int
          _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
          val _tmpAbcSectionTitle: String
          _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
          val _tmpName: TopicName
          _tmpName = TopicName(_stmt.getText(_columnIndexOfName))
          _item = Topic(_tmpId,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpName)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun documentTopicCount(documentId: DocumentId, topicIds: List<TopicId>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT COUNT() FROM DocumentTopic WHERE documentId = ? AND topicId IN (")
    val _inputSize: Int = topicIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId.value)
        _argIndex = 2
        for (_item: TopicId in topicIds) {
          _stmt.bindText(_argIndex, _item.value)
          _argIndex++
        }
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun filterDocumentIdsByTopicIds(documentIds: List<DocumentId>,
      topicIds: List<TopicId>): List<DocumentId> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT documentId from DocumentTopic WHERE documentId IN (")
    val _inputSize: Int = documentIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND topicId IN (")
    val _inputSize_1: Int = topicIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: DocumentId in documentIds) {
          _stmt.bindText(_argIndex, _item.value)
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        for (_item_1: TopicId in topicIds) {
          _stmt.bindText(_argIndex, _item_1.value)
          _argIndex++
        }
        val _result: MutableList<DocumentId> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: DocumentId
          val _tmp: DocumentId
          _tmp = DocumentId(_stmt.getText(0))
          _item_2 = _tmp
          _result.add(_item_2)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun findTopicById(topicId: TopicId): Topic? {
    val _sql: String = "SELECT * FROM Topic WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, topicId.value)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
        val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: Topic?
        if (_stmt.step()) {
          _result = Topic(TopicId(_stmt.getText(_columnIndexOfId)), _stmt.getLong(_columnIndexOfAbcPosition).toInt(),
              _stmt.getText(_columnIndexOfAbcSectionTitle), TopicName(_stmt.getText(_columnIndexOfName)))
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun findDocumentIdsByTopicId(topicId: TopicId): List<DocumentId> {
    val _sql: String = "SELECT documentId FROM DocumentTopic WHERE topicId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, topicId.value)
        val _result: MutableList<DocumentId> = mutableListOf()
        while (_stmt.step()) {
          _result.add(DocumentId(_stmt.getText(0)))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every topic: the pattern '%' matches each name.
   */
  override suspend fun findAllTopics(): List<Topic> = findAllTopics("%")

  override suspend fun findAllTopics(query: String): List<Topic> =
      performSuspending(__db, true, false) { _connection -> findTopicsByName(query, _connection) }

  /**
   * Topics whose name matches the LIKE pattern arg; p1 is the SQLiteConnection.
   * R8 had merged this query body into coil.compose.UtilsLambda0 (id 7).
   */
  internal fun findTopicsByName(arg: String?, p1: Any?): List<Topic> {
    val connection: SQLiteConnection = p1 as SQLiteConnection
    val query: String = arg!!
    // The query is bound to LIKE as given, with no wildcards added here.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "SELECT * FROM Topic WHERE Topic.name LIKE ? ORDER BY abcPosition")
    try {
      _stmt.bindText(1, query)
      val _cursorIndexOfId: Int
      // Columns are looked up by name because of SELECT *. A missing column throws here,
      // before any row is read.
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
        // toInt keeps only the low 32 bits of the stored integer.
        val _tmpAbcPosition: Int = _stmt.getLong(_cursorIndexOfAbcPosition).toInt()
        val _tmpAbcSectionTitle: String
        _tmpAbcSectionTitle = _stmt.getText(_cursorIndexOfAbcSectionTitle)
        val _tmpName: String
        _tmpName = _stmt.getText(_cursorIndexOfName)
        _result.add(element = Topic(
          abcPosition = _tmpAbcPosition,
          id = _item_1,
          abcSectionTitle = _tmpAbcSectionTitle,
          name = TopicName(_tmpName),
        ))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
