/*
 * Maps DocumentMedia rows for two lookups whose inputs arrive as untyped arguments. Each function
 * first casts its arguments to the dao, the connection and the query or enum it needs. It then
 * prepares one statement on that connection, binds, steps and closes the statement in a finally
 * block. getDefaultDocumentMedia runs caller-supplied SQL, returns every row and maps each one
 * through the dao's entity converter, while findDocument builds its own single-row query and maps
 * the columns itself. The two functions share no state beyond the dao and connection passed in.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentmedia

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.DateTimeTextConverter
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Runs the raw query arg1 (SQL arg0) through the dao arg2; p1 is the SQLiteConnection.
 * Repeats DocumentMediaDao_Impl.getDefaultDocumentMedia; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 11).
 */
internal fun getDefaultDocumentMedia(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): List<DocumentMedia> {
    // Each cast throws ClassCastException if the argument has another type, and this happens
    // before any statement is prepared.
    val query: RoomRawQuery = arg1 as RoomRawQuery
    val dao: DocumentMediaDao_Impl = arg2 as DocumentMediaDao_Impl
    val connection: SQLiteConnection = p1 as SQLiteConnection
    // Parameters come only from the raw query's binding function, so its placeholders must
    // match the SQL in arg0.
    val _stmt: SQLiteStatement = connection.prepare(sql = arg0 as String)
    // The finally block closes the statement even when binding or row conversion throws.
    return try {
      // Binding must run before the first step(), since stepping executes the statement with
      // whatever parameters are bound at that moment.
      query.bindingFunction.invoke(_stmt)
      // Each row is turned into a DocumentMedia by the dao's statement converter, which reads the
      // columns itself, so this loop does no column lookup. No rows give an empty list.
      val _result: MutableList<DocumentMedia> = mutableListOf<DocumentMedia>()
      while (_stmt.step()) {
        _result.add(element =
            dao.__entityStatementConverter_orgLdsLdsmusicModelDbCatalogDocumentmediaDocumentMedia(_stmt))
      }
      _result
    } finally {
      _stmt.close()
    }
}

/**
 * The media of document arg0 and type arg2 through the dao arg1; p1 is the SQLiteConnection.
 * Repeats DocumentMediaDao_Impl.findDocument; nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 12).
 */
internal fun findDocument(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): DocumentMedia? {
    // The casts fail with ClassCastException on a wrong argument type. documentId is cast to
    // String?, so a null passes here and is rejected only at binding.
    val dao: DocumentMediaDao_Impl = arg1 as DocumentMediaDao_Impl
    val mediaType: DocumentMediaType = arg2 as DocumentMediaType
    val connection: SQLiteConnection = p1 as SQLiteConnection
    // LIMIT 1, returning null when absent. The enum is bound and read back through the dao's
    // converter pair.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "SELECT * FROM DocumentMedia WHERE documentId = ? AND mediaType = ? LIMIT 1")
    val documentId = arg0 as String?
    try {
      // A null documentId ends the call with IllegalStateException, and the already prepared
      // statement is still closed by finally.
      val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      // The enum is turned into its stored text by the dao's converter, so the comparison uses the
      // same form the column holds.
      val _tmp_1: String = dao.__DocumentMediaType_enumToString(mediaType)
      _stmt.bindText(2, _tmp_1)
      // Column positions are found by name before stepping, and a missing column throws before any
      // row is read.
      val _cursorIndexOfDocumentId: Int
      _cursorIndexOfDocumentId = getColumnIndexOrThrow(_stmt, "documentId")
      val _cursorIndexOfMediaType: Int
      _cursorIndexOfMediaType = getColumnIndexOrThrow(_stmt, "mediaType")
      val _cursorIndexOfIsRestricted: Int
      _cursorIndexOfIsRestricted = getColumnIndexOrThrow(_stmt, "isRestricted")
      val _cursorIndexOfAssetId: Int
      _cursorIndexOfAssetId = getColumnIndexOrThrow(_stmt, "assetId")
      val _cursorIndexOfUrl: Int
      _cursorIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
      val _cursorIndexOfLastModifiedDate: Int
      _cursorIndexOfLastModifiedDate = getColumnIndexOrThrow(_stmt, "lastModifiedDate")
      val _cursorIndexOfFileSize: Int
      _cursorIndexOfFileSize = getColumnIndexOrThrow(_stmt, "fileSize")
      val _cursorIndexOfDuration: Int
      _cursorIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
      val _cursorIndexOfImageAssetId: Int
      _cursorIndexOfImageAssetId = getColumnIndexOrThrow(_stmt, "imageAssetId")
      val _cursorIndexOfImageRenditions: Int
      _cursorIndexOfImageRenditions = getColumnIndexOrThrow(_stmt, "imageRenditions")
      val _result: DocumentMedia?
      if (_stmt.step()) {
        val _tmpDocumentId: String
        _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
        val _tmpDocumentId_1: DocumentId = DocumentId(value = _tmpDocumentId)
        val _tmpMediaType: DocumentMediaType
        val _tmpMediaType_1: String
        _tmpMediaType_1 = _stmt.getText(_cursorIndexOfMediaType)
        _tmpMediaType = dao.__DocumentMediaType_stringToEnum(_tmpMediaType_1)
        val _tmpIsRestricted: Boolean
        val _tmp_2: Int
        // isRestricted is true for any value whose low 32 bits are non-zero. 1 gives true and 0
        // gives false, while 4294967296 narrows to 0 and gives false.
        _tmp_2 = _stmt.getLong(_cursorIndexOfIsRestricted).toInt()
        _tmpIsRestricted = _tmp_2 != 0
        val _tmpAssetId: String
        _tmpAssetId = _stmt.getText(_cursorIndexOfAssetId)
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
        val _tmpLastModifiedDate: OffsetDateTime?
        val _tmpLastModifiedDate_1: String?
        if (_stmt.isNull(_cursorIndexOfLastModifiedDate)) {
          _tmpLastModifiedDate_1 = null
        } else {
          _tmpLastModifiedDate_1 = _stmt.getText(_cursorIndexOfLastModifiedDate)
        }
        _tmpLastModifiedDate = DateTimeTextConverter.fromStringToOffsetDateTime2(_tmpLastModifiedDate_1)
        // A NULL lastModifiedDate, or a null from the converter, ends the read with
        // IllegalStateException instead of returning a row.
        val _result_1: OffsetDateTime =
            checkNotNull(_tmpLastModifiedDate) {
              "Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL."
            }
        val _tmpFileSize: Int
        // toInt keeps only the low 32 bits of the stored size.
        _tmpFileSize = _stmt.getLong(_cursorIndexOfFileSize).toInt()
        val _tmpDuration: Int?
        if (_stmt.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null
        } else {
          // duration keeps NULL as null, and other values are narrowed with toInt() like fileSize.
          _tmpDuration = _stmt.getLong(_cursorIndexOfDuration).toInt()
        }
        val _tmpImageAssetId: String?
        if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
          _tmpImageAssetId = null
        } else {
          _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
        }
        val _tmpImageAssetId_1: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
        val _tmpImageRenditions: String?
        if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
          _tmpImageRenditions = null
        } else {
          _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
        }
        val _tmpImageRenditions_1: ImageRenditions? =
            ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
        // All fields are filled from the single row that step() produced, and any later rows are
        // not read.
        _result = DocumentMedia(
            documentId = _tmpDocumentId_1,
            mediaType = _tmpMediaType,
            isRestricted = _tmpIsRestricted,
            assetId = _tmpAssetId,
            url = _tmpUrl,
            lastModifiedDate = _result_1,
            fileSize = _tmpFileSize,
            duration = _tmpDuration,
            imageAssetId = _tmpImageAssetId_1,
            imageRenditions = _tmpImageRenditions_1,
        )
      } else {
        // When no row exists for this document and type, the function yields null.
        _result = null
      }
      // The return inside try still runs the finally block, so the statement closes on every path.
      return _result
    } finally {
      _stmt.close()
    }
}
