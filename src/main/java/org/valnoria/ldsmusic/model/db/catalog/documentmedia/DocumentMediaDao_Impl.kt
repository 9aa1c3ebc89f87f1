/*
 * Reads rows of the DocumentMedia table through the RoomDatabase held by the class and turns them
 * into DocumentMedia objects, or into lists of DocumentMediaType or DocumentId values. Each query
 * method builds its SQL, runs inside performSuspending on a read-only connection, binds its
 * arguments as text, steps through the result rows and closes the statement in a finally block.
 * Row mapping repeats one set of conversions: id text is wrapped in value classes, mediaType text
 * passes through __DocumentMediaType_stringToEnum, integers become Boolean or Int, and three text
 * columns go through DateTimeTextConverter, ImageAssetConverters and ImageRenditionsConverters.
 * The two enum helpers keep the stored mediaType text and the enum constants in step, so both
 * binding and reading depend on them. Caller-supplied raw queries use a separate mapper that finds
 * columns by name and tolerates some missing ones.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentmedia

import androidx.room.RoomDatabase
import kotlin.reflect.KClass
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.DateTimeTextConverter
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

@Suppress(names = ["ArrayInDataClass", "RedundantVisibilityModifier", "LocalVariableName", "PropertyName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "USELESS_CAST",
    "REDUNDANT_PROJECTION", "DEPRECATION", "REDUNDANT_NULLABLE", "REMOVAL"])
/**
 * Implements DocumentMediaDao over one RoomDatabase; no connection is held between calls, since
 * each method borrows one for the length of its query.
 */
public class DocumentMediaDao_Impl(
    __db: RoomDatabase,
) : DocumentMediaDao {
    /**
     * The only state of the class; every query hands it to performSuspending, which supplies the
     * connection the statement is prepared on.
     */
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * Finds media by asset id rather than by document. The arguments true, false ask
     * performSuspending for a read-only connection outside a transaction. LIMIT 1 means that if
     * several rows share the asset id, only the first row SQLite returns is mapped; null means no
     * row matched.
     */
    public override suspend fun findOneDocument(assetId: AssetId): DocumentMedia? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = """
            |
            |            SELECT dm.documentId, dm.mediaType, dm.isRestricted, dm.assetId, dm.url, dm.lastModifiedDate, dm.fileSize, dm.duration, dm.imageAssetId, dm.imageRenditions
            |            FROM DocumentMedia dm
            |            WHERE dm.assetId = ?
            |            LIMIT 1
            |    
            """.trimMargin()
        // The prepared statement must be closed after use; the finally block below closes it
        // whether mapping succeeds or throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The value is checked before binding: a null here throws IllegalStateException through
          // error() before any row is read, since the WHERE clause needs a real text value.
          val _tmpAssetIdValue: String? = assetId.value
          if (_tmpAssetIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'AssetId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpAssetIdValue)
          }
          // Fixed positions 0 to 9 work only because the SELECT list above names the columns in
          // exactly this order; reordering or adding a column in the SQL without changing these
          // numbers would read the wrong columns.
          val _columnIndexOfDocumentId: Int = 0
          val _columnIndexOfMediaType: Int = 1
          val _columnIndexOfIsRestricted: Int = 2
          val _columnIndexOfAssetId: Int = 3
          val _columnIndexOfUrl: Int = 4
          val _columnIndexOfLastModifiedDate: Int = 5
          val _columnIndexOfFileSize: Int = 6
          val _columnIndexOfDuration: Int = 7
          val _columnIndexOfImageAssetId: Int = 8
          val _columnIndexOfImageRenditions: Int = 9
          val _result: DocumentMedia?
          if (_stmt.step()) {
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            // Any stored text that is not an exact constant name makes this throw
            // IllegalArgumentException and the whole lookup fails.
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            // Any non-zero integer counts as restricted: 1 or 2 gives true, only 0 gives false.
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            // The column is declared non-null in the result type, so a null from the converter for
            // this row aborts the query with IllegalStateException instead of returning a partial
            // object.
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            // toInt keeps only the low 32 bits of the stored 64-bit integer: 1500 stays 1500,
            // while 4294967297 becomes 1.
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            // Image fields are nullable, so whatever the converter returns, including null for a
            // NULL column, is stored as is.
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            // The url column becomes the sourceUri field wrapped in SourceUri; every other field
            // keeps its column name apart from imageAssetId, which fills imageAsset.
            _result = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
          } else {
            // No matching row gives null, which is the only way this method signals "not found".
            _result = null
          }
          _result
        } finally {
          // Closing here also runs when error() or the enum conversion throws midway through the
          // row.
          _stmt.close()
        }
      }

    /**
     * Looks up one media row for a document and a given type. The SQL has no LIMIT, so if several
     * rows match, only the first returned is mapped and the rest are ignored.
     */
    public override suspend fun findDocument(documentId: DocumentId, type: DocumentMediaType): DocumentMedia? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = """
        |
        |        SELECT dm.documentId, dm.mediaType, dm.isRestricted, dm.assetId, dm.url, dm.lastModifiedDate, dm.fileSize, dm.duration, dm.imageAssetId, dm.imageRenditions
        |        FROM DocumentMedia dm
        |        WHERE dm.documentId = ?
        |        AND dm.mediaType = ?
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // documentId.value fills the first ? and the enum text fills the second, matching the
          // order of the placeholders in the WHERE clause.
          _stmt.bindText(_argIndex, documentId.value)
          _argIndex = 2
          // The enum is bound as its text name, for example MOBILE_PDF as "MOBILE_PDF", so the
          // comparison works only if rows were stored with the same names
          // __DocumentMediaType_enumToString produces.
          _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(type))
          // Here columns are found by name; getColumnIndexOrThrow throws if a name is absent from
          // the result, so renaming a column in the SELECT breaks the query loudly rather than
          // silently.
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
          val _result: DocumentMedia?
          if (_stmt.step()) {
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            _result = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
          } else {
            // No row for that document and type combination gives null.
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Returns the MXL row of a document. The type is written into the SQL as the literal 'MXL',
     * which must equal the text __DocumentMediaType_enumToString gives for MXL. With no LIMIT,
     * only the first of several MXL rows for one document is returned.
     */
    public override suspend fun findMusicXmlMedia(documentId: DocumentId): DocumentMedia? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM DocumentMedia WHERE documentId = ? AND mediaType = 'MXL'"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
          // SELECT * leaves column positions to the table definition, which is why each index is
          // looked up by name instead of being a fixed number.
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
          val _result: DocumentMedia?
          if (_stmt.step()) {
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            _result = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Returns only a row typed MOBILE_PDF; a document that has only a PDF row yields null here.
     * LIMIT 1 stops SQLite after the first match.
     */
    public override suspend fun findPdfMedia(documentId: DocumentId): DocumentMedia? = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM DocumentMedia WHERE documentId = ? AND mediaType = 'MOBILE_PDF' LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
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
          val _result: DocumentMedia?
          if (_stmt.step()) {
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            _result = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Returns every media row of one document, in whatever order SQLite yields them, since there
     * is no ORDER BY; a document with no rows gives an empty list, never null.
     */
    public override suspend fun findAllMedia(documentId: DocumentId): List<DocumentMedia> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = """
            |
            |            SELECT dm.documentId, dm.mediaType, dm.isRestricted, dm.assetId, dm.url, dm.lastModifiedDate, dm.fileSize, dm.duration, dm.imageAssetId, dm.imageRenditions 
            |            FROM DocumentMedia dm
            |            WHERE dm.documentId = ?
            |    
            """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
          // Fixed positions again follow the explicit SELECT list order, as in findOneDocument.
          val _columnIndexOfDocumentId: Int = 0
          val _columnIndexOfMediaType: Int = 1
          val _columnIndexOfIsRestricted: Int = 2
          val _columnIndexOfAssetId: Int = 3
          val _columnIndexOfUrl: Int = 4
          val _columnIndexOfLastModifiedDate: Int = 5
          val _columnIndexOfFileSize: Int = 6
          val _columnIndexOfDuration: Int = 7
          val _columnIndexOfImageAssetId: Int = 8
          val _columnIndexOfImageRenditions: Int = 9
          val _result: MutableList<DocumentMedia> = mutableListOf<DocumentMedia>()
          // Each row is mapped in turn; one row with an unknown type or a null date throws and
          // discards the rows already collected.
          while (_stmt.step()) {
            val _item: DocumentMedia
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            _item = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
            // Rows are appended in the order they are stepped, so the list keeps the SQLite result
            // order.
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Collects the distinct media types, across several documents, that are neither audio nor
     * MIDI. The SQL is assembled at call time because the IN list needs one placeholder per
     * document id.
     */
    public override suspend fun findAllVisualTypes(documentIds: List<DocumentId>): List<DocumentMediaType> = performSuspending(__db, true, false) { _connection ->
        val _sb: StringBuilder = StringBuilder()
        _sb.append("""
        |
        |        SELECT DISTINCT dm.mediaType FROM DocumentMedia dm
        |        WHERE dm.documentId in (
        """.trimMargin())
        val _inputSize: Int = documentIds.size
        // appendPlaceholders writes one "?" per id, comma separated: three ids give "?,?,?". An
        // empty list gives "in ()", which SQLite accepts and which matches no row, so the result
        // is empty.
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        _sb.append("\n")
        // The pattern drops every type whose text contains AUDIO, which includes NO_AUDIO as well
        // as all AUDIO_ types; SQLite LIKE ignores ASCII case, so a lower-case stored value would
        // also be dropped.
        _sb.append("        AND dm.mediaType NOT LIKE '%AUDIO%'")
        _sb.append("\n")
        // MIDI has no AUDIO in its text, so it needs its own exclusion; of the known constants,
        // MXL, PDF, MOBILE_PDF, VIDEO and UNKNOWN can remain.
        _sb.append("        AND dm.mediaType <> 'MIDI'")
        _sb.append("\n")
        _sb.append("    ")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Ids are bound in list order from index 1, matching the placeholders; a repeated id
          // simply binds the same text twice and does not change the DISTINCT result.
          for (_item_1: DocumentId in documentIds) {
            val _tmpDocumentIdValue: String? = _item_1.value
            if (_tmpDocumentIdValue == null) {
              error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
            } else {
              _stmt.bindText(_argIndex, _tmpDocumentIdValue)
            }
            _argIndex++
          }
          val _result: MutableList<DocumentMediaType> = mutableListOf<DocumentMediaType>()
          while (_stmt.step()) {
            val _item: DocumentMediaType
            val _tmp: String
            // The query selects a single column, so index 0 is always mediaType.
            _tmp = _stmt.getText(0)
            _item = __DocumentMediaType_stringToEnum(_tmp)
            _result.add(_item)
          }
          // DISTINCT makes each type appear at most once even when several documents share it; the
          // order is whatever SQLite returns.
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * The audio counterpart of findAllVisualTypes: distinct audio types across several documents.
     * Unlike the other methods, the SQL string is built before performSuspending and captured by
     * the block, which prepares it on the borrowed connection.
     */
    public override suspend fun findAllAudioTypes(documentIds: List<DocumentId>): List<DocumentMediaType> {
        val _sb: StringBuilder = StringBuilder()
        _sb.append("""
        |
        |        SELECT DISTINCT dm.mediaType FROM DocumentMedia dm
        |        WHERE dm.documentId in (
        """.trimMargin())
        val _inputSize: Int = documentIds.size
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        _sb.append("\n")
        // Matches every AUDIO_ type and also NO_AUDIO, because that name contains AUDIO too.
        _sb.append("        AND dm.mediaType LIKE '%AUDIO%'")
        _sb.append("\n")
        // This text starts with "--", an SQL line comment, so it adds no condition; the newline
        // appended next ends the comment so nothing after it is swallowed.
        _sb.append("        -- todo future feature OR dm.mediaType == 'MIDI'")
        _sb.append("\n")
        _sb.append("    ")
        val _sql: String = _sb.toString()
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            for (_item_1: DocumentId in documentIds) {
              val _tmpDocumentIdValue: String? = _item_1.value
              if (_tmpDocumentIdValue == null) {
                error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
              } else {
                _stmt.bindText(_argIndex, _tmpDocumentIdValue)
              }
              _argIndex++
            }
            val _result: MutableList<DocumentMediaType> = mutableListOf<DocumentMediaType>()
            while (_stmt.step()) {
              val _item: DocumentMediaType
              val _tmp: String
              _tmp = _stmt.getText(0)
              _item = __DocumentMediaType_stringToEnum(_tmp)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
      }

    /**
     * Returns a list of documentIds matching at least one of the provided mediaTypes
     */
    public override suspend fun filterDocumentIdsByMediaTypes(documentIds: List<DocumentId>,
        mediaTypes: List<DocumentMediaType>): List<DocumentId> = performSuspending(__db, true, false) { _connection ->
        val _sb: StringBuilder = StringBuilder()
        // Table names in SQLite are case-insensitive, so "documentmedia" names the same
        // DocumentMedia table used elsewhere.
        _sb.append("""
        |
        |        SELECT documentId
        |        FROM documentmedia
        |        WHERE documentId IN (
        """.trimMargin())
        val _inputSize: Int = documentIds.size
        appendPlaceholders(_sb, _inputSize)
        // Two IN lists follow each other: document id placeholders first, then one placeholder per
        // media type.
        _sb.append(") AND mediaType IN (")
        val _inputSize_1: Int = mediaTypes.size
        appendPlaceholders(_sb, _inputSize_1)
        _sb.append(")")
        _sb.append("\n")
        _sb.append("    ")
        val _sql: String = _sb.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: DocumentId in documentIds) {
            _stmt.bindText(_argIndex, _item.value)
            _argIndex++
          }
          // Media-type parameters start right after the id parameters: with three ids they occupy
          // positions 4 onward. Setting the index explicitly keeps this right even if the first
          // loop changes.
          _argIndex = 1 + _inputSize
          for (_item_1: DocumentMediaType in mediaTypes) {
            // Types are bound by their enum text, so stored values must use the same names.
            _stmt.bindText(_argIndex, __DocumentMediaType_enumToString(_item_1))
            _argIndex++
          }
          val _result: MutableList<DocumentId> = mutableListOf<DocumentId>()
          // There is no DISTINCT, so a document with rows of two requested types appears twice:
          // ids [A] and types [PDF, MXL], with A holding both, give [A, A]. Ids with no matching
          // row are left out, and an empty list on either side yields an empty result.
          while (_stmt.step()) {
            val _item_2: DocumentId
            val _tmp: String
            _tmp = _stmt.getText(0)
            _item_2 = DocumentId(_tmp)
            _result.add(_item_2)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Distinct audio types for a single document. In the SQL, "%AUDIO%" is in double quotes;
     * SQLite reads a double-quoted token that names no column as a string literal, so it works as
     * the LIKE pattern, and the rest of that line after -- is an SQL comment.
     */
    public override suspend fun findAllAudioTypes(documentId: DocumentId): List<DocumentMediaType> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = """
        |
        |        SELECT DISTINCT mediaType FROM DocumentMedia
        |        WHERE (mediaType LIKE "%AUDIO%" ) -- // todo future feature OR mediaType == 'MIDI')
        |        AND documentId = ?
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
          val _result: MutableList<DocumentMediaType> = mutableListOf<DocumentMediaType>()
          // NO_AUDIO matches the pattern too, so it can appear in this list alongside real audio
          // types.
          while (_stmt.step()) {
            val _item: DocumentMediaType
            val _tmp: String
            _tmp = _stmt.getText(0)
            _item = __DocumentMediaType_stringToEnum(_tmp)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Full rows for every type of a document whose text contains AUDIO, NO_AUDIO rows included;
     * columns are found by name because of SELECT *.
     */
    public override suspend fun findAllAudio(documentId: DocumentId): List<DocumentMedia> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM DocumentMedia WHERE documentId = ? AND mediaType LIKE '%AUDIO%'"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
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
          // As in findAllMedia, one row that fails conversion throws and no partial list is
          // returned.
          while (_stmt.step()) {
            val _item: DocumentMedia
            val _tmpDocumentId: DocumentId
            _tmpDocumentId = DocumentId(_stmt.getText(_columnIndexOfDocumentId))
            val _tmpMediaType: DocumentMediaType
            _tmpMediaType = __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
            val _tmpIsRestricted: Boolean
            _tmpIsRestricted = _stmt.getLong(_columnIndexOfIsRestricted).toInt() != 0
            val _tmpAssetId: AssetId
            _tmpAssetId = AssetId(_stmt.getText(_columnIndexOfAssetId))
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpLastModifiedDate: OffsetDateTime
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfLastModifiedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfLastModifiedDate)
            }
            val _tmp_3: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
            } else {
              _tmpLastModifiedDate = _tmp_3
            }
            val _tmpFileSize: Int
            _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize).toInt()
            val _tmpDuration: Int?
            if (_stmt.isNull(_columnIndexOfDuration)) {
              _tmpDuration = null
            } else {
              _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
            }
            val _tmpImageAssetId: ImageAsset?
            val _tmp: String?
            if (_stmt.isNull(_columnIndexOfImageAssetId)) {
              _tmp = null
            } else {
              _tmp = _stmt.getText(_columnIndexOfImageAssetId)
            }
            _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp)
            val _tmpImageRenditions: ImageRenditions?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfImageRenditions)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfImageRenditions)
            }
            _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_1)
            _item = DocumentMedia(
              documentId = _tmpDocumentId,
              documentMediaType = _tmpMediaType,
              isRestricted = _tmpIsRestricted,
              assetId = _tmpAssetId,
              sourceUri = SourceUri(_tmpUrl),
              lastModifiedDate = _tmpLastModifiedDate,
              fileSize = _tmpFileSize,
              duration = _tmpDuration,
              imageAsset = _tmpImageAssetId,
              imageRenditions = _tmpImageRenditions,
            )
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * All distinct media types stored for one document, with no filter on type; an unknown
     * document gives an empty list.
     */
    public override suspend fun findAllMediaTypes(documentId: DocumentId): List<DocumentMediaType> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = """
        |
        |        SELECT DISTINCT mediaType FROM DocumentMedia
        |        WHERE documentId = ?
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          val _tmpDocumentIdValue: String? = documentId.value
          if (_tmpDocumentIdValue == null) {
            error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          } else {
            _stmt.bindText(_argIndex, _tmpDocumentIdValue)
          }
          val _result: MutableList<DocumentMediaType> = mutableListOf<DocumentMediaType>()
          while (_stmt.step()) {
            val _item: DocumentMediaType
            val _tmp: String
            _tmp = _stmt.getText(0)
            _item = __DocumentMediaType_stringToEnum(_tmp)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Runs a caller-built query. The SupportSQLiteQuery is copied into a RoomRawQuery so its SQL
     * text and its bound arguments can be applied to a statement on the connection
     * performSuspending provides.
     */
    public override suspend fun getDefaultDocumentMedia(query: SupportSQLiteQuery): List<DocumentMedia> {
        val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        return performSuspending(__db, true, false) { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          // The binding function writes the caller's arguments into the statement before the first
          // step; the caller decides their order and count, which must fit the placeholders in the
          // caller's SQL.
          _rawQuery.getBindingFunction().invoke(_stmt)
          try {
            val _result: MutableList<DocumentMedia> = mutableListOf<DocumentMedia>()
            while (_stmt.step()) {
              val _item: DocumentMedia
              // Each row goes through the name-based mapper below, so the caller's SELECT may list
              // columns in any order and may omit isRestricted, fileSize, duration and the image
              // columns.
              _item = __entityStatementConverter_orgLdsLdsmusicModelDbCatalogDocumentmediaDocumentMedia(_stmt)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
      }

    /**
     * Gives the exact text stored for each constant, equal to the constant's name. Because this
     * when is an expression over the enum, a new DocumentMediaType constant needs a branch here
     * before the code compiles.
     */
    public fun __DocumentMediaType_enumToString(__value: DocumentMediaType): String = when (__value) {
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

    /**
     * Inverse of __DocumentMediaType_enumToString; matching is exact and case-sensitive, so
     * "audio_vocal" or a text with spaces falls to the else branch and throws
     * IllegalArgumentException, and a new constant must be added here as well.
     */
    public fun __DocumentMediaType_stringToEnum(__value: String): DocumentMediaType = when (__value) {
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
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + __value)
    }

    // Maps a row of a raw query to an entity; columns absent from the result fall back to defaults or fail if NON-NULL
    public fun __entityStatementConverter_orgLdsLdsmusicModelDbCatalogDocumentmediaDocumentMedia(statement: SQLiteStatement): DocumentMedia {
      val _entity: DocumentMedia
      // getColumnIndex returns -1 for a column missing from the result instead of throwing, which
      // lets each field below choose between a default and an error.
      val _columnIndexOfDocumentId: Int = getColumnIndex(statement, "documentId")
      val _columnIndexOfMediaType: Int = getColumnIndex(statement, "mediaType")
      val _columnIndexOfIsRestricted: Int = getColumnIndex(statement, "isRestricted")
      val _columnIndexOfAssetId: Int = getColumnIndex(statement, "assetId")
      val _columnIndexOfUrl: Int = getColumnIndex(statement, "url")
      val _columnIndexOfLastModifiedDate: Int = getColumnIndex(statement, "lastModifiedDate")
      val _columnIndexOfFileSize: Int = getColumnIndex(statement, "fileSize")
      val _columnIndexOfDuration: Int = getColumnIndex(statement, "duration")
      val _columnIndexOfImageAssetId: Int = getColumnIndex(statement, "imageAssetId")
      val _columnIndexOfImageRenditions: Int = getColumnIndex(statement, "imageRenditions")
      val _tmpDocumentId: DocumentId
      // documentId, mediaType, assetId, url and lastModifiedDate have no default, so a raw query
      // that leaves one of them out fails with IllegalStateException.
      if (_columnIndexOfDocumentId == -1) {
        error("Missing value for a NON-NULL column 'documentId', found NULL value instead.")
      } else {
        _tmpDocumentId = DocumentId(statement.getText(_columnIndexOfDocumentId))
      }
      val _tmpMediaType: DocumentMediaType
      if (_columnIndexOfMediaType == -1) {
        error("Missing value for a NON-NULL column 'mediaType', found NULL value instead.")
      } else {
        _tmpMediaType = __DocumentMediaType_stringToEnum(statement.getText(_columnIndexOfMediaType))
      }
      val _tmpIsRestricted: Boolean
      if (_columnIndexOfIsRestricted == -1) {
        // A missing isRestricted column means not restricted.
        _tmpIsRestricted = false
      } else {
        _tmpIsRestricted = statement.getLong(_columnIndexOfIsRestricted).toInt() != 0
      }
      val _tmpAssetId: AssetId
      if (_columnIndexOfAssetId == -1) {
        error("Missing value for a NON-NULL column 'assetId', found NULL value instead.")
      } else {
        _tmpAssetId = AssetId(statement.getText(_columnIndexOfAssetId))
      }
      val _tmpUrl: String
      if (_columnIndexOfUrl == -1) {
        error("Missing value for a NON-NULL column 'url', found NULL value instead.")
      } else {
        _tmpUrl = statement.getText(_columnIndexOfUrl)
      }
      val _tmpLastModifiedDate: OffsetDateTime
      if (_columnIndexOfLastModifiedDate == -1) {
        error("Missing value for a NON-NULL column 'lastModifiedDate', found NULL value instead.")
      } else {
        // Only when the column is present does the NULL check and converter step run; a null from
        // the converter still throws as in the typed queries.
        val _tmp: String?
        if (statement.isNull(_columnIndexOfLastModifiedDate)) {
          _tmp = null
        } else {
          _tmp = statement.getText(_columnIndexOfLastModifiedDate)
        }
        val _tmp_1: OffsetDateTime? = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.")
        } else {
          _tmpLastModifiedDate = _tmp_1
        }
      }
      val _tmpFileSize: Int
      if (_columnIndexOfFileSize == -1) {
        // A missing fileSize column becomes 0 rather than an error.
        _tmpFileSize = 0
      } else {
        _tmpFileSize = statement.getLong(_columnIndexOfFileSize).toInt()
      }
      val _tmpDuration: Int?
      if (_columnIndexOfDuration == -1) {
        // A missing duration column and a NULL duration value both give null.
        _tmpDuration = null
      } else {
        if (statement.isNull(_columnIndexOfDuration)) {
          _tmpDuration = null
        } else {
          _tmpDuration = statement.getLong(_columnIndexOfDuration).toInt()
        }
      }
      val _tmpImageAssetId: ImageAsset?
      if (_columnIndexOfImageAssetId == -1) {
        // A missing image column yields null without calling the converter at all.
        _tmpImageAssetId = null
      } else {
        val _tmp_2: String?
        if (statement.isNull(_columnIndexOfImageAssetId)) {
          _tmp_2 = null
        } else {
          _tmp_2 = statement.getText(_columnIndexOfImageAssetId)
        }
        _tmpImageAssetId = ImageAssetConverters.fromStringToImageAsset(_tmp_2)
      }
      val _tmpImageRenditions: ImageRenditions?
      if (_columnIndexOfImageRenditions == -1) {
        // Same rule for renditions: absent column gives null, present column goes through
        // ImageRenditionsConverters.
        _tmpImageRenditions = null
      } else {
        val _tmp_3: String?
        if (statement.isNull(_columnIndexOfImageRenditions)) {
          _tmp_3 = null
        } else {
          _tmp_3 = statement.getText(_columnIndexOfImageRenditions)
        }
        _tmpImageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(_tmp_3)
      }
      // The entity is built once all fields are resolved, so a thrown error leaves no half-filled
      // object behind.
      _entity = DocumentMedia(
        documentId = _tmpDocumentId,
        documentMediaType = _tmpMediaType,
        isRestricted = _tmpIsRestricted,
        assetId = _tmpAssetId,
        sourceUri = SourceUri(_tmpUrl),
        lastModifiedDate = _tmpLastModifiedDate,
        fileSize = _tmpFileSize,
        duration = _tmpDuration,
        imageAsset = _tmpImageAssetId,
        imageRenditions = _tmpImageRenditions,
      )
      return _entity
    }

    public companion object {
        /**
         * Returns an empty list: the converters used above are called through their names
         * directly, so no converter instances need to be supplied.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
