/*
 * Reads Document and DocumentMedia rows from a RoomDatabase and maps them to objects. Each of the
 * three suspend methods follows the same path: it builds its SQL, runs it in a performSuspending
 * block on a connection Room lends for that block, binds its arguments in placeholder order, and
 * looks up column positions by name. It then steps through the rows and closes the prepared
 * statement in a finally block. The database handle is the only state the methods share, and they
 * need no call order, since each call prepares and closes its own statement. Two of the methods
 * expand a list argument into one placeholder per element, so their SQL text changes with the list
 * size.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.Dao
import kotlin.reflect.KClass
import androidx.room.Query
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.TopicId
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.PublicationDocumentNumber
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicTitle
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentType
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType
import androidx.sqlite.SQLiteConnection
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao_Impl.Companion.__DocumentMediaType_stringToEnum
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentDao_Impl.Companion.__DocumentType_stringToEnum
import org.valnoria.ldsmusic.domain.SourceName
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * Queries of the DocumentDao_Impl that read another schema's Document and DocumentMedia (sortTitle,
 * songIds, contentParts, relatedTopics; a DocumentMedia of id, uri and image). Nothing in the
 * program calls them; they are kept here, out of the build, until their types exist.
 */
internal class DocumentDaoOtherSchemaQueries(private val db: RoomDatabase) {
    /**
     * MXL media of documents in the given publications; each value in uris is compared with
     * pd.publicationId. A media row whose document is in two listed publications is returned
     * twice.
     */
    suspend fun findAllMxlDocumentMediaByUris(uris: List<String>): List<DocumentMedia> {
        // The SQL is assembled on every call because the number of placeholders follows uris.size.
        // The newlines and indentation are only whitespace to SQLite.
        val _sql: String = buildString {
            append("\n")
            append("        SELECT dm.* FROM DocumentMedia dm")
            append("\n")
            append("        JOIN PublicationDocument pd ON dm.documentId = pd.documentId")
            append("\n")
            // mediaType is stored as the enum name, so the filter compares against the literal
            // text MXL.
            append("        WHERE dm.mediaType = \"MXL\" AND pd.publicationId IN (")
            // appendPlaceholders writes one question mark per element, separated by commas, so
            // three uris give IN (?,?,?).
            val _inputSize: Int = uris.size
            // An empty list gives "IN ()", which matches nothing and returns an empty list.
            appendPlaceholders(this, _inputSize)
            append(")")
            append("\n")
            append("    ")
        }

        // The flags true and false ask Room for a read-only connection without opening a
        // transaction, and the block's value becomes the method's result.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the statement whether binding, reading or mapping succeeds
            // or throws.
            try {
                // SQLite parameters are numbered from 1 and elements are bound in list order, so
                // uris a and b fill the first and second question marks.
                var _argIndex: Int = 1
                uris.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Positions are resolved by name once, before the loop, and getColumnIndexOrThrow
                // throws if a name is missing from the result set. Only dm.* is selected, so no
                // PublicationDocument column can shadow these names.
                val _columnIndexOfDocumentId: Int = getColumnIndexOrThrow(_stmt, "documentId")
                val _columnIndexOfUri: Int = getColumnIndexOrThrow(_stmt, "uri")
                val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
                val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
                // The query has no ORDER BY, so the list keeps whatever row order SQLite produces.
                val _result: MutableList<DocumentMedia> = mutableListOf()
                // step() advances one row and returns false after the last one, which ends the
                // loop. With no matches, the empty list is returned.
                while (_stmt.step()) {
                    val _item_1: DocumentMedia
                    // documentId may be NULL and maps to a null id; uri is read as non-null text.
                    val _tmpDocumentId: String?
                    if (_stmt.isNull(_columnIndexOfDocumentId)) {
                        _tmpDocumentId = null
                    } else {
                        _tmpDocumentId = _stmt.getText(_columnIndexOfDocumentId)
                    }
                    val _tmpUri: String = _stmt.getText(_columnIndexOfUri)
                    // image may be NULL and stays null in the mapped object.
                    val _tmpImage: String?
                    if (_stmt.isNull(_columnIndexOfImage)) {
                        _tmpImage = null
                    } else {
                        _tmpImage = _stmt.getText(_columnIndexOfImage)
                    }
                    // A NULL mediaType aborts the query; any text other than an enum name throws
                    // in the converter.
                    if (_stmt.isNull(_columnIndexOfMediaType)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType', but found NULL value instead.")
                    }
                    val _tmpMediaType: DocumentMediaType =
                        __DocumentMediaType_stringToEnum(_stmt.getText(_columnIndexOfMediaType))
                    // The row's documentId becomes the id of the mapped DocumentMedia, next to its
                    // uri, image and converted type.
                    _item_1 = DocumentMedia(
                        id = _tmpDocumentId,
                        uri = _tmpUri,
                        image = _tmpImage,
                        mediaType = _tmpMediaType
                    )
                    _result.add(_item_1)
                }
                // The filled list is the block's value, which performSuspending returns to the
                // caller.
                _result
            } finally {
                // Closing here releases the prepared statement before Room takes back the
                // connection.
                _stmt.close()
            }
        }
    }

    /**
     * Exact match on the stored title. When several documents share the title, only the first row
     * SQLite returns is mapped.
     */
    suspend fun findDocumentByTitle_4AumpkM(title: String): Document? {
        // A single placeholder carries the title as text. SQLite's = on text compares byte for
        // byte unless the column declares another collation, so case and spacing must match
        // exactly.
        val _sql: String = "SELECT * FROM Document WHERE title = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The title is the only argument, so it goes to parameter 1.
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, title)
                // Every column of the Document table is located by name before stepping. A missing
                // column throws here, before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDocumentType: Int =
                    getColumnIndexOrThrow(_stmt, "documentType")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSortTitle: Int = getColumnIndexOrThrow(_stmt, "sortTitle")
                val _columnIndexOfAbcSectionTitle: Int =
                    getColumnIndexOrThrow(_stmt, "abcSectionTitle")
                val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfSongIds: Int = getColumnIndexOrThrow(_stmt, "songIds")
                val _columnIndexOfContentParts: Int = getColumnIndexOrThrow(_stmt, "contentParts")
                val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "contentHtml")
                val _columnIndexOfPlayerHtml: Int = getColumnIndexOrThrow(_stmt, "playerHtml")
                val _columnIndexOfScriptureReferences: Int =
                    getColumnIndexOrThrow(_stmt, "scriptureReferences")
                val _columnIndexOfPageReferences: Int =
                    getColumnIndexOrThrow(_stmt, "pageReferences")
                val _columnIndexOfPrintPageReferenceInfo: Int =
                    getColumnIndexOrThrow(_stmt, "printPageReferenceInfo")
                val _columnIndexOfDigitalPageReferenceInfo: Int =
                    getColumnIndexOrThrow(_stmt, "digitalPageReferenceInfo")
                val _columnIndexOfIsNativeAppDocument: Int =
                    getColumnIndexOrThrow(_stmt, "isNativeAppDocument")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfPublishedDate: Int =
                    getColumnIndexOrThrow(_stmt, "publishedDate")
                val _columnIndexOfRelatedTopics: Int =
                    getColumnIndexOrThrow(_stmt, "relatedTopics")
                val _columnIndexOfAltLanguageDocIds: Int =
                    getColumnIndexOrThrow(_stmt, "altLanguageDocIds")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                // The value is assigned exactly once, on either branch below, which lets it stay a
                // val.
                val _result: Document?
                if (_stmt.step()) {
                    // id, documentType and title are required. A NULL in any of them stops the
                    // read with IllegalStateException from error().
                    if (_stmt.isNull(_columnIndexOfId)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentId?', but found NULL value instead.")
                    }
                    // The id text is wrapped in DocumentId without further checks.
                    val _tmpId: DocumentId = DocumentId(_stmt.getText(_columnIndexOfId))
                    if (_stmt.isNull(_columnIndexOfDocumentType)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.model.db.catalog.type.DocumentType', but found NULL value instead.")
                    }
                    // The stored enum name goes through the dao's converter, which maps the text
                    // back to a DocumentType constant.
                    val _tmpDocumentType: DocumentType =
                        __DocumentType_stringToEnum(_stmt.getText(_columnIndexOfDocumentType))
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentTitle?', but found NULL value instead.")
                    }
                    val _tmpTitle: DocumentTitle = DocumentTitle(_stmt.getText(_columnIndexOfTitle))
                    val _tmpSortTitle: String = _stmt.getText(_columnIndexOfSortTitle)
                    val _tmpAbcSectionTitle: String? =
                        if (_stmt.isNull(_columnIndexOfAbcSectionTitle)) null else _stmt.getText(_columnIndexOfAbcSectionTitle)
                    // The stored integer is narrowed with toInt(), so a value outside Int range
                    // wraps. For example 2147483648 becomes -2147483648.
                    val _tmpAbcPosition: Int? =
                        if (_stmt.isNull(_columnIndexOfAbcPosition)) null else _stmt.getLong(_columnIndexOfAbcPosition).toInt()
                    // subtitle and songIds, like abcSectionTitle, keep NULL as null and are
                    // otherwise read as plain text.
                    val _tmpSubtitle: String? =
                        if (_stmt.isNull(_columnIndexOfSubtitle)) null else _stmt.getText(_columnIndexOfSubtitle)
                    val _tmpSongIds: String? =
                        if (_stmt.isNull(_columnIndexOfSongIds)) null else _stmt.getText(_columnIndexOfSongIds)
                    val _tmpContentHtml: String = _stmt.getText(_columnIndexOfContentHtml)
                    // JSON columns are decoded with kotlinx.serialization. Malformed or mismatched
                    // JSON throws a SerializationException and fails the call instead of yielding
                    // a null field. isNativeAppDocument is true for any non-zero stored value.
                    _result = Document(
                        id = _tmpId,
                        documentType = _tmpDocumentType,
                        title = _tmpTitle,
                        sortTitle = _tmpSortTitle,
                        abcSectionTitle = _tmpAbcSectionTitle,
                        abcPosition = _tmpAbcPosition,
                        subtitle = _tmpSubtitle,
                        songIds = _tmpSongIds,
                        contentParts = _stmt.getText(_columnIndexOfContentParts),
                        contentHtml = _tmpContentHtml,
                        playerHtml = if (_stmt.isNull(_columnIndexOfPlayerHtml)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPlayerHtml)
                        ),
                        scriptureReferences = if (_stmt.isNull(_columnIndexOfScriptureReferences)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfScriptureReferences)
                        ),
                        pageReferences = if (_stmt.isNull(_columnIndexOfPageReferences)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPageReferences)
                        ),
                        printPageReferenceInfo = if (_stmt.isNull(_columnIndexOfPrintPageReferenceInfo)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPrintPageReferenceInfo)
                        ),
                        digitalPageReferenceInfo = if (_stmt.isNull(_columnIndexOfDigitalPageReferenceInfo)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfDigitalPageReferenceInfo)
                        ),
                        isNativeAppDocument = _stmt.getLong(_columnIndexOfIsNativeAppDocument) != 0L,
                        imageRenditions = if (_stmt.isNull(_columnIndexOfImageRenditions)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfImageRenditions)
                        ),
                        publishedDate = _stmt.getLong(_columnIndexOfPublishedDate),
                        relatedTopics = Json.decodeFromString(_stmt.getText(_columnIndexOfRelatedTopics)),
                        altLanguageDocIds = if (_stmt.isNull(_columnIndexOfAltLanguageDocIds)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfAltLanguageDocIds)
                        ),
                        imageAssetId = if (_stmt.isNull(_columnIndexOfImageAssetId)) null else _stmt.getText(
                            _columnIndexOfImageAssetId
                        )
                    )
                } else {
                    // No row matched the title, so the method returns null instead of throwing.
                    _result = null
                }
                // Either the mapped document or null is handed back as the block's value.
                _result
            } finally {
                // The statement is closed even when a NULL check or a JSON decode above throws.
                _stmt.close()
            }
        }
    }

    /**
     * Full documents for the given ids whose HTML contains a poetry class marker. Ids not found,
     * or without the marker, are left out. An empty list returns nothing.
     */
    suspend fun getDocumentsWithLyrics(idList: List<String>): List<Document> {
        // The SQL is rebuilt on every call, since the IN list has one placeholder per id.
        val _sql: String = buildString {
            // SQLite table names are case-insensitive, so DOCUMENT names the same table as
            // Document.
            append("SELECT * FROM DOCUMENT WHERE id in (")
            // Two ids give id in (?,?). The size is read once here and decides how many ids the
            // binding loop below must fill.
            val _inputSize: Int = idList.size
            appendPlaceholders(this, _inputSize)
            // Substring test on the raw HTML. SQLite LIKE ignores ASCII case, so class="POETRY"
            // also matches.
            append(") AND contentHtml LIKE '%class=\"poetry\"%'")
        }

        // This makes the same read-only, non-transactional connection request as the other
        // queries.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Ids are bound from parameter 1 in list order, matching the placeholders appended
                // above.
                var _argIndex: Int = 1
                idList.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Column positions are looked up once for the whole result, using the same names
                // as findDocumentByTitle_4AumpkM.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDocumentType: Int =
                    getColumnIndexOrThrow(_stmt, "documentType")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSortTitle: Int = getColumnIndexOrThrow(_stmt, "sortTitle")
                val _columnIndexOfAbcSectionTitle: Int =
                    getColumnIndexOrThrow(_stmt, "abcSectionTitle")
                val _columnIndexOfAbcPosition: Int = getColumnIndexOrThrow(_stmt, "abcPosition")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfSongIds: Int = getColumnIndexOrThrow(_stmt, "songIds")
                val _columnIndexOfContentParts: Int = getColumnIndexOrThrow(_stmt, "contentParts")
                val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "contentHtml")
                val _columnIndexOfPlayerHtml: Int = getColumnIndexOrThrow(_stmt, "playerHtml")
                val _columnIndexOfScriptureReferences: Int =
                    getColumnIndexOrThrow(_stmt, "scriptureReferences")
                val _columnIndexOfPageReferences: Int =
                    getColumnIndexOrThrow(_stmt, "pageReferences")
                val _columnIndexOfPrintPageReferenceInfo: Int =
                    getColumnIndexOrThrow(_stmt, "printPageReferenceInfo")
                val _columnIndexOfDigitalPageReferenceInfo: Int =
                    getColumnIndexOrThrow(_stmt, "digitalPageReferenceInfo")
                val _columnIndexOfIsNativeAppDocument: Int =
                    getColumnIndexOrThrow(_stmt, "isNativeAppDocument")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfPublishedDate: Int =
                    getColumnIndexOrThrow(_stmt, "publishedDate")
                val _columnIndexOfRelatedTopics: Int =
                    getColumnIndexOrThrow(_stmt, "relatedTopics")
                val _columnIndexOfAltLanguageDocIds: Int =
                    getColumnIndexOrThrow(_stmt, "altLanguageDocIds")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                // Rows are added in SQLite's order, not in the order of idList, since the query
                // has no ORDER BY. A repeated id in idList does not duplicate its row, because IN
                // only tests membership.
                val _result: MutableList<Document> = mutableListOf()
                // Each matching row gets the same NULL checks as the single-title lookup. A
                // failure on any row discards the rows already collected, because the exception
                // leaves the method.
                while (_stmt.step()) {
                    val _entity: Document
                    if (_stmt.isNull(_columnIndexOfId)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentId?', but found NULL value instead.")
                    }
                    val _tmpId: DocumentId = DocumentId(_stmt.getText(_columnIndexOfId))
                    if (_stmt.isNull(_columnIndexOfDocumentType)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.model.db.catalog.type.DocumentType', but found NULL value instead.")
                    }
                    val _tmpDocumentType: DocumentType =
                        __DocumentType_stringToEnum(_stmt.getText(_columnIndexOfDocumentType))
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentTitle?', but found NULL value instead.")
                    }
                    val _tmpTitle: DocumentTitle = DocumentTitle(_stmt.getText(_columnIndexOfTitle))
                    val _tmpSortTitle: String = _stmt.getText(_columnIndexOfSortTitle)
                    val _tmpAbcSectionTitle: String? =
                        if (_stmt.isNull(_columnIndexOfAbcSectionTitle)) null else _stmt.getText(_columnIndexOfAbcSectionTitle)
                    val _tmpSubtitle: String? =
                        if (_stmt.isNull(_columnIndexOfSubtitle)) null else _stmt.getText(_columnIndexOfSubtitle)
                    val _tmpSongIds: String? =
                        if (_stmt.isNull(_columnIndexOfSongIds)) null else _stmt.getText(_columnIndexOfSongIds)
                    val _tmpAbcPosition: Int? =
                        if (_stmt.isNull(_columnIndexOfAbcPosition)) null else _stmt.getLong(_columnIndexOfAbcPosition).toInt()
                    val _tmpContentHtml: String = _stmt.getText(_columnIndexOfContentHtml)
                    // The fields follow the same rules as in findDocumentByTitle_4AumpkM, so a bad
                    // JSON value in any row ends the whole call, not just that row.
                    _entity = Document(
                        id = _tmpId,
                        documentType = _tmpDocumentType,
                        title = _tmpTitle,
                        sortTitle = _tmpSortTitle,
                        abcSectionTitle = _tmpAbcSectionTitle,
                        abcPosition = _tmpAbcPosition,
                        subtitle = _tmpSubtitle,
                        songIds = _tmpSongIds,
                        contentParts = _stmt.getText(_columnIndexOfContentParts),
                        contentHtml = _tmpContentHtml,
                        playerHtml = if (_stmt.isNull(_columnIndexOfPlayerHtml)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPlayerHtml)
                        ),
                        scriptureReferences = if (_stmt.isNull(_columnIndexOfScriptureReferences)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfScriptureReferences)
                        ),
                        pageReferences = if (_stmt.isNull(_columnIndexOfPageReferences)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPageReferences)
                        ),
                        printPageReferenceInfo = if (_stmt.isNull(_columnIndexOfPrintPageReferenceInfo)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfPrintPageReferenceInfo)
                        ),
                        digitalPageReferenceInfo = if (_stmt.isNull(_columnIndexOfDigitalPageReferenceInfo)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfDigitalPageReferenceInfo)
                        ),
                        isNativeAppDocument = _stmt.getLong(_columnIndexOfIsNativeAppDocument) != 0L,
                        imageRenditions = if (_stmt.isNull(_columnIndexOfImageRenditions)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfImageRenditions)
                        ),
                        publishedDate = _stmt.getLong(_columnIndexOfPublishedDate),
                        relatedTopics = Json.decodeFromString(_stmt.getText(_columnIndexOfRelatedTopics)),
                        altLanguageDocIds = if (_stmt.isNull(_columnIndexOfAltLanguageDocIds)) null else Json.decodeFromString(
                            _stmt.getText(_columnIndexOfAltLanguageDocIds)
                        ),
                        imageAssetId = if (_stmt.isNull(_columnIndexOfImageAssetId)) null else _stmt.getText(
                            _columnIndexOfImageAssetId
                        )
                    )
                    // Only fully mapped documents reach the list.
                    _result.add(_entity)
                }
                // The list is the block's value and is returned as it stands.
                _result
            } finally {
                // The statement is closed here so that an exception while mapping a later row does
                // not leave it open.
                _stmt.close()
            }
        }
    }
}
