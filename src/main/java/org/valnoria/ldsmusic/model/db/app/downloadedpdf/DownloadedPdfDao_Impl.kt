package org.valnoria.ldsmusic.model.db.app.downloadedpdf

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.DateConverters
import kotlin.reflect.KClass

@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName", "RedundantVisibilityModifier", "UNCHECKED_CAST", "RemoveRedundantQualifierName", "USELESS_CAST", "RedundantNullableReturnType", "ReplaceGetOrSet", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION", "REDUNDANT_NULLABLE", "UNNECESSARY_NOT_NULL_ASSERTION", "MoveVariableDeclarationIntoWhen", "CanBeVal", "RemoveExplicitTypeArguments", "UnusedVariable", "OVERRIDE_BY_INLINE", "PARAMETER_NAME_CHANGED", "RedundantValueArgumentNames", "SENSELESS_COMPARISON")
@javax.annotation.processing.Generated(value = ["androidx.room.RoomProcessor"])
public class DownloadedPdfDao_Impl(
  __db: RoomDatabase,
) : DownloadedPdfDao {
  private val __db: RoomDatabase

  private val __dateConverters: DateConverters = DateConverters()

  private val __insertAdapterOfDownloadedPdf: EntityInsertAdapter<DownloadedPdf>

  private val __deleteAdapterOfDownloadedPdf: EntityDeleteOrUpdateAdapter<DownloadedPdf>
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadedPdf = object : EntityInsertAdapter<DownloadedPdf>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DownloadedPdf` (`locale`,`documentId`,`documentMediaType`,`documentTitle`,`sourceUri`,`destinationUri`,`lastModifiedDate`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedPdf) {
        val _data: String? = entity.locale.value
        if (_data == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        } else {
          statement.bindText(1, _data)
        }
        val _data_1: String? = entity.documentId.value
        if (_data_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        } else {
          statement.bindText(2, _data_1)
        }
        statement.bindText(3, __DocumentMediaType_enumToString(entity.documentMediaType))
        val _data_2: String? = entity.documentTitle.value
        if (_data_2 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
        } else {
          statement.bindText(4, _data_2)
        }
        val _data_3: String? = entity.sourceUri.value
        if (_data_3 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'SourceUri' to a NOT NULL column.")
        } else {
          statement.bindText(5, _data_3)
        }
        val _data_4: String? = entity.destinationUri.value
        if (_data_4 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DestinationUri' to a NOT NULL column.")
        } else {
          statement.bindText(6, _data_4)
        }
        val _tmp: String? = DateConverters.fromOffsetDateTimeToString(entity.lastModifiedDate)
        if (_tmp == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp)
        }
      }
    }
    this.__deleteAdapterOfDownloadedPdf = object : EntityDeleteOrUpdateAdapter<DownloadedPdf>() {
      protected override fun createQuery(): String =
          "DELETE FROM `DownloadedPdf` WHERE `locale` = ? AND `documentId` = ? AND `documentMediaType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedPdf) {
        val _data: String? = entity.locale.value
        if (_data == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        } else {
          statement.bindText(1, _data)
        }
        val _data_1: String? = entity.documentId.value
        if (_data_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        } else {
          statement.bindText(2, _data_1)
        }
        statement.bindText(3, __DocumentMediaType_enumToString(entity.documentMediaType))
      }
    }
  }

  public override suspend fun upsert(pdf: DownloadedPdf): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfDownloadedPdf.insert(_connection, pdf)
  }

  public override suspend fun delete(pdf: DownloadedPdf): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfDownloadedPdf.handle(_connection, pdf)
  }

  public override suspend fun findAll(): List<DownloadedPdf> {
    val _sql: String = "SELECT * FROM DownloadedPdf"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "documentMediaType")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
        val _result: MutableList<DownloadedPdf> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadedPdf
          val _tmpLocale: LegacyLocaleCode
          _tmpLocale = LegacyLocaleCode(_stmt.getText(_columnIndexOfLocale))
          val _tmpDocumentId: DocumentId
          _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
          val _tmpDocumentMediaType: DocumentMediaType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDocumentMediaType)
          _tmpDocumentMediaType = __DocumentMediaType_stringToEnum(_tmp)
          val _tmpDocumentTitle: DocumentTitle
          _tmpDocumentTitle = DocumentTitle(_stmt.getText(_columnIndexOfDocumentTitle))
          val _tmpSourceUri: SourceUri
          _tmpSourceUri = SourceUri(_stmt.getText(_columnIndexOfSourceUri))
          val _tmpDestinationUri: DestinationUri
          _tmpDestinationUri = DestinationUri(_stmt.getText(_columnIndexOfDestinationUri))
          val _tmpLastModifiedDate: OffsetDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLastModifiedDate)
          }
          val _tmp_2: OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastModifiedDate = _tmp_2
          }
          _item = DownloadedPdf(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpLastModifiedDate)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getDownloadedPdf(
    locale: LegacyLocaleCode,
    documentId: DocumentId,
    type: DocumentMediaType,
  ): DownloadedPdf? {
    val _sql: String = "SELECT * FROM DownloadedPdf WHERE documentId = ? AND locale = ? AND documentMediaType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _data: String? = documentId.value
        if (_data == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        } else {
          _stmt.bindText(_argIndex, _data)
        }
        _argIndex = 2
        val _data_1: String? = locale.value
        if (_data_1 == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        } else {
          _stmt.bindText(_argIndex, _data_1)
        }
        _argIndex = 3
        _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(type))
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "documentMediaType")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
        val _result: DownloadedPdf?
        if (_stmt.step()) {
          val _tmpLocale: LegacyLocaleCode
          _tmpLocale = LegacyLocaleCode(_stmt.getText(_columnIndexOfLocale))
          val _tmpDocumentId: DocumentId
          _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
          val _tmpDocumentMediaType: DocumentMediaType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDocumentMediaType)
          _tmpDocumentMediaType = __DocumentMediaType_stringToEnum(_tmp)
          val _tmpDocumentTitle: DocumentTitle
          _tmpDocumentTitle = DocumentTitle(_stmt.getText(_columnIndexOfDocumentTitle))
          val _tmpSourceUri: SourceUri
          _tmpSourceUri = SourceUri(_stmt.getText(_columnIndexOfSourceUri))
          val _tmpDestinationUri: DestinationUri
          _tmpDestinationUri = DestinationUri(_stmt.getText(_columnIndexOfDestinationUri))
          val _tmpLastModifiedDate: OffsetDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLastModifiedDate)
          }
          val _tmp_2: OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastModifiedDate = _tmp_2
          }
          _result =
              DownloadedPdf(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpLastModifiedDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getDownloadedPdfFlow(
    locale: LegacyLocaleCode,
    documentId: DocumentId,
    type: DocumentMediaType,
  ): Flow<DownloadedPdf?> {
    val _sql: String =
        "SELECT * FROM DownloadedPdf WHERE documentId = ? AND locale = ? AND documentMediaType = ?"
    return createFlow(__db, false, arrayOf("DownloadedPdf")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, documentId.value)
        _argIndex = 2
        _stmt.bindText(_argIndex, locale.value)
        _argIndex = 3
        _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(type))
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "documentMediaType")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
        val _result: DownloadedPdf?
        if (_stmt.step()) {
          val _tmpLocale: LegacyLocaleCode
          _tmpLocale = LegacyLocaleCode(_stmt.getText(_columnIndexOfLocale))
          val _tmpDocumentId: DocumentId
          _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
          val _tmpDocumentMediaType: DocumentMediaType
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfDocumentMediaType)
          _tmpDocumentMediaType = __DocumentMediaType_stringToEnum(_tmp)
          val _tmpDocumentTitle: DocumentTitle
          _tmpDocumentTitle = DocumentTitle(_stmt.getText(_columnIndexOfDocumentTitle))
          val _tmpSourceUri: SourceUri
          _tmpSourceUri = SourceUri(_stmt.getText(_columnIndexOfSourceUri))
          val _tmpDestinationUri: DestinationUri
          _tmpDestinationUri = DestinationUri(_stmt.getText(_columnIndexOfDestinationUri))
          val _tmpLastModifiedDate: OffsetDateTime
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLastModifiedDate)
          }
          val _tmp_2: OffsetDateTime? = DateConverters.fromStringToOffsetDateTime(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
          } else {
            _tmpLastModifiedDate = _tmp_2
          }
          _result =
              DownloadedPdf(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpLastModifiedDate)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteDownloadedPdfForLocale(locale: LegacyLocaleCode): Unit {
    val _sql: String = "DELETE FROM DownloadedPdf WHERE locale = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, locale.value)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  private fun __DocumentMediaType_enumToString(_value: DocumentMediaType): String = when(_value) {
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

  private fun __DocumentMediaType_stringToEnum(_value: String): DocumentMediaType =
      when(_value) {
    "AUDIO_VOCAL" -> DocumentMediaType.AUDIO_VOCAL
    "AUDIO_VOCAL_CONGREGATION" -> DocumentMediaType.AUDIO_VOCAL_CONGREGATION
    "AUDIO_VOCAL_CHILDREN" -> DocumentMediaType.AUDIO_VOCAL_CHILDREN
    "AUDIO_VOCAL_YOUTH" -> DocumentMediaType.AUDIO_VOCAL_YOUTH
    "AUDIO_VOCAL_FAMILY" -> DocumentMediaType.AUDIO_VOCAL_FAMILY
    "AUDIO_ACCOMPANIMENT" -> DocumentMediaType.AUDIO_ACCOMPANIMENT
    "AUDIO_ACCOMPANIMENT_GUITAR" -> DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR
    "AUDIO_INSTRUMENTAL" -> DocumentMediaType.AUDIO_INSTRUMENTAL
    "MIDI" -> DocumentMediaType.MIDI
    "MXL" -> DocumentMediaType.MXL
    "PDF" -> DocumentMediaType.PDF
    "MOBILE_PDF" -> DocumentMediaType.MOBILE_PDF
    "VIDEO" -> DocumentMediaType.VIDEO
    "UNKNOWN" -> DocumentMediaType.UNKNOWN
    "NO_AUDIO" -> DocumentMediaType.NO_AUDIO
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
