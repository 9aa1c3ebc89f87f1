/*
 * Runs one prepared statement whose placeholders are filled only by the id list, in order from
 * index 1. Each row is mapped into an entity by looking up its columns by name. queryType decides
 * both how each list element is cast for binding and which entity is built, so the element type of
 * the list has to match the chosen branch. The statement is closed in a finally block, so each
 * invoke prepares and releases its own.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentType
import org.valnoria.ldsmusic.model.db.converter.DateTimeTextConverter
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Loads rows for a list of ids, picked by [queryType]: 0 loads [DocumentMedia] rows
 * for plain string ids, any other value loads [Document] rows for [DocumentId]s.
 */
class DocumentIdListQuery(
  private val sql: String,
  private val documentIds: List<Any?>,
  private val dao: DocumentDao_Impl,
  private val queryType: Int,
) : Function1<SQLiteConnection, List<Any>> {
  /**
   * Returns DocumentMedia elements for type 0 and Document elements for any other type; the caller
   * has to know which one it asked for.
   */
  override fun invoke(_connection: SQLiteConnection): List<Any> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      return when (queryType) {
        // Elements must be plain Strings; the cast throws on any other element, including null or
        // a DocumentId.
        0 -> {
          var _argIndex: Int = 1
          for (_item: Any? in documentIds) {
            val _tmpDocumentId: String = _item as String
            _stmt.bindText(_argIndex, _tmpDocumentId)
            _argIndex++
          }
          // Column indexes are resolved by name once before the loop. The SELECT's column order
          // therefore does not matter, but every name listed here must be present, or the lookup
          // throws before any row is read.
          val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
          val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
          val _columnIndexOfIsRestricted: Int = getColumnIndexOrThrow(_stmt, "isRestricted")
          val _columnIndexOfAssetId: Int = getColumnIndexOrThrow(_stmt, "assetId")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfLastModifiedDate: Int = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
          val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
          val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
          val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
          val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
          val _result: MutableList<DocumentMedia> = mutableListOf<DocumentMedia>()
          while (_stmt.step()) {
            val _tmpDocumentId_1: String
            _tmpDocumentId_1 = _stmt.getText(_columnIndexOfDocumentId)
            val _tmpMediaType: DocumentMediaType
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfMediaType)
            // The stored text is turned into a DocumentMediaType by the converter on
            // DocumentDao_Impl.
            _tmpMediaType = DocumentDao_Impl.__DocumentMediaType_stringToEnum(_tmp)
            val _tmpIsRestricted: Boolean
            val _tmp_1: Int
            // The restricted flag is stored as an integer; any nonzero value means true.
            _tmp_1 = _stmt.getLong(_columnIndexOfIsRestricted).toInt()
            _tmpIsRestricted = _tmp_1 != 0
            val _tmpAssetId: String
            _tmpAssetId = _stmt.getText(_columnIndexOfAssetId)
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            // The column may be NULL, but the entity needs a date. A NULL, or text the converter
            // maps to null, ends the whole load with an IllegalStateException from error().
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            // The size is read as a Long and narrowed to Int, which keeps only the low 32 bits:
            // 3,000,000,000 would become -1,294,967,296.
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              // A NULL duration stays null and is not read as 0; non-null values are narrowed to
              // Int like the file size.
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset?
            _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_4)
            val _tmp_5: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            val _tmpImageRenditions: ImageRenditions?
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_5)
            _result.add(DocumentMedia(
              documentId = DocumentId(_tmpDocumentId_1),
              mediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              url = _tmpUrl,
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAsset,
              imageRenditions = _tmpImageRenditions,
            ))
          }
          _result
        }
        else -> {
          // Elements are cast to DocumentId and their value is bound; a plain String element makes
          // the cast throw.
          var _argIndex: Int = 1
          for (_item: Any? in documentIds) {
            val _tmpValue: String = (_item as DocumentId).value
            if (_tmpValue == null) {
              error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
            } else {
              _stmt.bindText(_argIndex, _tmpValue)
            }
            _argIndex++
          }
          // All fourteen Document columns are resolved by name up front, with the same rule as the
          // media branch: a missing name throws before stepping.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfDocumentType: Int = getColumnIndexOrThrow(_stmt, "documentType")
          val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
          val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
          val _columnIndexOfAbcIndexTitle: Int = getColumnIndexOrThrow(_stmt, "abcIndexTitle")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfTitleHtml: Int = getColumnIndexOrThrow(_stmt, "titleHtml")
          val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
          val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "contentHtml")
          val _columnIndexOfFirstLine: Int = getColumnIndexOrThrow(_stmt, "firstLine")
          val _columnIndexOfIsFirstLineDifferent: Int = getColumnIndexOrThrow(_stmt, "isFirstLineDifferent")
          val _columnIndexOfIsTextRestricted: Int = getColumnIndexOrThrow(_stmt, "isTextRestricted")
          val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
          val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
          val _result: MutableList<Document> = mutableListOf<Document>()
          while (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpDocumentType: DocumentType
            val _tmp: String
            _tmp = _stmt.getText(_columnIndexOfDocumentType)
            // The document type text is mapped to the DocumentType enum by the converter on
            // DocumentDao_Impl.
            _tmpDocumentType = DocumentDao_Impl.__DocumentType_stringToEnum(_tmp)
            val _tmpAbcPosition: Int
            _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
            val _tmpAbcSectionTitle: String
            _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
            val _tmpAbcIndexTitle: String
            _tmpAbcIndexTitle = _stmt.getText(_columnIndexOfAbcIndexTitle)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpTitleHtml: String
            _tmpTitleHtml = _stmt.getText(_columnIndexOfTitleHtml)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_columnIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
            }
            val _tmpContentHtml: String
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
            val _tmpFirstLine: String?
            if (_stmt.isNull(_columnIndexOfFirstLine)) {
              _tmpFirstLine = null
            } else {
              _tmpFirstLine = _stmt.getText(_columnIndexOfFirstLine)
            }
            val _tmpIsFirstLineDifferent: Boolean
            val _tmp_1: Int
            // Both flags use the integer convention: zero is false and anything else is true.
            _tmp_1 = _stmt.getLong(_columnIndexOfIsFirstLineDifferent).toInt()
            _tmpIsFirstLineDifferent = _tmp_1 != 0
            val _tmpIsTextRestricted: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfIsTextRestricted).toInt()
            _tmpIsTextRestricted = _tmp_2 != 0
            val _tmp_3: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_columnIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset?
            _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_3)
            val _tmp_4: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            val _tmpImageRenditions: ImageRenditions?
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_4)
            // Arguments are passed by position, so their order has to follow the Document
            // constructor's parameter order. The id is wrapped in DocumentId and the title in
            // DocumentTitle.
            _result.add(Document(
              DocumentId(_tmpId),
              _tmpDocumentType,
              _tmpAbcPosition,
              _tmpAbcSectionTitle,
              _tmpAbcIndexTitle,
              DocumentTitle(_tmpTitle),
              _tmpTitleHtml,
              _tmpSubtitle,
              _tmpContentHtml,
              _tmpFirstLine,
              _tmpIsFirstLineDifferent,
              _tmpIsTextRestricted,
              _tmpImageAsset,
              _tmpImageRenditions,
            ))
          }
          _result
        }
      }
    } finally {
      // Closing in finally releases the statement even when a cast, a missing column or a null
      // date throws mid-loop.
      _stmt.close()
    }
  }
}
