package org.valnoria.ldsmusic.model.db.userdata.playlistitem

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import javax.annotation.processing.Generated

import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PlaylistItemDao_Impl(
  __db: RoomDatabase,
) : PlaylistItemDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfPlaylistItem: EntityInsertAdapter<PlaylistItem>

  private val __deleteAdapterOfPlaylistItem: EntityDeleteOrUpdateAdapter<PlaylistItem>

  private val __updateAdapterOfPlaylistItem: EntityDeleteOrUpdateAdapter<PlaylistItem>
  init {
    this.__db = __db
    this.__insertAdapterOfPlaylistItem = object : EntityInsertAdapter<PlaylistItem>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `PlaylistItem` (`id`,`playlistId`,`songTitle`,`bookTitle`,`documentId`,`isoCode`,`assetId`,`mediaType`,`url`,`position`,`imageRenditions`,`imageAssetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistItem) {
        statement.bindText(1, entity.id)
        val _tmpPlaylistId: PlaylistId? = entity.playlistId
        if (_tmpPlaylistId == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
        } else {
          statement.bindText(2, _tmpPlaylistId.value)
        }
        val _tmpSongTitle: DocumentTitle? = entity.documentTitle
        if (_tmpSongTitle == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
        } else {
          statement.bindText(3, _tmpSongTitle.value)
        }
        val _tmpBookTitle: PublicationName? = entity.publicationName
        val _tmpBookTitleStr: String? = _tmpBookTitle?.value
        if (_tmpBookTitleStr == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBookTitleStr)
        }
        val _tmpDocumentId: DocumentId? = entity.documentId
        if (_tmpDocumentId == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        } else {
          statement.bindText(5, _tmpDocumentId.value)
        }
        val _tmpLocale: LegacyLocaleCode? = entity.locale
        if (_tmpLocale == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        } else {
          statement.bindText(6, _tmpLocale.value)
        }
        val _tmpAssetId: AssetId? = entity.assetId
        val _tmpAssetIdStr: String? = _tmpAssetId?.value
        if (_tmpAssetIdStr == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAssetIdStr)
        }
        val _tmp: DocumentMediaType? = entity.documentMediaType
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, __DocumentMediaType_enumToString(_tmp))
        }
        val _tmpSourceUri: SourceUri? = entity.sourceUri
        val _tmpSourceUriStr: String? = _tmpSourceUri?.value
        if (_tmpSourceUriStr == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSourceUriStr)
        }
        statement.bindLong(10, entity.position.toLong())
        val _tmp_1: ImageRenditions? = entity.imageRenditions
        val _tmp_2: String? = ImageRenditionsConverters.fromImageRenditionsToString(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        val _tmp_3: ImageAsset? = entity.imageAsset
        val _tmp_4: String? = ImageAssetConverters.fromImageAssetToString(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_4)
        }
      }
    }
    this.__deleteAdapterOfPlaylistItem = object : EntityDeleteOrUpdateAdapter<PlaylistItem>() {
      protected override fun createQuery(): String = "DELETE FROM `PlaylistItem` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistItem) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfPlaylistItem = object : EntityDeleteOrUpdateAdapter<PlaylistItem>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `PlaylistItem` SET `id` = ?,`playlistId` = ?,`songTitle` = ?,`bookTitle` = ?,`documentId` = ?,`isoCode` = ?,`assetId` = ?,`mediaType` = ?,`url` = ?,`position` = ?,`imageRenditions` = ?,`imageAssetId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PlaylistItem) {
        statement.bindText(1, entity.id)
        val _tmpPlaylistId: PlaylistId? = entity.playlistId
        if (_tmpPlaylistId == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'PlaylistId' to a NOT NULL column.")
        } else {
          statement.bindText(2, _tmpPlaylistId.value)
        }
        val _tmpSongTitle: DocumentTitle? = entity.documentTitle
        if (_tmpSongTitle == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
        } else {
          statement.bindText(3, _tmpSongTitle.value)
        }
        val _tmpBookTitle: PublicationName? = entity.publicationName
        val _tmpBookTitleStr: String? = _tmpBookTitle?.value
        if (_tmpBookTitleStr == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpBookTitleStr)
        }
        val _tmpDocumentId: DocumentId? = entity.documentId
        if (_tmpDocumentId == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
        } else {
          statement.bindText(5, _tmpDocumentId.value)
        }
        val _tmpLocale: LegacyLocaleCode? = entity.locale
        if (_tmpLocale == null) {
          error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
        } else {
          statement.bindText(6, _tmpLocale.value)
        }
        val _tmpAssetId: AssetId? = entity.assetId
        val _tmpAssetIdStr: String? = _tmpAssetId?.value
        if (_tmpAssetIdStr == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAssetIdStr)
        }
        val _tmp: DocumentMediaType? = entity.documentMediaType
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, __DocumentMediaType_enumToString(_tmp))
        }
        val _tmpSourceUri: SourceUri? = entity.sourceUri
        val _tmpSourceUriStr: String? = _tmpSourceUri?.value
        if (_tmpSourceUriStr == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSourceUriStr)
        }
        statement.bindLong(10, entity.position.toLong())
        val _tmp_1: ImageRenditions? = entity.imageRenditions
        val _tmp_2: String? = ImageRenditionsConverters.fromImageRenditionsToString(_tmp_1)
        if (_tmp_2 == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp_2)
        }
        val _tmp_3: ImageAsset? = entity.imageAsset
        val _tmp_4: String? = ImageAssetConverters.fromImageAssetToString(_tmp_3)
        if (_tmp_4 == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmp_4)
        }
        statement.bindText(13, entity.id)
      }
    }
  }

  public override suspend fun insert(item: PlaylistItem): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPlaylistItem.insert(_connection, item)
  }

  public override suspend fun updateAll(items: ArrayList<PlaylistItem>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPlaylistItem.handleMultiple(_connection, items)
  }

  public override suspend fun delete(item: PlaylistItem): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPlaylistItem.handle(_connection, item)
  }

  public override suspend fun checkIfItemExistsInPlaylist(
    playlistId: PlaylistId,
    documentId: DocumentId,
    isoCode: LegacyLocaleCode,
    type: DocumentMediaType,
  ): Boolean = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n            SELECT EXISTS(\n                SELECT 1 FROM PlaylistItem\n                WHERE playlistId = ? AND documentId = ? AND isoCode = ? AND mediaType = ?\n            )\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, playlistId.value)
      _argIndex = 2
      _stmt.bindText(_argIndex, documentId.value)
      _argIndex = 3
      _stmt.bindText(_argIndex, isoCode.value)
      _argIndex = 4
      _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(type))
      val _result: Boolean
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp != 0
      } else  {
        _result = false
      }
      _result
    }
  }

  public override suspend fun findAllByPlaylistId(playlistId: PlaylistId): List<PlaylistItem> {
    val _sql: String = "SELECT * FROM PlaylistItem WHERE playlistId = ? ORDER BY position"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId.value)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt, "playlistId")
        val _columnIndexOfSongTitle: Int = getColumnIndexOrThrow(_stmt, "songTitle")
        val _columnIndexOfBookTitle: Int = getColumnIndexOrThrow(_stmt, "bookTitle")
        val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
        val _columnIndexOfLocale: Int = getColumnIndexOrThrow(_stmt, "isoCode")
        val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
        val _columnIndexOfDocumentMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
        val _columnIndexOfSourceUri: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
        val _columnIndexOfImageAsset: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
        val _result: MutableList<PlaylistItem> = mutableListOf()
        while (_stmt.step()) {
          val _item: PlaylistItem
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpPlaylistId: PlaylistId?
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfPlaylistId)
          _tmpPlaylistId = PlaylistId(_tmp_1)
          val _tmpSongTitle: DocumentTitle?
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfSongTitle)
          _tmpSongTitle = DocumentTitle(_tmp_2)
          val _tmpBookTitle: PublicationName?
          if (_stmt.isNull(_columnIndexOfBookTitle)) {
            _tmpBookTitle = null
          } else {
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfBookTitle)
            _tmpBookTitle = PublicationName(_tmp_3)
          }
          val _tmpDocumentId: DocumentId?
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfDocumentId)
          _tmpDocumentId = DocumentId(_tmp_4)
          val _tmpLocale: LegacyLocaleCode?
          val _tmp_5: String
          _tmp_5 = _stmt.getText(_columnIndexOfLocale)
          _tmpLocale = LegacyLocaleCode(_tmp_5)
          val _tmpAssetId: AssetId?
          if (_stmt.isNull(_columnIndexOfAssetId)) {
            _tmpAssetId = null
          } else {
            val _tmp_6: String
            _tmp_6 = _stmt.getText(_columnIndexOfAssetId)
            _tmpAssetId = AssetId(_tmp_6)
          }
          val _tmpDocumentMediaType: DocumentMediaType?
          if (_stmt.isNull(_columnIndexOfDocumentMediaType)) {
            _tmpDocumentMediaType = null
          } else {
            val _tmp_7: String
            _tmp_7 = _stmt.getText(_columnIndexOfDocumentMediaType)
            _tmpDocumentMediaType = __DocumentMediaType_stringToEnum(_tmp_7)
          }
          val _tmpSourceUri: SourceUri?
          if (_stmt.isNull(_columnIndexOfSourceUri)) {
            _tmpSourceUri = null
          } else {
            val _tmp_8: String
            _tmp_8 = _stmt.getText(_columnIndexOfSourceUri)
            _tmpSourceUri = SourceUri(_tmp_8)
          }
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpImageRenditions: ImageRenditions?
          if (_stmt.isNull(_columnIndexOfImageRenditions)) {
            _tmpImageRenditions = null
          } else {
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_9)
          }
          val _tmpImageAsset: ImageAsset?
          if (_stmt.isNull(_columnIndexOfImageAsset)) {
            _tmpImageAsset = null
          } else {
            val _tmp_10: String?
            if (_stmt.isNull(_columnIndexOfImageAsset)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfImageAsset)
            }
            _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_10)
          }
          _item = PlaylistItem(_tmpId,_tmpPlaylistId,_tmpSongTitle,_tmpBookTitle,_tmpDocumentId,_tmpLocale,_tmpAssetId,_tmpDocumentMediaType,_tmpSourceUri,_tmpPosition,_tmpImageRenditions,_tmpImageAsset)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun findCountById(id: PlaylistId): Int {
    val _sql: String = "SELECT COUNT(*) FROM PlaylistItem WHERE playlistId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id.value)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else  {
          _result = 0
        }
        _result
      }
    }
  }

  public override suspend fun getNextPositionByPlayListId(playlistId: PlaylistId): Int {
    val _sql: String = "SELECT MAX(position) + 1 FROM PlaylistItem WHERE playlistId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId.value)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(0).toInt()
            _tmp = _tmp_1
          }
          _result = _tmp ?: 1
        } else  {
          _result = 1
        }
        _result
      }
    }
  }

  public override suspend fun findPositionByPlaylistIdAndDocumentId(
    playlistId: PlaylistId,
    documentId: DocumentId,
    isoCode: LegacyLocaleCode,
  ): Int? {
    val _sql: String = "SELECT position FROM PlaylistItem WHERE playlistId = ? AND documentId = ? AND isoCode = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, playlistId.value)
        _argIndex = 2
        _stmt.bindText(_argIndex, documentId.value)
        _argIndex = 3
        _stmt.bindText(_argIndex, isoCode.value)
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(0).toInt()
            _tmp = _tmp_1
          }
          _result = _tmp
        } else  {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun deletePlaylistItemsByIds(ids: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM PlaylistItem WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      }
    }
  }

  private fun __DocumentMediaType_enumToString(_value: DocumentMediaType): String {
    val _name: String = when (_value) {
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
    return _name
  }

  private fun __DocumentMediaType_stringToEnum(_value: String): DocumentMediaType = when (_value) {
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
