package org.valnoria.ldsmusic.model.db.app.downloadedaudio

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "RedundantVisibilityModifier", "RedundantUnitReturnType", "REDUNDANT_PROJECTION", "DEPRECATION"])
public class DownloadedAudioDao_Impl(
  __db: RoomDatabase,
) : DownloadedAudioDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDownloadedAudio: EntityInsertAdapter<DownloadedAudio>

  private val __deleteAdapterOfDownloadedAudio: EntityDeleteOrUpdateAdapter<DownloadedAudio>

  private val __updateAdapterOfDownloadedAudio: EntityDeleteOrUpdateAdapter<DownloadedAudio>
  init {
    this.__db = __db
    this.__insertAdapterOfDownloadedAudio = object : EntityInsertAdapter<DownloadedAudio>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `DownloadedAudio` (`locale`,`documentId`,`itemMediaType`,`documentTitle`,`sourceUri`,`destinationUri`,`publicationName`,`publicationId`,`imageRenditions`,`imageAsset`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedAudio) {
        statement.bindText(1, entity.locale.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."))
        statement.bindText(2, entity.documentId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."))
        statement.bindText(3, __DocumentMediaType_enumToString(entity.documentMediaType))
        statement.bindText(4, entity.documentTitle.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column."))
        statement.bindText(5, entity.sourceUri.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'SourceUri' to a NOT NULL column."))
        statement.bindText(6, entity.destinationUri.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DestinationUri' to a NOT NULL column."))
        statement.bindText(7, entity.publicationName.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PublicationName' to a NOT NULL column."))
        statement.bindText(8, entity.publicationId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PublicationId' to a NOT NULL column."))
        val _tmpImageRenditions: String? = ImageRenditionsConverters.fromImageRenditionsToString(entity.imageRenditions)
        if (_tmpImageRenditions == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImageRenditions)
        }
        val _tmpImageAsset: String? = ImageAssetConverters.fromImageAssetToString(entity.imageAsset)
        if (_tmpImageAsset == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImageAsset)
        }
        statement.bindLong(11, entity.position.toLong())
      }
    }
    this.__deleteAdapterOfDownloadedAudio = object : EntityDeleteOrUpdateAdapter<DownloadedAudio>() {
      protected override fun createQuery(): String = "DELETE FROM `DownloadedAudio` WHERE `locale` = ? AND `documentId` = ? AND `itemMediaType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedAudio) {
        statement.bindText(1, entity.locale.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."))
        statement.bindText(2, entity.documentId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."))
        statement.bindText(3, __DocumentMediaType_enumToString(entity.documentMediaType))
      }
    }
    this.__updateAdapterOfDownloadedAudio = object : EntityDeleteOrUpdateAdapter<DownloadedAudio>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `DownloadedAudio` SET `locale` = ?,`documentId` = ?,`itemMediaType` = ?,`documentTitle` = ?,`sourceUri` = ?,`destinationUri` = ?,`publicationName` = ?,`publicationId` = ?,`imageRenditions` = ?,`imageAsset` = ?,`position` = ? WHERE `locale` = ? AND `documentId` = ? AND `itemMediaType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedAudio) {
        statement.bindText(1, entity.locale.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."))
        statement.bindText(2, entity.documentId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."))
        statement.bindText(3, __DocumentMediaType_enumToString(entity.documentMediaType))
        statement.bindText(4, entity.documentTitle.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column."))
        statement.bindText(5, entity.sourceUri.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'SourceUri' to a NOT NULL column."))
        statement.bindText(6, entity.destinationUri.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DestinationUri' to a NOT NULL column."))
        statement.bindText(7, entity.publicationName.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PublicationName' to a NOT NULL column."))
        statement.bindText(8, entity.publicationId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'PublicationId' to a NOT NULL column."))
        val _tmpImageRenditions: String? = ImageRenditionsConverters.fromImageRenditionsToString(entity.imageRenditions)
        if (_tmpImageRenditions == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImageRenditions)
        }
        val _tmpImageAsset: String? = ImageAssetConverters.fromImageAssetToString(entity.imageAsset)
        if (_tmpImageAsset == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpImageAsset)
        }
        statement.bindLong(11, entity.position.toLong())
        statement.bindText(12, entity.locale.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column."))
        statement.bindText(13, entity.documentId.value ?: throw IllegalStateException("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column."))
        statement.bindText(14, __DocumentMediaType_enumToString(entity.documentMediaType))
      }
    }
  }

  public override suspend fun insert(downloadedAudio: DownloadedAudio): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedAudio.insert(_connection, downloadedAudio)
  }

  public override suspend fun delete(downloadedAudio: ArrayList<DownloadedAudio>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDownloadedAudio.handleMultiple(_connection, downloadedAudio)
  }

  public override suspend fun updateAll(downloadedAudio: ArrayList<DownloadedAudio>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDownloadedAudio.handleMultiple(_connection, downloadedAudio)
  }

  public override suspend fun delete(downloadedAudio: DownloadedAudio): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDownloadedAudio.handle(_connection, downloadedAudio)
  }

  public override suspend fun findDownloadedAudio(locale: LegacyLocaleCode, documentId: DocumentId): DownloadedAudio? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedAudio WHERE locale = ? AND documentId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, locale.value)
      _argIndex = 2
      _stmt.bindText(_argIndex, documentId.value)
      val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
      val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
      val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "itemMediaType")
      val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
      val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
      val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
      val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
      val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publicationId")
      val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
      val _columnIndexOfImageAsset: Int = getColumnIndexOrThrow(_stmt, "imageAsset")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _result: DownloadedAudio?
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
        val _tmpPublicationName: PublicationName
        _tmpPublicationName = PublicationName(_stmt.getText(_columnIndexOfPublicationName))
        val _tmpPublicationId: PublicationId
        _tmpPublicationId = PublicationId(_stmt.getText(_columnIndexOfPublicationId))
        val _tmpImageRenditions: ImageRenditions?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfImageRenditions)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
        }
        _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
        val _tmpImageAsset: ImageAsset?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfImageAsset)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfImageAsset)
        }
        _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        _result = DownloadedAudio(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpPublicationName,_tmpPublicationId,_tmpImageRenditions,_tmpImageAsset,_tmpPosition)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun findDownloadedAudio(
    locale: LegacyLocaleCode,
    documentId: DocumentId,
    documentMediaType: DocumentMediaType,
  ): DownloadedAudio? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedAudio WHERE locale = ? AND documentId = ? AND itemMediaType = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, locale.value)
      _argIndex = 2
      _stmt.bindText(_argIndex, documentId.value)
      _argIndex = 3
      _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(documentMediaType))
      val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
      val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
      val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "itemMediaType")
      val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
      val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
      val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
      val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
      val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publicationId")
      val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
      val _columnIndexOfImageAsset: Int = getColumnIndexOrThrow(_stmt, "imageAsset")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _result: DownloadedAudio?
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
        val _tmpPublicationName: PublicationName
        _tmpPublicationName = PublicationName(_stmt.getText(_columnIndexOfPublicationName))
        val _tmpPublicationId: PublicationId
        _tmpPublicationId = PublicationId(_stmt.getText(_columnIndexOfPublicationId))
        val _tmpImageRenditions: ImageRenditions?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfImageRenditions)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
        }
        _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
        val _tmpImageAsset: ImageAsset?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfImageAsset)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfImageAsset)
        }
        _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        _result = DownloadedAudio(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpPublicationName,_tmpPublicationId,_tmpImageRenditions,_tmpImageAsset,_tmpPosition)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun findAllDownloadedAudio(): List<DownloadedAudio> = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM DownloadedAudio ORDER BY position"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
      val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
      val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "itemMediaType")
      val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
      val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
      val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
      val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
      val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publicationId")
      val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
      val _columnIndexOfImageAsset: Int = getColumnIndexOrThrow(_stmt, "imageAsset")
      val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
      val _result: MutableList<DownloadedAudio> = mutableListOf()
      while (_stmt.step()) {
        val _item: DownloadedAudio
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
        val _tmpPublicationName: PublicationName
        _tmpPublicationName = PublicationName(_stmt.getText(_columnIndexOfPublicationName))
        val _tmpPublicationId: PublicationId
        _tmpPublicationId = PublicationId(_stmt.getText(_columnIndexOfPublicationId))
        val _tmpImageRenditions: ImageRenditions?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfImageRenditions)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
        }
        _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
        val _tmpImageAsset: ImageAsset?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfImageAsset)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfImageAsset)
        }
        _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
        val _tmpPosition: Int
        _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
        _item = DownloadedAudio(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpPublicationName,_tmpPublicationId,_tmpImageRenditions,_tmpImageAsset,_tmpPosition)
        _result.add(_item)
      }
      _result
    }
  }

  public override fun findAllDownloadedAudioFlowByQuery(query: String): Flow<List<DownloadedAudio>> {
    val _sql: String = "SELECT * FROM DownloadedAudio WHERE documentTitle LIKE ? ORDER BY position"
    return createFlow(__db, false, arrayOf("DownloadedAudio")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, query)
        val _result: MutableList<DownloadedAudio> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadedAudio
          _item = DownloadedAudio(LegacyLocaleCode(_stmt.getText(0)),DocumentId(_stmt.getText(1)),__DocumentMediaType_stringToEnum(_stmt.getText(2)),DocumentTitle(_stmt.getText(3)),SourceUri(_stmt.getText(4)),DestinationUri(_stmt.getText(5)),PublicationName(_stmt.getText(6)),PublicationId(_stmt.getText(7)),ImageRenditionsConverters.fromStringToImageRenditions(if (_stmt.isNull(8)) null else _stmt.getText(8)),ImageAssetConverters.fromStringToImageAsset(if (_stmt.isNull(9)) null else _stmt.getText(9)),_stmt.getLong(10).toInt())
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun findAllFlow(): Flow<List<DownloadedAudio>> {
    val _sql: String = "SELECT * FROM DownloadedAudio ORDER BY position"
    return createFlow(__db, false, arrayOf("DownloadedAudio")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "locale")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "itemMediaType")
        val _columnIndexOfDocumentTitle: Int = getColumnIndexOrThrow(_stmt, "documentTitle")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "sourceUri")
        val _columnIndexOfDestinationUri: Int = getColumnIndexOrThrow(_stmt, "destinationUri")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "publicationName")
        val _columnIndexOfPublicationId: Int = getColumnIndexOrThrow(_stmt, "publicationId")
        val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
        val _columnIndexOfImageAsset: Int = getColumnIndexOrThrow(_stmt, "imageAsset")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<DownloadedAudio> = mutableListOf()
        while (_stmt.step()) {
          val _item: DownloadedAudio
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
          val _tmpPublicationName: PublicationName
          _tmpPublicationName = PublicationName(_stmt.getText(_columnIndexOfPublicationName))
          val _tmpPublicationId: PublicationId
          _tmpPublicationId = PublicationId(_stmt.getText(_columnIndexOfPublicationId))
          val _tmpImageRenditions: ImageRenditions?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfImageRenditions)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
          }
          _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
          val _tmpImageAsset: ImageAsset?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfImageAsset)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfImageAsset)
          }
          _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          _item = DownloadedAudio(_tmpLocale,_tmpDocumentId,_tmpDocumentMediaType,_tmpDocumentTitle,_tmpSourceUri,_tmpDestinationUri,_tmpPublicationName,_tmpPublicationId,_tmpImageRenditions,_tmpImageAsset,_tmpPosition)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getNextPosition(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT COALESCE(MAX(position), -1) + 1 FROM DownloadedAudio"
    _connection.prepare(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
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

  private
      fun __DocumentMediaType_stringToEnum(_value: String):
      DocumentMediaType = when (_value) {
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
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_value")
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
