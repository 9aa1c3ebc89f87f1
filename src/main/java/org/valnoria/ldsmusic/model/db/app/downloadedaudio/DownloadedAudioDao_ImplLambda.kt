/*
 * Looks up at most one downloaded-audio row by locale and document id on a given SQLite connection
 * and maps it into DownloadedAudio. The arguments arrive untyped: the locale and document id as
 * the plain strings that LegacyLocaleCode and DocumentId wrap, the dao only for its enum
 * converter, and the open connection. The statement is prepared, bound, read and closed within
 * this one call, so the caller keeps ownership of the connection only.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedaudio

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * The downloaded audio of locale arg0 and document arg1, read through the dao arg2; p1 is the
 * SQLiteConnection.
 * Repeats DownloadedAudioDao_Impl.findDownloadedAudio(locale, documentId); nothing calls it.
 * R8 had merged this body into coil.compose.UtilsLambda2 (id 8).
 */
internal fun findDownloadedAudio(arg0: Any?, arg1: Any?, arg2: Any?, p1: Any?): DownloadedAudio? {
    // Passing an object of another type here throws ClassCastException before any SQL runs.
    val dao = arg2 as DownloadedAudioDao_Impl
    val connection: SQLiteConnection = p1 as SQLiteConnection
    // Prepared before the try, so if prepare throws there is no statement to close.
    val _stmt: SQLiteStatement = connection.prepare(sql =
        "SELECT * FROM DownloadedAudio WHERE locale = ? AND documentId = ? LIMIT 1")
    // At most one row, with null when nothing matches. Placeholder 1 is locale and 2 is
    // documentId, and a null for either throws before the query runs.
    return try {
      // The cast allows null, so a missing locale reaches the error call below rather than failing
      // the cast.
      val locale = arg0 as String?
      val _tmp: String = locale ?: error("Cannot bind NULLABLE value 'value' of inline class 'LegacyLocaleCode' to a NOT NULL column.")
      _stmt.bindText(1, _tmp)
      val documentId = arg1 as String?
      val _tmp_1: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
      _stmt.bindText(2, _tmp_1)
      val _cursorIndexOfLocale: Int
      // Lookup by name since SELECT *. A missing column throws before stepping.
      _cursorIndexOfLocale = getColumnIndexOrThrow(_stmt, "locale")
      val _cursorIndexOfDocumentId: Int
      _cursorIndexOfDocumentId = getColumnIndexOrThrow(_stmt, "documentId")
      val _cursorIndexOfItemMediaType: Int
      _cursorIndexOfItemMediaType = getColumnIndexOrThrow(_stmt, "itemMediaType")
      val _cursorIndexOfDocumentTitle: Int
      _cursorIndexOfDocumentTitle = getColumnIndexOrThrow(_stmt, "documentTitle")
      val _cursorIndexOfSourceUri: Int
      _cursorIndexOfSourceUri = getColumnIndexOrThrow(_stmt, "sourceUri")
      val _cursorIndexOfDestinationUri: Int
      _cursorIndexOfDestinationUri = getColumnIndexOrThrow(_stmt, "destinationUri")
      val _cursorIndexOfPublicationName: Int
      _cursorIndexOfPublicationName = getColumnIndexOrThrow(_stmt, "publicationName")
      val _cursorIndexOfPublicationId: Int
      _cursorIndexOfPublicationId = getColumnIndexOrThrow(_stmt, "publicationId")
      val _cursorIndexOfImageRenditions: Int
      _cursorIndexOfImageRenditions = getColumnIndexOrThrow(_stmt, "imageRenditions")
      val _cursorIndexOfImageAsset: Int
      _cursorIndexOfImageAsset = getColumnIndexOrThrow(_stmt, "imageAsset")
      val _cursorIndexOfPosition: Int
      _cursorIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
      val _result: DownloadedAudio?
      if (_stmt.step()) {
        val _tmpLocale: String
        // The text columns are read without an isNull check, so they are treated as non-null.
        _tmpLocale = _stmt.getText(_cursorIndexOfLocale)
        val _tmpLocale_1: LegacyLocaleCode = LegacyLocaleCode(value = _tmpLocale)
        val _tmpDocumentId: String
        _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
        val _tmpDocumentId_1: DocumentId = DocumentId(value = _tmpDocumentId)
        val _tmpItemMediaType: DocumentMediaType
        val _tmpItemMediaType_1: String
        _tmpItemMediaType_1 = _stmt.getText(_cursorIndexOfItemMediaType)
        // The stored text is turned back into the enum by the dao's converter.
        _tmpItemMediaType = dao.__DocumentMediaType_stringToEnum(_tmpItemMediaType_1)
        val _tmpDocumentTitle: String
        _tmpDocumentTitle = _stmt.getText(_cursorIndexOfDocumentTitle)
        val _tmpSourceUri: String
        _tmpSourceUri = _stmt.getText(_cursorIndexOfSourceUri)
        val _tmpDestinationUri: String
        _tmpDestinationUri = _stmt.getText(_cursorIndexOfDestinationUri)
        val _tmpPublicationName: String
        _tmpPublicationName = _stmt.getText(_cursorIndexOfPublicationName)
        val _tmpPublicationId: String
        _tmpPublicationId = _stmt.getText(_cursorIndexOfPublicationId)
        val _tmpImageRenditions: String?
        if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
          _tmpImageRenditions = null
        } else {
          _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
        }
        // The stored text, or null, is handed to ImageRenditionsConverters to parse.
        val _tmpImageRenditions_1: ImageRenditions? =
            ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
        val _tmpImageAsset: String?
        if (_stmt.isNull(_cursorIndexOfImageAsset)) {
          _tmpImageAsset = null
        } else {
          _tmpImageAsset = _stmt.getText(_cursorIndexOfImageAsset)
        }
        val _tmpImageAsset_1: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAsset)
        val _tmpPosition: Int
        // toInt keeps only the low 32 bits of the stored value.
        _tmpPosition = _stmt.getLong(_cursorIndexOfPosition).toInt()
        // Every field is passed by name, and the columns were found by name, so the column order
        // of SELECT * does not matter.
        _result = DownloadedAudio(
            locale = _tmpLocale_1,
            documentId = _tmpDocumentId_1,
            itemMediaType = _tmpItemMediaType,
            documentTitle = _tmpDocumentTitle,
            sourceUri = _tmpSourceUri,
            destinationUri = _tmpDestinationUri,
            publicationName = _tmpPublicationName,
            publicationId = _tmpPublicationId,
            imageRenditions = _tmpImageRenditions_1,
            imageAsset = _tmpImageAsset_1,
            position = _tmpPosition,
        )
      } else {
        _result = null
      }
      _result
    } finally {
      // Runs in finally, so the statement is freed even if binding, reading or a converter threw.
      _stmt.close()
    }
}
