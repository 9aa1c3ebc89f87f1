/*
 * Wraps a prepared SQL string and its arguments in an object that runs later against a
 * SQLiteConnection when it is invoked as a function. invoke prepares the statement and binds
 * values at fixed positions. These are the filter text, then the document ids, then either the
 * query string or the media type names. It then steps through the rows and maps each one by column
 * position into DocumentView or DocumentId values. The statement is closed in a finally block
 * whether mapping succeeds or throws, so every invoke works on a fresh statement and nothing
 * carries over between calls.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.io.Serializable
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMediaDao_Impl
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Runs one of three queries over a list of document ids, picked by [queryType]:
 * 0 and 1 load [DocumentView] rows, any other value loads the matching [DocumentId]s
 * for a list of [DocumentMediaType]s.
 */
class DocumentFilterQuery private constructor(
  private val queryType: Int,
  private val sql: String,
  private val textOrMediaTypes: Serializable?,
  private val documentIds: List<DocumentId>,
  private val offset: Int,
  private val queryOrDao: Any?,
) : Function1<SQLiteConnection, List<Any>> {
  /**
   * Text-query form: filterText and query fill the shared slots of the primary constructor.
   * queryType must be 0 or 1, because any other value reaches the else branch, which casts the
   * slot to a list of media types.
   */
  constructor(
    sql: String,
    filterText: String?,
    documentIds: List<DocumentId>,
    offset: Int,
    query: String?,
    queryType: Int,
  ) : this(queryType, sql, filterText, documentIds, offset, query)

  /**
   * Media-type form: fixes queryType to 2, so invoke always takes the else branch. The media type
   * list goes in the shared slot and the dao in queryOrDao.
   */
  constructor(
    sql: String,
    documentIds: List<DocumentId>,
    offset: Int,
    mediaTypes: ArrayList<DocumentMediaType>,
    dao: DocumentMediaDao_Impl,
  ) : this(2, sql, mediaTypes, documentIds, offset, dao)

  /**
   * The element type of the returned list depends on queryType: DocumentView for 0 and 1,
   * DocumentId for any other value.
   */
  override fun invoke(_connection: SQLiteConnection): List<Any> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      return when (queryType) {
        // Placeholder layout for type 0: the filter text goes at 1 and the ids from 2. The query
        // string and two more copies of the filter text follow, starting at offset + 2.
        0 -> {
          var _argIndex: Int
          // The filter text may be null here; it is then bound as SQL NULL in all three of its
          // slots.
          val _tmpFilterText: String? = textOrMediaTypes as String?
          if (_tmpFilterText == null) {
            _stmt.bindNull(1)
          } else {
            _stmt.bindText(1, _tmpFilterText)
          }
          _argIndex = 2
          // Ids are bound in list order, one placeholder each; an empty list binds nothing, and
          // binding resumes at offset + 2.
          for (_item: DocumentId in documentIds) {
            val _tmpValue: String = _item.value
            if (_tmpValue == null) {
              error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
            } else {
              _stmt.bindText(_argIndex, _tmpValue)
            }
            _argIndex++
          }
          // Restarts from offset + 2 instead of continuing _argIndex, so offset has to match the
          // number of ids. For example, three ids fill 2, 3 and 4; with offset 3 the query lands
          // at 5 and the filter copies at 6 and 7.
          var _argIndex_1: Int = offset + 2
          // The query is cast to a non-null String, so a null query with type 0 throws before
          // anything further is bound.
          val _tmpQuery: String = queryOrDao as String
          _stmt.bindText(_argIndex_1, _tmpQuery)
          _argIndex_1++
          val _tmpFilterText_1: String? = _tmpFilterText
          if (_tmpFilterText_1 == null) {
            _stmt.bindNull(_argIndex_1)
          } else {
            _stmt.bindText(_argIndex_1, _tmpFilterText_1)
          }
          _argIndex_1++
          val _tmpFilterText_2: String? = _tmpFilterText
          if (_tmpFilterText_2 == null) {
            _stmt.bindNull(_argIndex_1)
          } else {
            _stmt.bindText(_argIndex_1, _tmpFilterText_2)
          }
          // Columns are read by position: 0 documentId, 1 id, 2 to 4 optional texts, 5 image
          // renditions text, 6 image asset text, 7 the expand flag.
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(0)
            val _tmpId: String
            _tmpId = _stmt.getText(1)
            val _tmpDocumentNumber: String?
            if (_stmt.isNull(2)) {
              _tmpDocumentNumber = null
            } else {
              _tmpDocumentNumber = _stmt.getText(2)
            }
            val _tmpTitle: String?
            if (_stmt.isNull(3)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(3)
            }
            val _tmpSubtitle: String?
            if (_stmt.isNull(4)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(4)
            }
            val _tmp_image: String?
            if (_stmt.isNull(5)) {
              _tmp_image = null
            } else {
              _tmp_image = _stmt.getText(5)
            }
            val _tmpImage: ImageRenditions?
            _tmpImage = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_image)
            val _tmp_imageAsset: String?
            if (_stmt.isNull(6)) {
              _tmp_imageAsset = null
            } else {
              _tmp_imageAsset = _stmt.getText(6)
            }
            val _tmpImageAsset: ImageAsset?
            _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_imageAsset)
            val _tmpIsExpand: Boolean
            val _tmp: Int
            // The flag comes back as an integer; any nonzero value, such as 1 or -1, becomes true.
            _tmp = _stmt.getLong(7).toInt()
            _tmpIsExpand = _tmp != 0
            // This query has no image URL column, so imageUrl and thumbnailUrl are always null in
            // type 0 rows.
            _result.add(DocumentView(
              documentId = DocumentId(_tmpDocumentId),
              id = _tmpId,
              documentNumber = _tmpDocumentNumber,
              title = _tmpTitle,
              subtitle = _tmpSubtitle,
              image = _tmpImage,
              imageUrl = null,
              thumbnailUrl = null,
              imageAsset = _tmpImageAsset,
              isExpand = _tmpIsExpand,
            ))
          }
          _result
        }
        // Placeholder layout for type 1: the filter text at 1 and the ids from 2. From offset + 2
        // come the filter text three times, the query twice, and the filter text once more. For
        // example, with two ids and offset 2 the slots are 1, then 2 and 3, then 4 to 6, then 7
        // and 8, then 9.
        1 -> {
          // Unlike type 0, the filter text is cast to a non-null String, so a null filter text
          // throws here.
          val _tmpFilterText: String = textOrMediaTypes as String
          _stmt.bindText(1, _tmpFilterText)
          var _argIndex: Int = 2
          for (_item: DocumentId in documentIds) {
            val _tmpValue: String = _item.value
            if (_tmpValue == null) {
              error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
            } else {
              _stmt.bindText(_argIndex, _tmpValue)
            }
            _argIndex++
          }
          var _argIndex_1: Int = offset + 2
          _stmt.bindText(_argIndex_1, _tmpFilterText)
          _argIndex_1++
          _stmt.bindText(_argIndex_1, _tmpFilterText)
          _argIndex_1++
          _stmt.bindText(_argIndex_1, _tmpFilterText)
          _argIndex_1++
          val _tmpQuery: String? = queryOrDao as String?
          if (_tmpQuery == null) {
            _stmt.bindNull(_argIndex_1)
          } else {
            _stmt.bindText(_argIndex_1, _tmpQuery)
          }
          _argIndex_1++
          val _tmpQuery_1: String? = _tmpQuery
          if (_tmpQuery_1 == null) {
            _stmt.bindNull(_argIndex_1)
          } else {
            _stmt.bindText(_argIndex_1, _tmpQuery_1)
          }
          _argIndex_1++
          _stmt.bindText(_argIndex_1, _tmpFilterText)
          // Same column order as type 0 but with imageUrl inserted at 6, which moves the image
          // asset to 7 and the expand flag to 8.
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(0)
            val _tmpId: String
            _tmpId = _stmt.getText(1)
            val _tmpDocumentNumber: String?
            if (_stmt.isNull(2)) {
              _tmpDocumentNumber = null
            } else {
              _tmpDocumentNumber = _stmt.getText(2)
            }
            val _tmpTitle: String?
            if (_stmt.isNull(3)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(3)
            }
            val _tmpSubtitle: String?
            if (_stmt.isNull(4)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(4)
            }
            val _tmp_image: String?
            if (_stmt.isNull(5)) {
              _tmp_image = null
            } else {
              _tmp_image = _stmt.getText(5)
            }
            val _tmpImage: ImageRenditions?
            _tmpImage = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_image)
            // Type 1 is the only branch that fills imageUrl; thumbnailUrl stays null in both
            // DocumentView branches.
            val _tmpImageUrl: String?
            if (_stmt.isNull(6)) {
              _tmpImageUrl = null
            } else {
              _tmpImageUrl = _stmt.getText(6)
            }
            val _tmp_imageAsset: String?
            if (_stmt.isNull(7)) {
              _tmp_imageAsset = null
            } else {
              _tmp_imageAsset = _stmt.getText(7)
            }
            val _tmpImageAsset: ImageAsset?
            _tmpImageAsset = ImageAssetConverters.fromStringToImageAsset(_tmp_imageAsset)
            val _tmpIsExpand: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(8).toInt()
            _tmpIsExpand = _tmp != 0
            _result.add(DocumentView(
              documentId = DocumentId(_tmpDocumentId),
              id = _tmpId,
              documentNumber = _tmpDocumentNumber,
              title = _tmpTitle,
              subtitle = _tmpSubtitle,
              image = _tmpImage,
              imageUrl = _tmpImageUrl,
              thumbnailUrl = null,
              imageAsset = _tmpImageAsset,
              isExpand = _tmpIsExpand,
            ))
          }
          _result
        }
        else -> {
          // The unchecked cast relies on the media-type constructor having put an ArrayList of
          // DocumentMediaType in this slot.
          @Suppress("UNCHECKED_CAST")
          val _tmpMediaTypes: ArrayList<DocumentMediaType> = textOrMediaTypes as ArrayList<DocumentMediaType>
          // Ids start at 1 here because no filter text comes before them.
          var _argIndex: Int = 1
          for (_item: DocumentId in documentIds) {
            val _tmpValue: String = _item.value
            if (_tmpValue == null) {
              error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
            } else {
              _stmt.bindText(_argIndex, _tmpValue)
            }
            _argIndex++
          }
          // Media types follow the document ids in the statement.
          _argIndex = offset + 1
          // Each media type is bound as the text produced by the converter on
          // DocumentMediaDao_Impl. For example, with two ids at 1 and 2 and offset 2, the media
          // types start at 3.
          for (_item_1: DocumentMediaType in _tmpMediaTypes) {
            _stmt.bindText(_argIndex, DocumentMediaDao_Impl.__DocumentMediaType_enumToString(_item_1))
            _argIndex++
          }
          // Only column 0 is read; each row becomes one DocumentId in row order.
          val _result: MutableList<DocumentId> = mutableListOf<DocumentId>()
          while (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(0)
            _result.add(DocumentId(_tmpDocumentId))
          }
          _result
        }
      }
    } finally {
      // Runs on every exit path, including casts or bindings that throw, so the statement never
      // outlives the call.
      _stmt.close()
    }
  }
}
