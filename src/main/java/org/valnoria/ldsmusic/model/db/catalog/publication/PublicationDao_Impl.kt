/*
 * Implements PublicationDao against a Room database by preparing each query on a connection,
 * binding the id or search text, stepping through rows and building Publication objects or single
 * title and asset values. One-shot lookups run as read-only suspending calls through
 * performSuspending. Observable lookups use createFlow registered on the Publication table, so the
 * block runs again after that table changes. Every statement is closed in a finally block, whether
 * mapping succeeds or throws. Row mapping resolves column indices by name once, wraps raw text in
 * the domain value types, and converts indexType and imageRenditions through the private enum
 * mapper and ImageRenditionsConverters.
 */
package org.valnoria.ldsmusic.model.db.catalog.publication

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.PublicationNameLong
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.data.ImageAssetId
import org.valnoria.mobile.image.ImageRenditions

/**
 * Holds only the database handle and keeps no state between calls, so each query prepares, runs
 * and closes its own statement.
 */
public class PublicationDao_Impl(
  __db: RoomDatabase,
) : PublicationDao {
  private val __db: RoomDatabase
  init {
    this.__db = __db
  }

  /**
   * Returns the first publication, by PublicationDocument.position, that contains the given
   * document, or null when the document is linked to none.
   */
  override suspend fun getPublication(documentId: DocumentId): Publication? {
    val _sql: String = "SELECT p.* FROM Publication p JOIN PublicationDocument pd on pd.publicationId = p.id WHERE pd.documentId = ? ORDER BY pd.position LIMIT 1"
    // Runs read-only and outside a transaction, which is enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _bindKey: String = documentId.value
        // Parameter 1 is the only placeholder, and the document id is bound as its raw string.
        _stmt.bindText(1, _bindKey)
        // Column positions are looked up by name once before stepping, so a missing column such as
        // titleShort throws here rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIndexType: Int = getColumnIndexOrThrow(_stmt, "indexType")
        val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
        val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
        val _columnIndexOfPublicationNameLong: Int = getColumnIndexOrThrow(_stmt, "titleLong")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "titleShort")
        val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
        val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
        val _result: Publication?
        if (_stmt.step()) {
          val _tmpId: PublicationId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = PublicationId(_tmp)
          val _tmpIndexType: PublicationIndexType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfIndexType)
          // The stored text must be one of the five names handled by the enum mapper below,
          // otherwise the read throws.
          _tmpIndexType = __PublicationIndexType_stringToEnum(_tmp_1)
          val _tmpAbcPosition: Int
          // The column is read as a 64-bit integer and converted to Int to match the entity field.
          _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
          val _tmpAbcSectionTitle: String
          _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
          val _tmpPublicationNameLong: PublicationNameLong
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPublicationNameLong)
          _tmpPublicationNameLong = PublicationNameLong(_tmp_2)
          val _tmpPublicationName: PublicationName
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPublicationName)
          _tmpPublicationName = PublicationName(_tmp_3)
          val _tmpImageAssetId: ImageAssetId?
          if (_stmt.isNull(_columnIndexOfImageAssetId)) {
            _tmpImageAssetId = null
          } else {
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfImageAssetId)
            _tmpImageAssetId = ImageAssetId(_tmp_4)
          }
          val _tmpImageRenditions: ImageRenditions?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfImageRenditions)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfImageRenditions)
          }
          // Both a null column and stored text go through the shared converter, which produces the
          // ImageRenditions value.
          _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_5)
          // Arguments follow the Publication constructor order: id, indexType, abcPosition,
          // abcSectionTitle, long title, short title, then the two image fields.
          _result = Publication(_tmpId,_tmpIndexType,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpPublicationNameLong,_tmpPublicationName,_tmpImageAssetId,_tmpImageRenditions)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or the enum
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the short title for the id, or null when no row matches or its titleShort is NULL, and
   * emits again after any change to the Publication table.
   */
  public override fun findTitleFlow(publicationId: PublicationId): Flow<Title?> {
    val _sql: String = "SELECT p.titleShort FROM Publication p WHERE p.id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("Publication")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, publicationId.value)
        // Column 0 is titleShort, the only selected column.
        if (_stmt.step() && !_stmt.isNull(0)) Title(_stmt.getText(0)) else null
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getImageAssetId(publicationId: PublicationId): Flow<ImageAssetId?> {
    val _sql: String = """
        |
        |        SELECT p.imageAssetId FROM Publication p
        |        WHERE p.id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    // The block runs again whenever the Publication table is invalidated, even if this particular
    // row did not change.
    return createFlow(__db, false, arrayOf("Publication")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _bindKey: String = publicationId.value
        _stmt.bindText(1, _bindKey)
        val _result: ImageAssetId?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          // let turns a null column straight into null and wraps any text as an ImageAssetId.
          _result = _tmp?.let { ImageAssetId(it) }
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every publication whose short title contains the query. For example, the query "song"
   * puts "Songbook" (prefix match, key 1) before "Children's Songbook" (key 0), and ties then sort
   * by title. An empty query matches every title with key 1, so that list is purely alphabetical.
   */
  public override fun getPublications(query: String): Flow<List<Publication>> {
    // trimMargin strips the | margins, and the leftover newlines and spaces do not change the SQL.
    val _sql: String = """
        |
        |       SELECT *
        |    FROM Publication p
        |    WHERE p.titleShort LIKE '%' || ? || '%'
        |    ORDER BY p.titleShort LIKE ? || '%' DESC, p.titleShort ASC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("Publication")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query text appears twice in the SQL, once in WHERE and once in ORDER BY, so the same
        // string is bound to both placeholders.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, query)
        _argIndex = 2
        _stmt.bindText(_argIndex, query)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfIndexType: Int = getColumnIndexOrThrow(_stmt, "indexType")
        val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
        val _columnIndexOfAbcSectionTitle: Int = getColumnIndexOrThrow(_stmt, "abcSectionTitle")
        val _columnIndexOfPublicationNameLong: Int = getColumnIndexOrThrow(_stmt, "titleLong")
        val _columnIndexOfPublicationName: Int = getColumnIndexOrThrow(_stmt, "titleShort")
        val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
        val _columnIndexOfImageRenditions: Int = getColumnIndexOrThrow(_stmt, "imageRenditions")
        val _result: MutableList<Publication> = mutableListOf()
        // Unlike the single-row lookups, every matching row is stepped and mapped, reusing the
        // column indices resolved above.
        while (_stmt.step()) {
          val _item: Publication
          val _tmpId: PublicationId
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfId)
          _tmpId = PublicationId(_tmp)
          val _tmpIndexType: PublicationIndexType
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfIndexType)
          _tmpIndexType = __PublicationIndexType_stringToEnum(_tmp_1)
          val _tmpAbcPosition: Int
          _tmpAbcPosition = _stmt.getLong(_columnIndexOfAbcPosition).toInt()
          val _tmpAbcSectionTitle: String
          _tmpAbcSectionTitle = _stmt.getText(_columnIndexOfAbcSectionTitle)
          val _tmpPublicationNameLong: PublicationNameLong
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfPublicationNameLong)
          _tmpPublicationNameLong = PublicationNameLong(_tmp_2)
          val _tmpPublicationName: PublicationName
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfPublicationName)
          _tmpPublicationName = PublicationName(_tmp_3)
          val _tmpImageAssetId: ImageAssetId?
          if (_stmt.isNull(_columnIndexOfImageAssetId)) {
            _tmpImageAssetId = null
          } else {
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfImageAssetId)
            _tmpImageAssetId = ImageAssetId(_tmp_4)
          }
          val _tmpImageRenditions: ImageRenditions?
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfImageRenditions)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfImageRenditions)
          }
          _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_5)
          _item = Publication(_tmpId,_tmpIndexType,_tmpAbcPosition,_tmpAbcSectionTitle,_tmpPublicationNameLong,_tmpPublicationName,_tmpImageAssetId,_tmpImageRenditions)
          _result.add(_item)
        }
        // When nothing matches, an empty list is emitted, never null.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the short title of the first publication, by position, that holds the document.
   */
  public override suspend fun findPublicationTitle(documentId: DocumentId): Title {
    val _sql: String = """
        |
        |        SELECT p.titleShort FROM Publication p
        |        JOIN PublicationDocument pd ON p.id = pd.publicationId
        |        WHERE pd.documentId = ?
        |        ORDER BY pd.position
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _bindKey: String = documentId.value
        _stmt.bindText(1, _bindKey)
        val _result: Title
        // Only column 0, titleShort, is read from the single row that LIMIT 1 allows.
        if (_stmt.step()) {
          val _tmpColumn: String
          val _tmp: String
          _tmp = _stmt.getText(0)
          _tmpColumn = _tmp
          _result = _tmpColumn.let { Title(it) }
        } else {
          // A document with no linked publication ends here: error throws IllegalStateException,
          // which the suspending call passes on to the caller.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <org.valnoria.ldsmusic.domain.Title>.")
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps the stored indexType text to the enum by exact, case-sensitive name. For example,
   * "NUMBER_TITLE" becomes NUMBER_TITLE, while "number" throws IllegalArgumentException and fails
   * the whole query being read.
   */
  private fun __PublicationIndexType_stringToEnum(_value: String): PublicationIndexType {
    when(_value) {
      "DATE_TITLE" -> return PublicationIndexType.DATE_TITLE
      "NUMBER" -> return PublicationIndexType.NUMBER
      "DATE" -> return PublicationIndexType.DATE
      "TITLE" -> return PublicationIndexType.TITLE
      "NUMBER_TITLE" -> return PublicationIndexType.NUMBER_TITLE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
    }
  }

  public companion object {
    /**
     * Reports no converter classes for the database to supply, since ImageRenditionsConverters is
     * called directly as an object.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
