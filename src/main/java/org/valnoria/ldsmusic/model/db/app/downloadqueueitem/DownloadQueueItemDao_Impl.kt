package org.valnoria.ldsmusic.model.db.app.downloadqueueitem

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow

import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.types.DownloadItemType
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
class DownloadQueueItemDao_Impl(
  __db: RoomDatabase,
) : DownloadQueueItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDownloadQueueItem: EntityInsertAdapter<DownloadQueueItem>

  private val __insertAdapterOfDownloadQueueItem_1: EntityInsertAdapter<DownloadQueueItem>
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadQueueItem = object : EntityInsertAdapter<DownloadQueueItem>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `DownloadQueueItem` (`androidDownloadId`,`downloadItemType`,`processingDownloadedItem`,`documentTitle`,`locale`,`documentId`,`sourceUri`,`destinationUri`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadQueueItem) {
        statement.bindLong(1, entity.androidDownloadId)
        val _tmp: DownloadItemType = entity.downloadItemType
        statement.bindText(2, __DownloadItemType_enumToString(_tmp))
        val _tmp_1: Int = if (entity.processingDownloadedItem) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: String? = entity.documentTitle?.value
        if (_tmp_2 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
        }
        statement.bindText(4, _tmp_2)
        val _tmp_3: String? = entity.locale?.value
        if (_tmp_3 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        }
        statement.bindText(5, _tmp_3)
        val _tmp_4: String? = entity.documentId?.value
        if (_tmp_4 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        statement.bindText(6, _tmp_4)
        val _tmp_5: String? = entity.sourceUri?.value
        if (_tmp_5 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'SourceUri' to a NOT NULL column.")
        }
        statement.bindText(7, _tmp_5)
        val _tmp_6: String? = entity.destinationUri?.value
        if (_tmp_6 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DestinationUri' to a NOT NULL column.")
        }
        statement.bindText(8, _tmp_6)
      }
    }
    this.__insertAdapterOfDownloadQueueItem_1 = object : EntityInsertAdapter<DownloadQueueItem>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `DownloadQueueItem` (`androidDownloadId`,`downloadItemType`,`processingDownloadedItem`,`documentTitle`,`locale`,`documentId`,`sourceUri`,`destinationUri`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadQueueItem) {
        statement.bindLong(1, entity.androidDownloadId)
        val _tmp: DownloadItemType = entity.downloadItemType
        statement.bindText(2, __DownloadItemType_enumToString(_tmp))
        val _tmp_1: Int = if (entity.processingDownloadedItem) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmp_2: String? = entity.documentTitle?.value
        if (_tmp_2 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
        }
        statement.bindText(4, _tmp_2)
        val _tmp_3: String? = entity.locale?.value
        if (_tmp_3 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        }
        statement.bindText(5, _tmp_3)
        val _tmp_4: String? = entity.documentId?.value
        if (_tmp_4 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        statement.bindText(6, _tmp_4)
        val _tmp_5: String? = entity.sourceUri?.value
        if (_tmp_5 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'SourceUri' to a NOT NULL column.")
        }
        statement.bindText(7, _tmp_5)
        val _tmp_6: String? = entity.destinationUri?.value
        if (_tmp_6 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DestinationUri' to a NOT NULL column.")
        }
        statement.bindText(8, _tmp_6)
      }
    }
  }

  public override suspend fun insert(downloadQueueItem: DownloadQueueItem): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadQueueItem.insert(_connection, downloadQueueItem)
  }

  public override suspend fun findByAndroidDownloadId(androidDownloadId: Long): DownloadQueueItem? {
    val _sql: String = "SELECT * FROM DownloadQueueItem WHERE androidDownloadId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, androidDownloadId)
        val _columnIndexOfAndroidDownloadId: Int = getColumnIndexOrThrow(_stmt, "androidDownloadId")
        val _columnIndexOfDownloadItemType: Int = getColumnIndexOrThrow(_stmt, "downloadItemType")
        val _columnIndexOfProcessingDownloadedItem: Int = getColumnIndexOrThrow(_stmt, "processingDownloadedItem")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _result: DownloadQueueItem?
        if (_stmt.step()) {
          val _tmpAndroidDownloadId: Long
          _tmpAndroidDownloadId = _stmt.getLong(_columnIndexOfAndroidDownloadId)
          val _tmpDownloadItemType: DownloadItemType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDownloadItemType)
          _tmpDownloadItemType = __DownloadItemType_stringToEnum(_tmp)
          val _tmpProcessingDownloadedItem: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfProcessingDownloadedItem).toInt()
          _tmpProcessingDownloadedItem = _tmp_1 != 0
          val _tmpDocumentTitle: DocumentTitle?
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDocumentTitle)
          _tmpDocumentTitle = DocumentTitle(_tmp_2)
          val _tmpLocale: LegacyLocaleCode?
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfLocale)
          _tmpLocale = LegacyLocaleCode(_tmp_3)
          val _tmpDocumentId: DocumentId?
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfDocumentId)
          _tmpDocumentId = DocumentId(_tmp_4)
          val _tmpSourceUri: SourceUri?
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfSourceUri)
          _tmpSourceUri = SourceUri(_tmp_5)
          val _tmpDestinationUri: DestinationUri?
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfDestinationUri)
          _tmpDestinationUri = DestinationUri(_tmp_6)
          _result = DownloadQueueItem(androidDownloadId = _tmpAndroidDownloadId, downloadItemType = _tmpDownloadItemType, processingDownloadedItem = _tmpProcessingDownloadedItem, documentTitle = _tmpDocumentTitle, locale = _tmpLocale, documentId = _tmpDocumentId, sourceUri = _tmpSourceUri, destinationUri = _tmpDestinationUri)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findAndroidDownloadId(documentId: DocumentId, locale: LegacyLocaleCode, downloadItemType: DownloadItemType): Long? {
    val _sql: String = "SELECT androidDownloadId FROM DownloadQueueItem WHERE documentId = ? AND locale = ? AND downloadItemType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = documentId.value
        if (_tmp == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String? = locale.value
        if (_tmp_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp_1)
        _argIndex = 3
        _stmt.bindText(_argIndex, __DownloadItemType_enumToString(downloadItemType))
        val _result: Long?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0)
          }
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByAndroidDownloadId(androidDownloadId: Long): Int {
    val _sql: String = "DELETE FROM DownloadQueueItem WHERE androidDownloadId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, androidDownloadId)
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteDownloadQueueItem(documentId: DocumentId, downloadItemType: DownloadItemType) {
    val _sql: String = "DELETE FROM DownloadQueueItem WHERE documentId = ? AND downloadItemType = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = documentId.value
        if (_tmp == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        _stmt.bindText(_argIndex, __DownloadItemType_enumToString(downloadItemType))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteItem(documentId: DocumentId, locale: LegacyLocaleCode, type: DocumentMediaType) {
    val _sql: String = "DELETE FROM DownloadQueueItem WHERE documentId = ? AND locale = ? AND downloadItemType = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = documentId.value
        if (_tmp == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp)
        _argIndex = 2
        val _tmp_1: String? = locale.value
        if (_tmp_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp_1)
        _argIndex = 3
        _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(type))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateProcessingDownload(androidDownloadId: Long) {
    val _sql: String = "UPDATE DownloadQueueItem SET processingDownloadedItem = ? WHERE androidDownloadId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Always marks the item as processing
        _stmt.bindLong(_argIndex, 1L)
        _argIndex = 2
        _stmt.bindLong(_argIndex, androidDownloadId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateProcessingDownloadItem(documentId: DocumentId, downloadItemType: DownloadItemType, processingDownloadedItem: Boolean) {
    val _sql: String = "\n    UPDATE DownloadQueueItem \n    SET processingDownloadedItem = ? \n    WHERE documentId = ? AND downloadItemType = ?\n        "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (processingDownloadedItem) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: String? = documentId.value
        if (_tmp_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        }
        _stmt.bindText(_argIndex, _tmp_1)
        _argIndex = 3
        _stmt.bindText(_argIndex, __DownloadItemType_enumToString(downloadItemType))
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllDownloadQueue(): Flow<List<DownloadQueueItem>> {
    val _sql: String = "SELECT * FROM DownloadQueueItem"
    return createFlow(__db, false, arrayOf("DownloadQueueItem")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAndroidDownloadId: Int = getColumnIndexOrThrow(_stmt, "androidDownloadId")
        val _columnIndexOfDownloadItemType: Int = getColumnIndexOrThrow(_stmt, "downloadItemType")
        val _columnIndexOfProcessingDownloadedItem: Int = getColumnIndexOrThrow(_stmt, "processingDownloadedItem")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _result: MutableList<DownloadQueueItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadQueueItem
          val _tmpAndroidDownloadId: Long
          _tmpAndroidDownloadId = _stmt.getLong(_columnIndexOfAndroidDownloadId)
          val _tmpDownloadItemType: DownloadItemType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDownloadItemType)
          _tmpDownloadItemType = __DownloadItemType_stringToEnum(_tmp)
          val _tmpProcessingDownloadedItem: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfProcessingDownloadedItem).toInt()
          _tmpProcessingDownloadedItem = _tmp_1 != 0
          val _tmpDocumentTitle: DocumentTitle?
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfDocumentTitle)
          _tmpDocumentTitle = DocumentTitle(_tmp_2)
          val _tmpLocale: LegacyLocaleCode?
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfLocale)
          _tmpLocale = LegacyLocaleCode(_tmp_3)
          val _tmpDocumentId: DocumentId?
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfDocumentId)
          _tmpDocumentId = DocumentId(_tmp_4)
          val _tmpSourceUri: SourceUri?
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfSourceUri)
          _tmpSourceUri = SourceUri(_tmp_5)
          val _tmpDestinationUri: DestinationUri?
          val _tmp_6: String
          _tmp_6 = _stmt.getText(_columnIndexOfDestinationUri)
          _tmpDestinationUri = DestinationUri(_tmp_6)
          _item = DownloadQueueItem(androidDownloadId = _tmpAndroidDownloadId, downloadItemType = _tmpDownloadItemType, processingDownloadedItem = _tmpProcessingDownloadedItem, documentTitle = _tmpDocumentTitle, locale = _tmpLocale, documentId = _tmpDocumentId, sourceUri = _tmpSourceUri, destinationUri = _tmpDestinationUri)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __DocumentMediaType_enumToString(_value: DocumentMediaType): String = when (_value) {
    DocumentMediaType.AUDIO_VOCAL -> "AUDIO_VOCAL"
    DocumentMediaType.AUDIO_VOCAL_CONGREGATION -> "AUDIO_VOCAL_CONGREGATION"
    DocumentMediaType.AUDIO_VOCAL_CHILDREN -> "AUDIO_VOCAL_CHILDREN"
    DocumentMediaType.AUDIO_VOCAL_YOUTH -> "AUDIO_VOCAL_YOUTH"
    DocumentMediaType.AUDIO_VOCAL_FAMILY -> "AUDIO_VOCAL_FAMILY"
    DocumentMediaType.AUDIO_ACCOMPANIMENT -> "AUDIO_ACCOMPANIMENT"
    DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR -> "AUDIO_ACCOMPANIMENT_GUITAR"
    DocumentMediaType.AUDIO_INSTRUMENTAL -> "AUDIO_INSTRUMENTAL"
    DocumentMediaType.MIDI -> "MIDI"
    DocumentMediaType.MXL -> "MXL"
    DocumentMediaType.PDF -> "PDF"
    DocumentMediaType.MOBILE_PDF -> "MOBILE_PDF"
    DocumentMediaType.VIDEO -> "VIDEO"
    DocumentMediaType.UNKNOWN -> "UNKNOWN"
    DocumentMediaType.NO_AUDIO -> "NO_AUDIO"
  }

  internal fun __DownloadItemType_enumToString(_value: DownloadItemType): String = when (_value) {
    DownloadItemType.CATALOG -> "CATALOG"
    DownloadItemType.AUDIO_VOCAL -> "AUDIO_VOCAL"
    DownloadItemType.AUDIO_VOCAL_CONGREGATION -> "AUDIO_VOCAL_CONGREGATION"
    DownloadItemType.AUDIO_VOCAL_CHILDREN -> "AUDIO_VOCAL_CHILDREN"
    DownloadItemType.AUDIO_VOCAL_YOUTH -> "AUDIO_VOCAL_YOUTH"
    DownloadItemType.AUDIO_VOCAL_FAMILY -> "AUDIO_VOCAL_FAMILY"
    DownloadItemType.AUDIO_ACCOMPANIMENT -> "AUDIO_ACCOMPANIMENT"
    DownloadItemType.AUDIO_ACCOMPANIMENT_GUITAR -> "AUDIO_ACCOMPANIMENT_GUITAR"
    DownloadItemType.AUDIO_INSTRUMENTAL -> "AUDIO_INSTRUMENTAL"
    DownloadItemType.MOBILE_PDF -> "MOBILE_PDF"
    DownloadItemType.UNKNOWN -> "UNKNOWN"
  }

  private fun __DownloadItemType_stringToEnum(_value: String): DownloadItemType = when (_value) {
    "CATALOG" -> DownloadItemType.CATALOG
    "AUDIO_VOCAL" -> DownloadItemType.AUDIO_VOCAL
    "AUDIO_VOCAL_CONGREGATION" -> DownloadItemType.AUDIO_VOCAL_CONGREGATION
    "AUDIO_VOCAL_CHILDREN" -> DownloadItemType.AUDIO_VOCAL_CHILDREN
    "AUDIO_VOCAL_YOUTH" -> DownloadItemType.AUDIO_VOCAL_YOUTH
    "AUDIO_VOCAL_FAMILY" -> DownloadItemType.AUDIO_VOCAL_FAMILY
    "AUDIO_ACCOMPANIMENT" -> DownloadItemType.AUDIO_ACCOMPANIMENT
    "AUDIO_ACCOMPANIMENT_GUITAR" -> DownloadItemType.AUDIO_ACCOMPANIMENT_GUITAR
    "AUDIO_INSTRUMENTAL" -> DownloadItemType.AUDIO_INSTRUMENTAL
    "MOBILE_PDF" -> DownloadItemType.MOBILE_PDF
    "UNKNOWN" -> DownloadItemType.UNKNOWN
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
