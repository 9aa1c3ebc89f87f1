/*
 * Carries out one of four read queries on a SQLite connection, picked by classId, and binds `$key`
 * as the only text parameter. Branch 0 looks up a publication's index type. Branch 1 loads one
 * Document by id and branch 2 loads one by title. Any other classId lists the Documents linked to
 * a publication through PublicationDocument. The dao turns stored type strings into enums, and the
 * image converters turn stored text into image objects. Each branch closes its statement in a
 * finally block, and only the list branch reads more than one row.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentType
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * `$key` is a publication id, document id or title, depending on the branch. dao supplies the
 * string-to-enum mappers, and classId chooses the query.
 */
class DocumentDao_ImplExternalSyntheticLambda2(
    private final val `$key`: String?,
    private final val dao: DocumentDao_Impl,
    private val classId: Int,
) : Function1<SQLiteConnection, Any?> {
    /**
     * The static return type is Any?, so the caller must cast the result to match classId:
     * PublicationIndexType? for 0, Document? for 1 and 2, and List<Document> for any other value.
     */
    override fun invoke(_connection: SQLiteConnection) : Any? {
      when (classId) {
          0 -> {
              // LIMIT 1 and a single step() mean at most one row is read.
              val _stmt: SQLiteStatement = _connection.prepare("\n            SELECT p.indexType\n            FROM Publication p\n            WHERE p.id = ?\n            LIMIT 1\n        ")
              try {
                  var _argIndex: Int = 1
                  // A null key throws NullPointerException at `!!` here. The other branches throw
                  // IllegalStateException through error() instead.
                  _stmt.bindText(_argIndex, `$key`!!)
                  val _result: PublicationIndexType?
                  if (_stmt.step()) {
                      val _tmp: String?
                      if (_stmt.isNull(0)) {
                          _tmp = null
                      } else {
                          _tmp = _stmt.getText(0)
                      }
                      val _tmp_1: String? = _tmp
                      // A row whose indexType is SQL NULL also gives null, and the enum mapper is
                      // not called for it.
                      if (_tmp_1 == null) {
                          _result = null
                      } else {
                          // Mapping the stored text to a PublicationIndexType is left to the dao,
                          // which turns text such as a stored enum name into the enum value.
                          _result = dao.__PublicationIndexType_stringToEnum(_tmp_1)
                      }
                  } else {
                      _result = null
                  }
                  return _result
              } finally {
                  _stmt.close()
              }
          }
          1 -> {
              // The id lookup returns the first matching row or null.
              val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM Document WHERE id = ? LIMIT 1")
              try {
                  var _argIndex: Int = 1
                  if (`$key` == null) {
                      error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
                  }
                  _stmt.bindText(_argIndex, `$key`)
                  // Columns are found by name because the query is SELECT *, so the table's column
                  // order does not matter. getColumnIndexOrThrow throws if any named column is
                  // missing.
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
                  val _result: Document?
                  if (_stmt.step()) {
                      val _tmpId: DocumentId
                      _tmpId = DocumentId(_stmt.getText(_columnIndexOfId))
                      val _tmp: String
                      _tmp = _stmt.getText(_columnIndexOfDocumentType)
                      val _tmpDocumentType: DocumentType
                      // The documentType text is read with no isNull check and turned into a
                      // DocumentType by the dao.
                      _tmpDocumentType = dao.__DocumentType_stringToEnum(_tmp)
                      val _tmpAbcPosition: Int
                      // abcPosition is stored as a 64-bit integer and narrowed to Int.
                      _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
                      val _tmpAbcSectionTitle: String
                      _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
                      val _tmpAbcIndexTitle: String
                      _tmpAbcIndexTitle = _stmt.getText(_columnIndexOfAbcIndexTitle)
                      val _tmpTitle: DocumentTitle
                      _tmpTitle = DocumentTitle(_stmt.getText(_columnIndexOfTitle))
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
                      // Both boolean columns are stored as integers. 0 becomes false and 1 becomes
                      // true.
                      _tmpIsFirstLineDifferent = _stmt.getLong(_columnIndexOfIsFirstLineDifferent).toInt() != 0
                      val _tmpIsTextRestricted: Boolean
                      _tmpIsTextRestricted = _stmt.getLong(_columnIndexOfIsTextRestricted).toInt() != 0
                      val _tmp_1: String?
                      if (_stmt.isNull(_columnIndexOfImageAssetId)) {
                          _tmp_1 = null
                      } else {
                          _tmp_1 = _stmt.getText(_columnIndexOfImageAssetId)
                      }
                      val _tmpImageAsset: ImageAsset?
                      _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_1)
                      val _tmp_2: String?
                      if (_stmt.isNull(_columnIndexOfImageRenditions)) {
                          _tmp_2 = null
                      } else {
                          _tmp_2 = _stmt.getText(_columnIndexOfImageRenditions)
                      }
                      val _tmpImageRenditions: ImageRenditions?
                      _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_2)
                      // The arguments follow the Document constructor's parameter order. Adding or
                      // reordering columns means changing this call in all three Document
                      // branches.
                      _result = Document(_tmpId,_tmpDocumentType,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpAbcIndexTitle,_tmpTitle,_tmpTitleHtml,_tmpSubtitle,_tmpContentHtml,_tmpFirstLine,_tmpIsFirstLineDifferent,_tmpIsTextRestricted,_tmpImageAsset,_tmpImageRenditions)
                  } else {
                      _result = null
                  }
                  return _result
              } finally {
                  _stmt.close()
              }
          }
          2 -> {
              // This query has no LIMIT and no ORDER BY. If several documents share a title, only
              // the first row SQLite returns is used.
              val _stmt: SQLiteStatement = _connection.prepare("SELECT * from Document WHERE title = ?")
              try {
                  var _argIndex: Int = 1
                  if (`$key` == null) {
                      // The title is the bound value here, so a null key is reported in terms of
                      // DocumentTitle.
                      error("Cannot bind NULLABLE value 'value' of inline class 'DocumentTitle' to a NOT NULL column.")
                  }
                  _stmt.bindText(_argIndex, `$key`)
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
                  val _result: Document?
                  if (_stmt.step()) {
                      val _tmpId: DocumentId
                      _tmpId = DocumentId(_stmt.getText(_columnIndexOfId))
                      val _tmp: String
                      _tmp = _stmt.getText(_columnIndexOfDocumentType)
                      val _tmpDocumentType: DocumentType
                      // The rest of the row mapping is the same as in the id branch.
                      _tmpDocumentType = dao.__DocumentType_stringToEnum(_tmp)
                      val _tmpAbcPosition: Int
                      _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
                      val _tmpAbcSectionTitle: String
                      _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
                      val _tmpAbcIndexTitle: String
                      _tmpAbcIndexTitle = _stmt.getText(_columnIndexOfAbcIndexTitle)
                      val _tmpTitle: DocumentTitle
                      _tmpTitle = DocumentTitle(_stmt.getText(_columnIndexOfTitle))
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
                      _tmpIsFirstLineDifferent = _stmt.getLong(_columnIndexOfIsFirstLineDifferent).toInt() != 0
                      val _tmpIsTextRestricted: Boolean
                      _tmpIsTextRestricted = _stmt.getLong(_columnIndexOfIsTextRestricted).toInt() != 0
                      val _tmp_1: String?
                      if (_stmt.isNull(_columnIndexOfImageAssetId)) {
                          _tmp_1 = null
                      } else {
                          _tmp_1 = _stmt.getText(_columnIndexOfImageAssetId)
                      }
                      val _tmpImageAsset: ImageAsset?
                      _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_1)
                      val _tmp_2: String?
                      if (_stmt.isNull(_columnIndexOfImageRenditions)) {
                          _tmp_2 = null
                      } else {
                          _tmp_2 = _stmt.getText(_columnIndexOfImageRenditions)
                      }
                      val _tmpImageRenditions: ImageRenditions?
                      _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_2)
                      // Only the one stepped row becomes the result, whatever the number of
                      // matches.
                      _result = Document(_tmpId,_tmpDocumentType,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpAbcIndexTitle,_tmpTitle,_tmpTitleHtml,_tmpSubtitle,_tmpContentHtml,_tmpFirstLine,_tmpIsFirstLineDifferent,_tmpIsTextRestricted,_tmpImageAsset,_tmpImageRenditions)
                  } else {
                      _result = null
                  }
                  return _result
              } finally {
                  _stmt.close()
              }
          }
          else -> {
              // Every classId other than 0, 1 and 2 ends up here. The join gives one row for each
              // PublicationDocument link, so a document linked to the publication twice shows up
              // twice, in an order SQLite chooses.
              val _stmt: SQLiteStatement = _connection.prepare("\n        SELECT d.* FROM Document d\n        JOIN PublicationDocument pd ON pd.documentId = d.id\n        WHERE pd.publicationId = ?\n    ")
              try {
                  var _argIndex: Int = 1
                  if (`$key` == null) {
                      // The publication id is bound as the only parameter, so a null key throws
                      // before the query runs.
                      error("Cannot bind NULLABLE value 'value' of inline class 'PublicationId' to a NOT NULL column.")
                  }
                  _stmt.bindText(_argIndex, `$key`)
                  // Column indexes are found once, before the loop, and reused for every row.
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
                  // Each step() adds one Document. A publication with no links gives an empty
                  // list, not null.
                  while (_stmt.step()) {
                      val _item: Document
                      val _tmpId: DocumentId
                      _tmpId = DocumentId(_stmt.getText(_columnIndexOfId))
                      val _tmp: String
                      _tmp = _stmt.getText(_columnIndexOfDocumentType)
                      val _tmpDocumentType: DocumentType
                      _tmpDocumentType = dao.__DocumentType_stringToEnum(_tmp)
                      val _tmpAbcPosition: Int
                      _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
                      val _tmpAbcSectionTitle: String
                      _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
                      val _tmpAbcIndexTitle: String
                      _tmpAbcIndexTitle = _stmt.getText(_columnIndexOfAbcIndexTitle)
                      val _tmpTitle: DocumentTitle
                      _tmpTitle = DocumentTitle(_stmt.getText(_columnIndexOfTitle))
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
                      _tmpIsFirstLineDifferent = _stmt.getLong(_columnIndexOfIsFirstLineDifferent).toInt() != 0
                      val _tmpIsTextRestricted: Boolean
                      _tmpIsTextRestricted = _stmt.getLong(_columnIndexOfIsTextRestricted).toInt() != 0
                      val _tmp_1: String?
                      if (_stmt.isNull(_columnIndexOfImageAssetId)) {
                          _tmp_1 = null
                      } else {
                          _tmp_1 = _stmt.getText(_columnIndexOfImageAssetId)
                      }
                      val _tmpImageAsset: ImageAsset?
                      _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_1)
                      val _tmp_2: String?
                      if (_stmt.isNull(_columnIndexOfImageRenditions)) {
                          _tmp_2 = null
                      } else {
                          _tmp_2 = _stmt.getText(_columnIndexOfImageRenditions)
                      }
                      val _tmpImageRenditions: ImageRenditions?
                      _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_2)
                      // The construction matches the single-row branches, so any change to the
                      // Document mapping must be made in all three places.
                      _item = Document(_tmpId,_tmpDocumentType,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpAbcIndexTitle,_tmpTitle,_tmpTitleHtml,_tmpSubtitle,_tmpContentHtml,_tmpFirstLine,_tmpIsFirstLineDifferent,_tmpIsTextRestricted,_tmpImageAsset,_tmpImageRenditions)
                      _result.add(_item)
                  }
                  return _result
              } finally {
                  // The statement is closed even if a converter or enum mapper throws partway
                  // through the loop.
                  _stmt.close()
              }
          }
      }
    }
}
