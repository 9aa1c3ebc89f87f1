/*
 * Reads the catalog's documents, publications, topics and sources from a Room SQLite database and
 * turns each row into small value types such as DocumentId, DocumentView and Document. Suspend
 * queries run their block through performSuspending. Flow queries go through createFlow, which
 * re-runs the block whenever one of its listed tables changes. Each query prepares one statement,
 * binds its arguments in the order their placeholders appear in the SQL text, steps through the
 * rows and closes the statement in a finally block. The four DocumentView list queries share
 * __readDocumentView, which finds columns by name, while the connection-taking helpers at the end
 * read columns by fixed position.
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
import org.valnoria.ldsmusic.domain.SourceName
import org.valnoria.ldsmusic.model.db.converter.ImageAssetConverters
import org.valnoria.ldsmusic.model.db.converter.ImageRenditionsConverters
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

@Dao
interface DocumentDao {
    @Query(
        """
            SELECT p.titleShort || ', ' || pd.number as subtitle FROM PublicationDocument pd
            JOIN Publication p ON p.id = pd.publicationId
            WHERE pd.documentId = :documentId
            ORDER BY pd.position
            LIMIT 1
    """
    )
    /**
     * Null both when the document is in no publication and when the joined text is NULL.
     */
    suspend fun findPublicationName(documentId: DocumentId): PublicationName?

    @Query("SELECT Topic.name FROM Topic WHERE Topic.id = :topicId LIMIT 1")
    suspend fun findTopicTitle(topicId: TopicId): Title?

    suspend fun findAllDocumentTopics(topicId: TopicId): List<DocumentTopic>

    /**
     * inDocumentIds does not narrow the result: every document linked to the publication comes
     * back, and only those whose id is in the list get isDownloaded = true.
     */
    suspend fun findAllDocumentViewsOrderByPosition(publicationId: PublicationId, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * A null publicationId searches every publication; filterText serves both as an FTS query and
     * as a title substring, and at most 500 documents come back.
     */
    suspend fun findAllDocumentViewsSortByRelevance(publicationId: PublicationId?, filterText: String, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * Null when no Document row has this id; a row with a NULL required column throws instead.
     */
    suspend fun getDocument(documentId: DocumentId): Document?

    suspend fun findAllDocumentViewsFilteredByNumber(publicationId: PublicationId?, number: String, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * Same inDocumentIds rule as findAllDocumentViewsOrderByPosition, but rows follow the
     * documents' abcPosition.
     */
    suspend fun findAllDocumentViewsOrderByTitle(publicationId: PublicationId, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * Built from the document's abcSectionTitle and title columns; null when the id matches no
     * document.
     */
    suspend fun findDocumentTitle(documentId: DocumentId): DocumentTitle?

    // A substring match; only the first matching row, in no set order, is returned
    suspend fun findDocumentByTitle(title: DocumentTitle): DocumentId?

    suspend fun findPublicationDocumentNumber(documentId: DocumentId): PublicationDocumentNumber?

    fun findPublicationIndexTypeFlow(publicationId: PublicationId): Flow<PublicationIndexType?>

    /**
     * Sorted by the sources' abcPosition; a document without sources gives an empty list.
     */
    suspend fun getSourcesNameList(documentId: DocumentId): List<SourceName>

    /** Full-text search over all documents, re-run when the searched tables change. */
    fun getDocumentViewsFlowList(searchText: String): Flow<List<DocumentView>>

    /**
     * Emits again after each change to PublicationDocument, and emits null while the document has
     * no publication link.
     */
    fun findPublicationIdFlow(documentId: DocumentId): Flow<PublicationId?>

    /**
     * Takes raw id strings; an empty list yields an empty result.
     */
    suspend fun findAllDocumentIds(publicationIds: List<String>): List<String>
}

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "RemoveExplicitTypeArguments",
    "CAST_NEVER_SUCCEEDS",
    "LocalVariableName",
    "RemoveRedundantQualifierName"
)
/**
 * Implements DocumentDao on one RoomDatabase; it opens no connection itself but receives one from
 * Room inside each performSuspending or createFlow block, and no statement outlives that block.
 */
class DocumentDao_Impl(
    __db: RoomDatabase
) : DocumentDao {
    /**
     * Assigned once in init and read by every query; the class keeps no other state between calls.
     */
    private val db: RoomDatabase

    init {
        this.db = __db
    }

    /**
     * These converters compare text exactly, so a stored value that differs only in case, such as
     * 'song', throws IllegalArgumentException instead of mapping.
     */
    companion object {
        /**
         * Empty because the image columns are converted by calling ImageAssetConverters and
         * ImageRenditionsConverters directly, and the enums by the functions below.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Each of the fifteen listed names maps to the constant of the same name; the stored text
         * 'UNKNOWN' maps to DocumentMediaType.UNKNOWN, while any text outside the list still
         * throws rather than falling back to it.
         */
        internal fun __DocumentMediaType_stringToEnum(_value: String): DocumentMediaType {
            return when (_value) {
                "AUDIO_VOCAL_FAMILY" -> DocumentMediaType.AUDIO_VOCAL_FAMILY
                "MOBILE_PDF" -> DocumentMediaType.MOBILE_PDF
                "AUDIO_VOCAL_CONGREGATION" -> DocumentMediaType.AUDIO_VOCAL_CONGREGATION
                "NO_AUDIO" -> DocumentMediaType.NO_AUDIO
                "AUDIO_VOCAL_CHILDREN" -> DocumentMediaType.AUDIO_VOCAL_CHILDREN
                "AUDIO_ACCOMPANIMENT" -> DocumentMediaType.AUDIO_ACCOMPANIMENT
                "AUDIO_ACCOMPANIMENT_GUITAR" -> DocumentMediaType.AUDIO_ACCOMPANIMENT_GUITAR
                "AUDIO_VOCAL" -> DocumentMediaType.AUDIO_VOCAL
                "MXL" -> DocumentMediaType.MXL
                "PDF" -> DocumentMediaType.PDF
                "MIDI" -> DocumentMediaType.MIDI
                "VIDEO" -> DocumentMediaType.VIDEO
                "AUDIO_VOCAL_YOUTH" -> DocumentMediaType.AUDIO_VOCAL_YOUTH
                "UNKNOWN" -> DocumentMediaType.UNKNOWN
                "AUDIO_INSTRUMENTAL" -> DocumentMediaType.AUDIO_INSTRUMENTAL
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
            }
        }

        /**
         * Used by findAllDocuments_NtWFUj0 and __readDocument, both of which reject a NULL column
         * before calling it.
         */
        internal fun __DocumentType_stringToEnum(_value: String): DocumentType {
            return when (_value) {
                "BACKMATTER" -> DocumentType.BACKMATTER
                "ARTICLE" -> DocumentType.ARTICLE
                "SONG" -> DocumentType.SONG
                "FRONTMATTER" -> DocumentType.FRONTMATTER
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
            }
        }

        /**
         * Used only by findPublicationIndexTypeFlow, whose Flow fails with this exception when a
         * publication's indexType holds any other text.
         */
        private fun __PublicationIndexType_stringToEnum(_value: String): PublicationIndexType {
            return when (_value) {
                "DATE_TITLE" -> PublicationIndexType.DATE_TITLE
                "NUMBER" -> PublicationIndexType.NUMBER
                "DATE" -> PublicationIndexType.DATE
                "TITLE" -> PublicationIndexType.TITLE
                "NUMBER_TITLE" -> PublicationIndexType.NUMBER_TITLE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ".plus(_value))
            }
        }
    }

    /**
     * Gives the document's first publication link by position as 'short title, number'; for
     * example, titleShort 'Songs' with number '12' gives 'Songs, 12'.
     */
    override suspend fun findPublicationName(documentId: DocumentId): PublicationName? {
        val _sql: String = "\n            SELECT p.titleShort || ', ' || pd.number as subtitle FROM PublicationDocument pd\n            JOIN Publication p ON p.id = pd.publicationId\n            WHERE pd.documentId = ?\n            ORDER BY pd.position\n            LIMIT 1\n    "
        // The arguments true, false run the block read-only and outside a transaction; every
        // suspend query in this class uses the same pair.
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, documentId.value)
                // step() is false when no row matches. A NULL value, which the || operator yields
                // if either titleShort or pd.number is NULL, also maps to null instead of
                // throwing.
                if (_stmt.step() && !_stmt.isNull(0)) PublicationName(_stmt.getText(0)) else null
            } finally {
                // Closing in finally releases the statement even when binding or reading throws;
                // every query in this file does the same.
                _stmt.close()
            }
        }
    }

    override suspend fun findTopicTitle(topicId: TopicId): Title? {
        val _sql: String = "SELECT Topic.name FROM Topic WHERE Topic.id = ? LIMIT 1"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, topicId.value)
                // Null for an unknown topic or a NULL name; LIMIT 1 keeps a single row should
                // several Topic rows share the id.
                if (_stmt.step() && !_stmt.isNull(0)) Title(_stmt.getText(0)) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * One row per PublicationDocument link, so a document linked to two of the given publications
     * appears twice; without ORDER BY, the order is whatever SQLite's plan produces.
     */
    override suspend fun findAllDocumentIds(publicationIds: List<String>): List<String> {
        val _sql: String = buildString {
            append("SELECT pd.documentId FROM PublicationDocument pd")
            append(" WHERE pd.publicationId in (")
            val _inputSize: Int = publicationIds.size
            // appendPlaceholders writes one '?' per id, separated by commas, so three ids give 'in
            // (?,?,?)'. An empty list gives 'in ()', which SQLite accepts and which matches no
            // row.
            appendPlaceholders(this, _inputSize)
            append(")")
        }

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are numbered from 1, so the ids bind to 1 through n in list order.
                var _argIndex: Int = 1
                publicationIds.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: String
                    _item_1 = _stmt.getText(0)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the id of each document linked to publication id, in no set order. SQLite computes
     * the other selected columns, including the DocumentDownload subquery, but only id reaches the
     * result.
     */
    suspend fun findAllDocumentViews_bFQ_7rY(id: String): List<DocumentId> {
        val _sql: String =
            "SELECT d.id, d.title, d.subtitle, null as number, d.abcSectionTitle as sectionHeader, d.imageRenditions, d.imageAssetId, d.id in (SELECT documentId FROM DocumentDownload WHERE isDownloaded = 1) as isDownloaded FROM Document d JOIN PublicationDocument pd ON pd.documentId = d.id WHERE pd.publicationId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                // getColumnIndexOrThrow throws when the statement has no column by that name, so
                // renaming a column in the SQL fails here before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentId> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DocumentId
                    // A NULL id stops the whole read with IllegalStateException from error(); no
                    // partial list is returned.
                    if (_stmt.isNull(_columnIndexOfId)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentId?', but found NULL value instead.")
                    }
                    val _tmpId: String = _stmt.getText(_columnIndexOfId)
                    _item = DocumentId(_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Finds documents whose number in a publication starts with number, ordered by position; a
     * document linked to several matching publications appears once per link.
     */
    override suspend fun findAllDocumentViewsFilteredByNumber(
        publicationId: PublicationId?,
        number: String,
        inDocumentIds: List<DocumentId>
    ): List<DocumentView> {
        val idList: List<String> = inDocumentIds.map { it.value }
        val _sql: String = buildString {
            append("\n")
            // The first placeholder picks the header. Given a publication, it is that
            // publication's section title; without one, it is the publication's short title, so
            // rows drawn from many publications show where each comes from.
            append("        SELECT d.id, d.title, d.subtitle, pd.number, (CASE WHEN ? IS NOT NULL THEN pd.sectionTitle ELSE p.titleShort END) AS sectionHeader, ")
            append("\n")
            append("            d.imageRenditions, d.imageAssetId, d.id in (")
            val _inputSize: Int = idList.size
            appendPlaceholders(this, _inputSize)
            append(") as isDownloaded")
            append("\n")
            append("        FROM Document d")
            append("\n")
            append("        JOIN PublicationDocument pd ON pd.documentId = d.id")
            append("\n")
            append("\t\tJOIN Publication p ON p.id = pd.publicationId")
            append("\n")
            // Prefix match on the number: '12' matches '12', '120' and '12b'. SQLite takes the
            // double-quoted % as the string '%' when it names no column.
            append("        WHERE pd.number LIKE ")
            append("?")
            append("||\"%\"")
            append("\n")
            // A null publicationId turns the filter into 1 = 1, so every publication is searched;
            // otherwise only rows of that publication pass.
            append("        AND (CASE WHEN ")
            append("?")
            append(" IS NOT NULL THEN pd.publicationId = ")
            append("?")
            append(" ELSE 1 = 1 END)")
            append("\n")
            append("        ORDER BY pd.position")
            append("\n")
            append("    ")
        }

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Binding follows placeholder order in the text: 1 is the header test, 2 to n+1
                // the download ids, n+2 the number, and n+3 and n+4 the publication filter. With
                // two ids, that is 1, 2-3, 4, 5 and 6.
                var _argIndex: Int = 1
                if (publicationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, publicationId.value)
                }
                _argIndex = 2
                idList.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _argIndex = 2 + idList.size
                _stmt.bindText(_argIndex, number)
                _argIndex = 3 + idList.size
                if (publicationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, publicationId.value)
                }
                _argIndex = 4 + idList.size
                if (publicationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, publicationId.value)
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentView> = mutableListOf()
                while (_stmt.step()) {
                    // -1 tells __readDocumentView the query has no snippet column, so snippet
                    // stays null.
                    _result.add(__readDocumentView(_stmt, -1))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Lists every document of the publication in position order, with its number and, as header,
     * its section title inside that publication.
     */
    override suspend fun findAllDocumentViewsOrderByPosition(
        publicationId: PublicationId,
        inDocumentIds: List<DocumentId>
    ): List<DocumentView> {
        val id: String = publicationId.value
        val idList: List<String> = inDocumentIds.map { it.value }
        val _sql: String = buildString {
            append("\n")
            append("        SELECT d.id, d.title, d.subtitle, pd.number, pd.sectionTitle AS sectionHeader, d.imageRenditions, d.imageAssetId, d.id in (")
            val _inputSize: Int = idList.size
            appendPlaceholders(this, _inputSize)
            append(") as isDownloaded FROM Document d")
            append("\n")
            append("        JOIN PublicationDocument pd ON pd.documentId = d.id")
            append("\n")
            append("        WHERE pd.publicationId = ")
            append("?")
            append("\n")
            append("        ORDER BY pd.position ASC")
            append("\n")
            append("    ")
        }

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                idList.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The publication id binds after the IN list because its placeholder comes later
                // in the text: with three ids, it goes to 4.
                _argIndex = 1 + idList.size
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentView> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(__readDocumentView(_stmt, -1))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads one DocumentView row by its column names; a snippet column index of -1 means the query
     * has no snippet.
     */
    private fun __readDocumentView(_stmt: SQLiteStatement, _columnIndexOfSnippet: Int): DocumentView {
        // Looks each column up by name on every call, so any SELECT that names its columns id,
        // title, subtitle, number, sectionHeader, imageRenditions, imageAssetId and isDownloaded
        // works, whatever their order.
        fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        // id and title must be non-NULL or checkNotNull throws IllegalStateException; searchHeader
        // is always null, and isDownloaded is true for any non-zero value.
        return DocumentView(
            DocumentId(checkNotNull(text("id")) { "Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentId', but found NULL value instead." }),
            Title(checkNotNull(text("title")) { "Expected NON-NULL 'org.valnoria.ldsmusic.domain.Title', but found NULL value instead." }),
            text("subtitle"),
            text("number"),
            text("sectionHeader"),
            ImageRenditionsConverters.fromStringToImageRenditions(text("imageRenditions")),
            if (_columnIndexOfSnippet == -1 || _stmt.isNull(_columnIndexOfSnippet)) null else _stmt.getText(_columnIndexOfSnippet),
            null,
            ImageAssetConverters.fromStringToImageAsset(text("imageAssetId")),
            _stmt.getLong(getColumnIndexOrThrow(_stmt, "isDownloaded")) != 0L,
        )
    }

    /**
     * Lists every document of the publication ordered by d.abcPosition. The order and the header
     * both come from the Document row, so they are the same whichever publication is asked for.
     */
    override suspend fun findAllDocumentViewsOrderByTitle(
        publicationId: PublicationId,
        inDocumentIds: List<DocumentId>
    ): List<DocumentView> {
        val id: String = publicationId.value
        val idList: List<String> = inDocumentIds.map { it.value }
        val _sql: String = buildString {
            append("\n")
            append("        SELECT d.id, d.title, d.subtitle, pd.number, d.abcSectionTitle AS sectionHeader, d.imageRenditions, d.imageAssetId, d.id in (")
            val _inputSize: Int = idList.size
            appendPlaceholders(this, _inputSize)
            append(") as isDownloaded FROM Document d")
            append("\n")
            append("        JOIN PublicationDocument pd ON pd.documentId = d.id")
            append("\n")
            append("        WHERE pd.publicationId = ")
            append("?")
            append("\n")
            append("        ORDER BY d.abcPosition ASC")
            append("\n")
            append("    ")
        }

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                idList.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // The publication id binds after the ids: with no ids it takes placeholder 1, with
                // two ids placeholder 3.
                _argIndex = 1 + idList.size
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentView> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(__readDocumentView(_stmt, -1))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Ranks documents against filterText by title substring, FTS phrase hits and FTS keyword hits,
     * optionally within one publication. The header column carries the label 'exact-phrase' or
     * 'keyword' rather than a section name.
     */
    override suspend fun findAllDocumentViewsSortByRelevance(
        publicationId: PublicationId?,
        filterText: String,
        inDocumentIds: List<DocumentId>
    ): List<DocumentView> {
        val search: String = filterText
        val idList: List<String> = inDocumentIds.map { it.value }
        val _sql: String = buildString {
            append("\n")
            append("        SELECT d.id, d.title, d.subtitle, pd.number,\n")
            // The label is 'exact-phrase' when the title contains the text or the phrase branch
            // counted a match for the document, and 'keyword' otherwise.
            append("            CASE WHEN d.title LIKE '%'||?||'%' OR MAX(numExactMatches) > 0 THEN 'exact-phrase'\n")
            append("            ELSE 'keyword' END AS sectionHeader,\n")
            // MIN keeps the alphabetically first snippet among the document's matched rows; a
            // document admitted only by its title has NULL here.
            append("            d.imageRenditions, MIN(dfts.snippet) AS snippet,\n")
            append("            d.imageAssetId as imageAssetId, d.id in (")
            val _inputSize: Int = idList.size
            appendPlaceholders(this, _inputSize)
            append(") as isDownloaded")
            append("\n")
            append("        FROM Document d")
            append("\n")
            append("        JOIN PublicationDocument pd ON d.id = pd.documentId")
            append("\n")
            append("        ")
            append("\n")
            // The derived table runs two FTS queries over DocumentFts joined by UNION ALL, so a
            // document hit by both shows up twice until GROUP BY merges it. Each branch fills only
            // its own score column and sets the other scores to 0.
            append("            LEFT JOIN (")
            append("\n")
            // snippet() wraps matched terms in <b> and </b>, marks cut text with '…', draws from
            // FTS column 3 and aims for about 20 tokens.
            append("                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),")
            append("\n")
            append("                  0 AS numKeywordMatches,")
            append("\n")
            // offsets() lists four integers per match (column, term, byte offset, byte size)
            // separated by spaces, so (spaces + 1) / 4 counts matches. For example, '0 0 0 4 1 0 9
            // 4' has 7 spaces, 8 integers and 2 matches.
            append("                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numExactMatches,")
            append("\n")
            // Scores 1 to 3 from the first match: a base of 1, plus 1 when it is term 0 in FTS
            // column 0 (prefix '0 0'), plus 1 more when it also starts at byte 0 (prefix '0 0 0').
            // A first match at the very start of column 0 scores 3; one later in column 0 scores
            // 2.
            append("                  CASE WHEN SUBSTR(offsets(DocumentFts), 1, 5) = '0 0 0' THEN 1 ELSE 0 END + CASE WHEN SUBSTR(offsets(DocumentFts), 1, 3) = '0 0' THEN 1 ELSE 0 END + 1 AS exactTitleRelevance")
            append("\n")
            append("                FROM DocumentFts")
            append("\n")
            // Phrase branch: the text is wrapped as "text*", a phrase whose last word may be a
            // prefix, so 'come thou' becomes "come thou*".
            append("                WHERE DocumentFts MATCH '\"'||")
            append("?")
            append("||'*\"'")
            append("\n")
            append("                UNION ALL")
            append("\n")
            append("                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),")
            append("\n")
            append("                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numKeywordMatches,")
            append("\n")
            append("                  0 AS numExactMatches,")
            append("\n")
            append("                  0 AS exactTitleRelevance")
            append("\n")
            append("                FROM DocumentFts")
            append("\n")
            // Keyword branch: text* requires every word somewhere in the row, in any order, with
            // the last word as a prefix, so 'come thou' becomes come thou*.
            append("                WHERE DocumentFts MATCH ")
            append("?")
            append("||'*'")
            append("\n")
            // LEFT JOIN keeps documents with no FTS hit so the title test below can still admit
            // them; their score columns are NULL, which the MAX and MIN aggregates skip.
            append("            ) AS dfts ON d.rowid = dfts.rowid")
            append("\n")
            // A document passes if either FTS branch matched it or its title contains the text.
            // LIKE ignores case for ASCII letters, and % or _ in the text act as wildcards.
            append("            WHERE (dfts.rowid IS NOT NULL OR d.title LIKE '%'||")
            append("?")
            append("||'%')")
            append("\n")
            append("        ")
            append("\n")
            append("        AND (CASE WHEN ")
            append("?")
            append(" IS NOT NULL THEN pd.publicationId = ")
            append("?")
            append(" ELSE 1 = 1 END)")
            append("\n")
            // Groups on documentId so one row per document remains; pd.number, pd.publicationId
            // and the other bare columns then come from whichever row of the group SQLite picks.
            append("        GROUP BY documentId")
            append("\n")
            append("        ORDER BY d.title LIKE '%'||")
            append("?")
            // The sort keys apply in turn: title contains the text, best exactTitleRelevance, most
            // phrase matches, most keyword matches, publication 'hymns' or 'childrens-songbook'
            // first, newer publishedDate, then lowest position. Two documents tied on every score
            // fall to the publication test.
            append("||'%' DESC, MAX(exactTitleRelevance) DESC, MAX(numExactMatches) DESC, MAX(numKeywordMatches) DESC, pd.publicationId IN ('hymns', 'childrens-songbook') DESC, publishedDate DESC, MIN(pd.position)")
            append("\n")
            // Caps the ranked list at 500 documents.
            append("        LIMIT 500")
            append("\n")
            append("    ")
        }

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders in text order: 1 is the header LIKE, 2 to n+1 the download ids, n+2
                // the phrase MATCH, n+3 the keyword MATCH, n+4 the WHERE LIKE, n+5 and n+6 the
                // publication filter, and n+7 the ORDER BY LIKE. With no ids, they run 1 to 7.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, search)
                _argIndex = 2
                idList.forEach { _item: String ->
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                _argIndex = 2 + idList.size
                _stmt.bindText(_argIndex, search)
                _argIndex = 3 + idList.size
                _stmt.bindText(_argIndex, search)
                _argIndex = 4 + idList.size
                _stmt.bindText(_argIndex, search)
                _argIndex = 5 + idList.size
                if (publicationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, publicationId.value)
                }
                _argIndex = 6 + idList.size
                if (publicationId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, publicationId.value)
                }
                _argIndex = 7 + idList.size
                _stmt.bindText(_argIndex, search)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfSnippet: Int = getColumnIndexOrThrow(_stmt, "snippet")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentView> = mutableListOf()
                while (_stmt.step()) {
                    // Passing the real snippet index makes __readDocumentView fill snippet.
                    _result.add(__readDocumentView(_stmt, _columnIndexOfSnippet))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the distinct document types used in publication id, as DocumentType; a NULL type
     * throws IllegalStateException and an unlisted name throws IllegalArgumentException.
     */
    suspend fun findAllDocuments_NtWFUj0(id: String): List<DocumentType> {
        val _sql: String =
            "SELECT DISTINCT d.documentType FROM Document d JOIN PublicationDocument pd ON pd.documentId = d.id WHERE pd.publicationId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfDocumentType: Int =
                    getColumnIndexOrThrow(_stmt, "documentType")
                val _result: MutableList<DocumentType> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DocumentType
                    if (_stmt.isNull(_columnIndexOfDocumentType)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.model.db.catalog.type.DocumentType', but found NULL value instead.")
                    }
                    val _tmpDocumentType: String = _stmt.getText(_columnIndexOfDocumentType)
                    _item = __DocumentType_stringToEnum(_tmpDocumentType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same query as findAllDocuments_NtWFUj0, but it returns the stored names unconverted, so a
     * name outside DocumentType passes through instead of throwing.
     */
    suspend fun findAllDocuments_d7VidfM(id: String): List<String> {
        val _sql: String =
            "SELECT DISTINCT d.documentType FROM Document d JOIN PublicationDocument pd ON pd.documentId = d.id WHERE pd.publicationId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfDocumentType: Int =
                    getColumnIndexOrThrow(_stmt, "documentType")
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(_columnIndexOfDocumentType)) {
                        error("Expected NON-NULL 'kotlin.String', but found NULL value instead.")
                    }
                    _item = _stmt.getText(_columnIndexOfDocumentType)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the distinct relatedTopics values across all documents; documents with identical
     * text yield one entry, and a NULL value throws IllegalStateException.
     */
    suspend fun findAllTopics(): List<String> {
        val _sql: String = "SELECT DISTINCT relatedTopics FROM Document"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfRelatedTopics: Int =
                    getColumnIndexOrThrow(_stmt, "relatedTopics")
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(_columnIndexOfRelatedTopics)) {
                        error("Expected NON-NULL 'kotlin.String', but found NULL value instead.")
                    }
                    _item = _stmt.getText(_columnIndexOfRelatedTopics)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Same as findAllTopics, limited to documents of publication id; column 0 is read by position
     * because the SELECT has a single column.
     */
    suspend fun findAllTopics_bFQ_7rY(id: String): List<String> {
        val _sql: String =
            "SELECT DISTINCT d.relatedTopics FROM Document d JOIN PublicationDocument pd ON pd.documentId = d.id WHERE pd.publicationId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'kotlin.String', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun findDocumentByTitle(title: DocumentTitle): DocumentId? {
        // LIKE ignores case for ASCII letters, and a % or _ in the title acts as a wildcard;
        // 'love' would also match 'Beloved'.
        val _sql: String = "SELECT id FROM Document WHERE title like '%'||?||'%'"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, title.value)
                if (_stmt.step() && !_stmt.isNull(0)) DocumentId(_stmt.getText(0)) else null
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun findDocumentTitle(documentId: DocumentId): DocumentTitle? {
        val id: String = documentId.value
        // UNION drops duplicates, so when abcSectionTitle equals title only one row is left. When
        // they differ, two rows come back, the query sets no order between them, and only the
        // first stepped is returned.
        val _sql: String =
            "SELECT abcSectionTitle AS title FROM Document WHERE id = ? AND abcSectionTitle is not null UNION SELECT title FROM Document WHERE id = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                val _result: DocumentTitle?
                if (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentTitle?', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result = DocumentTitle(_item)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Takes the first number row without ORDER BY, so for a document in several publications any
     * one of its numbers may come back. A NULL number throws IllegalStateException rather than
     * returning null.
     */
    override suspend fun findPublicationDocumentNumber(documentId: DocumentId): PublicationDocumentNumber? {
        val id: String = documentId.value
        val _sql: String = "SELECT number FROM PublicationDocument WHERE documentId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: PublicationDocumentNumber?
                if (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.PublicationDocumentNumber?', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result = PublicationDocumentNumber(_item)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Delegates with the raw id string; the Flow runs no query until it is collected.
     */
    override fun findPublicationIdFlow(documentId: DocumentId): Flow<PublicationId?> = findPublicationIdFlow_aMUgLCs(documentId.value)

    /**
     * The Flow re-runs searchDocumentViews after each change to the four listed tables, which are
     * the tables its SQL reads. A table added to that SQL must also be added here, or its changes
     * go unseen.
     */
    override fun getDocumentViewsFlowList(searchText: String): Flow<List<DocumentView>> =
        createFlow(db, false, arrayOf("DOCUMENT", "PublicationDocument", "Publication", "DocumentFts")) { searchDocumentViews(searchText, it) }

    /**
     * Emits the publication id of one PublicationDocument row for the document, chosen without
     * ORDER BY, and emits again after changes to PublicationDocument; it emits null when there is
     * none.
     */
    fun findPublicationIdFlow_aMUgLCs(id: String): Flow<PublicationId?> {
        val _sql: String = buildString {
            append("\n")
            append("        SELECT publicationId FROM PublicationDocument")
            append("\n")
            append("        WHERE documentId = ")
            append("?")
            append("\n")
            append("        LIMIT 1")
            append("\n")
            append("    ")
        }

        return createFlow(db, false, arrayOf<String>("PublicationDocument")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: PublicationId?
                if (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.PublicationId?', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result = PublicationId(_item)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits null for an unknown publication; a NULL or unlisted indexType throws inside the Flow
     * instead of emitting. Only the Publication table is observed.
     */
    override fun findPublicationIndexTypeFlow(publicationId: PublicationId): Flow<PublicationIndexType?> {
        val id: String = publicationId.value
        val _sql: String = "SELECT indexType FROM Publication WHERE id = ?"

        return createFlow(db, false, arrayOf<String>("Publication")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: PublicationIndexType?
                if (_stmt.step()) {
                    val _tmpIndexType: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType', but found NULL value instead.")
                    }
                    _tmpIndexType = _stmt.getText(0)
                    _result = __PublicationIndexType_stringToEnum(_tmpIndexType)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the full publication title by publication id, whereas findPublicationName builds
     * 'short title, number' from a document id; a NULL title throws.
     */
    suspend fun findPublicationName_e_Cn8Qk(id: String): PublicationName? {
        val _sql: String = "SELECT title FROM Publication WHERE id = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: PublicationName?
                if (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.PublicationName?', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result = PublicationName(_item)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Flow over Topic that reads its title column, whereas findTopicTitle reads name; it emits
     * again after each Topic change, and emits null for an unknown id.
     */
    fun findTopicTitle_ZVO4Sdo(topicId: String): Flow<TopicTitle?> {
        val _sql: String = "SELECT title FROM Topic WHERE id = ?"

        return createFlow(db, false, arrayOf<String>("Topic")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, topicId)
                val _result: TopicTitle?
                if (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.TopicTitle?', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result = TopicTitle(_item)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs findDocumentTopics on the connection that performSuspending hands the block.
     */
    override suspend fun findAllDocumentTopics(topicId: TopicId): List<DocumentTopic> =
        performSuspending(db, true, false) { _connection -> findDocumentTopics(topicId.value, _connection) }

    override suspend fun getDocument(documentId: DocumentId): Document? {
        // SELECT * works because __readDocument finds columns by name, so their order in the table
        // does not matter; an unknown id gives null.
        val _sql: String = "SELECT * FROM Document WHERE id = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, documentId.value)
                if (_stmt.step()) __readDocument(_stmt) else null
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Reads one Document row in the columns of the Document table.
     */
    private fun __readDocument(_stmt: SQLiteStatement): Document {
        // text() maps SQL NULL to null; long() reads NULL as 0 through SQLite's conversion.
        fun text(name: String): String? = getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun long(name: String): Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, name))
        // checkNotNull throws IllegalStateException for a NULL id, documentType, abcSectionTitle,
        // abcIndexTitle, title, titleHtml or contentHtml. abcPosition is narrowed with toInt(),
        // and each flag is true for any non-zero value.
        return Document(
            id = DocumentId(checkNotNull(text("id"))),
            documentType = __DocumentType_stringToEnum(checkNotNull(text("documentType"))),
            abcPosition = long("abcPosition").toInt(),
            abcSectionTitle = checkNotNull(text("abcSectionTitle")),
            abcIndexTitle = checkNotNull(text("abcIndexTitle")),
            documentTitle = DocumentTitle(checkNotNull(text("title"))),
            titleHtml = checkNotNull(text("titleHtml")),
            subtitle = text("subtitle"),
            contentHtml = checkNotNull(text("contentHtml")),
            firstLine = text("firstLine"),
            isFirstLineDifferent = long("isFirstLineDifferent") != 0L,
            isTextRestricted = long("isTextRestricted") != 0L,
            imageAsset = ImageAssetConverters.fromStringToImageAsset(text("imageAssetId")),
            imageRenditions = ImageRenditionsConverters.fromStringToImageRenditions(text("imageRenditions")),
        )
    }

    /**
     * Flow of the ids of each document in publication id, in position order, re-run after changes
     * to the four listed tables; only the id column reaches the result.
     */
    fun getDocumentViewsFlowList_jK8peqY(id: String): Flow<List<DocumentId>> {
        val _sql: String = buildString {
            append("\n")
            append("        SELECT d.id, d.title, d.subtitle, pd.number, (CASE WHEN ? IS NOT NULL THEN null ELSE p.titleShort END) AS sectionHeader,")
            append("\n")
            append("            d.imageRenditions, d.imageAssetId, d.id in (SELECT documentId FROM DocumentDownload WHERE isDownloaded = 1) as isDownloaded")
            append("\n")
            append("        FROM Document d")
            append("\n")
            append("        JOIN PublicationDocument pd ON pd.documentId = d.id")
            append("\n")
            append("\t\tJOIN Publication p ON p.id = pd.publicationId")
            append("\n")
            append("        WHERE pd.publicationId = ")
            append("?")
            append("\n")
            append("        ORDER BY pd.position")
            append("\n")
            append("    ")
        }

        return createFlow(
            db,
            false,
            arrayOf<String>("DOCUMENT", "PublicationDocument", "Publication", "DocumentFts")
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Both placeholders take id. The first is the header test, which with a non-null
                // id always yields null; the second is the publication filter.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                _argIndex = 2
                _stmt.bindText(_argIndex, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
                val _columnIndexOfSectionHeader: Int = getColumnIndexOrThrow(_stmt, "sectionHeader")
                val _columnIndexOfImageRenditions: Int =
                    getColumnIndexOrThrow(_stmt, "imageRenditions")
                val _columnIndexOfImageAssetId: Int = getColumnIndexOrThrow(_stmt, "imageAssetId")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _result: MutableList<DocumentId> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DocumentId
                    if (_stmt.isNull(_columnIndexOfId)) {
                        error("Expected NON-NULL 'org.valnoria.ldsmusic.domain.DocumentId?', but found NULL value instead.")
                    }
                    val _tmpId: String = _stmt.getText(_columnIndexOfId)
                    _item = DocumentId(_tmpId)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the names from SOURCE rows carrying this documentId, in no set order; a NULL name
     * throws. getSourcesNameList instead reaches sources through DocumentSource and sorts them.
     */
    suspend fun getSourcesNameList_ep9hCWA(id: String): List<String> {
        val _sql: String = "SELECT name FROM SOURCE WHERE documentId = ?"

        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _argIndex: Int = 1
                _stmt.bindText(_argIndex, id)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    if (_stmt.isNull(0)) {
                        error("Expected NON-NULL 'kotlin.String', but found NULL value instead.")
                    }
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
    /**
     * Source names of the document arg (a DocumentId value) from DocumentSource and Source; p1 is
     * the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 6).
     */
    override suspend fun getSourcesNameList(documentId: DocumentId): List<SourceName> =
        performSuspending(db, true, false) { findSourceNames(documentId.value, it) }

    /**
     * getSourcesNameList calls this inside performSuspending, with that block's connection as p1;
     * the cast throws ClassCastException for anything else. A null arg stops with
     * IllegalStateException before binding. Names come back sorted by the sources' abcPosition.
     */
    internal fun findSourceNames(arg: String?, p1: Any?): List<SourceName> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val documentId: String? = arg
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n"
            + "            SELECT s.name\n"
            + "            FROM DocumentSource ds \n"
            + "            JOIN Source s ON ds.sourceId = s.id \n"
            + "            WHERE ds.documentId = ?\n"
            + "            ORDER BY s.abcPosition\n"
            + "    ")
        try {
          val _tmp: String = documentId ?: error("Cannot bind NULLABLE value 'value' of inline class 'DocumentId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _result: MutableList<SourceName> = mutableListOf<SourceName>()
          while (_stmt.step()) {
            var _item: String
            _item = _stmt.getText(0)
            _result.add(element = SourceName(value = _item))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }

    /**
     * Documents whose title matches the LIKE pattern arg, with their publication short title;
     * p1 is the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 8).
     */
    internal fun findDocumentViewsByTitle(arg: String?, p1: Any?): List<DocumentView> {
        val connection: SQLiteConnection = p1 as SQLiteConnection
        // arg is bound unchanged as the LIKE pattern, so the caller supplies any % wildcards, e.g.
        // '%love%' for titles containing love; a null arg throws NullPointerException.
        val query: String = arg!!
        // Returns one row per publication link of each matching document, ordered by abcPosition
        // and capped at 100. subtitle carries the publication's short title, and isDownloaded is
        // the constant 0, so no row reads as downloaded.
        val _stmt: SQLiteStatement = connection.prepare(sql =
            "SELECT d.id, d.title, p.titleShort AS subtitle, pd.number, d.abcSectionTitle AS sectionHeader, d.imageRenditions AS imageRenditions, d.imageAssetId AS imageAssetId, 0 as isDownloaded FROM Document d\n"
            + "        JOIN PublicationDocument pd ON pd.documentId = d.id\n"
            + "        JOIN Publication p ON p.id = pd.publicationId\n"
            + "        WHERE pd.documentId = d.id \n"
            + "        AND d.title LIKE ?\n"
            + "        ORDER BY d.abcPosition ASC LIMIT 100\n"
            + "    ")
        try {
          _stmt.bindText(1, query)
          // Columns are read by fixed position, so these indexes must follow the SELECT list, from
          // id at 0 to isDownloaded at 7; reordering the SQL means updating them.
          val _cursorIndexOfNinId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfSubtitle: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfSectionHeader: Int = 4
          val _cursorIndexOfImageRenditions: Int = 5
          val _cursorIndexOfImageAssetId: Int = 6
          val _cursorIndexOfIsDownloaded: Int = 7
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpNinId: String
            _tmpNinId = _stmt.getText(_cursorIndexOfNinId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
            }
            val _tmpSectionHeader: String?
            if (_stmt.isNull(_cursorIndexOfSectionHeader)) {
              _tmpSectionHeader = null
            } else {
              _tmpSectionHeader = _stmt.getText(_cursorIndexOfSectionHeader)
            }
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            val _tmpIsDownloaded: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_cursorIndexOfIsDownloaded).toInt()
            _tmpIsDownloaded = _tmp_1 != 0
            // snippet and searchHeader stay null because this query selects no snippet.
            _result.add(element = DocumentView(
              DocumentId(_tmpNinId),
              Title(_tmpTitle),
              _tmpSubtitle,
              _tmpNumber,
              _tmpSectionHeader,
              _tmpImageRenditions_1,
              null,
              null,
              _tmpImageAsset,
              _tmpIsDownloaded,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }

    /**
     * Full-text search over all documents (DocumentFts) for the text arg, one row per document;
     * p1 is the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 9).
     */
    internal fun searchDocumentViews(arg: String?, p1: Any?): List<DocumentView> {
        // Same FTS ranking as findAllDocumentViewsSortByRelevance, but over every publication,
        // without LIMIT and without download ids: sectionHeader is the publication's short title
        // and isDownloaded is always 0. A null arg throws NullPointerException.
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val query: String = arg!!
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n"
            + "        SELECT d.id, d.title, d.subtitle, pd.number, p.titleShort AS sectionHeader, d.imageRenditions, d.imageAssetId, MIN(dfts.snippet) AS snippet, 0 as isDownloaded\n"
            + "        FROM DOCUMENT d \n"
            + "        JOIN PublicationDocument pd ON pd.documentId = d.id\n"
            + "        JOIN Publication p ON p.id = pd.publicationId\n"
            + "        \n"
            + "            LEFT JOIN (\n"
            + "                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),\n"
            + "                  0 AS numKeywordMatches,\n"
            + "                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numExactMatches,\n"
            + "                  CASE WHEN SUBSTR(offsets(DocumentFts), 1, 5) = '0 0 0' THEN 1 ELSE 0 END + CASE WHEN SUBSTR(offsets(DocumentFts), 1, 3) = '0 0' THEN 1 ELSE 0 END + 1 AS exactTitleRelevance\n"
            + "                FROM DocumentFts\n"
            + "                WHERE DocumentFts MATCH '\"'||?||'*\"'\n"
            + "                UNION ALL\n"
            + "                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),\n"
            + "                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numKeywordMatches,\n"
            + "                  0 AS numExactMatches,\n"
            + "                  0 AS exactTitleRelevance\n"
            + "                FROM DocumentFts\n"
            + "                WHERE DocumentFts MATCH ?||'*'\n"
            + "            ) AS dfts ON d.rowid = dfts.rowid\n"
            + "            WHERE (dfts.rowid IS NOT NULL OR d.title LIKE '%'||?||'%')\n"
            + "        \n"
            + "        GROUP BY documentId\n"
            + "        ORDER BY d.title LIKE '%'||?||'%' DESC, MAX(exactTitleRelevance) DESC, MAX(numExactMatches) DESC, MAX(numKeywordMatches) DESC, pd.publicationId IN ('hymns', 'childrens-songbook') DESC, publishedDate DESC, MIN(pd.position)\n"
            + "    ")
        try {
          // The four placeholders, in text order the phrase MATCH, keyword MATCH, WHERE LIKE and
          // ORDER BY LIKE, all take the same text.
          _stmt.bindText(1, query)
          _stmt.bindText(2, query)
          _stmt.bindText(3, query)
          _stmt.bindText(4, query)
          // Fixed positions follow the SELECT list, where snippet is column 7 and isDownloaded
          // column 8.
          val _cursorIndexOfNinId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfSubtitle: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfSectionHeader: Int = 4
          val _cursorIndexOfImageRenditions: Int = 5
          val _cursorIndexOfImageAssetId: Int = 6
          val _cursorIndexOfSnippet: Int = 7
          val _cursorIndexOfIsDownloaded: Int = 8
          val _result: MutableList<DocumentView> = mutableListOf<DocumentView>()
          while (_stmt.step()) {
            val _tmpNinId: String
            _tmpNinId = _stmt.getText(_cursorIndexOfNinId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpSubtitle: String?
            if (_stmt.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null
            } else {
              _tmpSubtitle = _stmt.getText(_cursorIndexOfSubtitle)
            }
            val _tmpNumber: String?
            if (_stmt.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null
            } else {
              _tmpNumber = _stmt.getText(_cursorIndexOfNumber)
            }
            val _tmpSectionHeader: String?
            if (_stmt.isNull(_cursorIndexOfSectionHeader)) {
              _tmpSectionHeader = null
            } else {
              _tmpSectionHeader = _stmt.getText(_cursorIndexOfSectionHeader)
            }
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            val _tmpSnippet: String?
            if (_stmt.isNull(_cursorIndexOfSnippet)) {
              _tmpSnippet = null
            } else {
              _tmpSnippet = _stmt.getText(_cursorIndexOfSnippet)
            }
            val _tmpIsDownloaded: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_cursorIndexOfIsDownloaded).toInt()
            _tmpIsDownloaded = _tmp_4 != 0
            _result.add(element = DocumentView(
              DocumentId(_tmpNinId),
              Title(_tmpTitle),
              _tmpSubtitle,
              _tmpNumber,
              _tmpSectionHeader,
              _tmpImageRenditions_1,
              _tmpSnippet,
              null,
              _tmpImageAsset,
              _tmpIsDownloaded,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }

    /**
     * Documents of the topic arg (a TopicId value), one row per publication they are in; p1 is
     * the SQLiteConnection.
     * R8 had merged this query body into coil.compose.UtilsLambda0 (id 10).
     */
    internal fun findDocumentTopics(arg: String?, p1: Any?): List<DocumentTopic> {
        // Returns the documents tagged with topic arg, one row per publication each belongs to,
        // ordered by position, so a document in two publications appears twice. A null arg throws
        // IllegalStateException before binding.
        val connection: SQLiteConnection = p1 as SQLiteConnection
        val topicId: String? = arg
        val _stmt: SQLiteStatement = connection.prepare(sql = "\n" +
            "            SELECT d.id AS documentId, d.title AS title,  p.titleShort AS header, pd.number AS number, d.imageRenditions, d.imageAssetId as imageAssetId\n"
            + "            FROM Document d \n"
            + "            JOIN DocumentTopic dt ON d.id = dt.documentId \n"
            + "            JOIN PublicationDocument pd ON pd.documentId = d.id \n"
            + "            JOIN Publication p ON p.id = pd.publicationId \n"
            + "            WHERE dt.topicId = ?\n"
            + "            ORDER BY pd.position\n"
            + "    ")
        try {
          val _tmp: String = topicId ?: error("Cannot bind NULLABLE value 'value' of inline class 'TopicId' to a NOT NULL column.")
          _stmt.bindText(1, _tmp)
          val _cursorIndexOfDocumentId: Int = 0
          val _cursorIndexOfTitle: Int = 1
          val _cursorIndexOfHeader: Int = 2
          val _cursorIndexOfNumber: Int = 3
          val _cursorIndexOfImageRenditions: Int = 4
          val _cursorIndexOfImageAssetId: Int = 5
          val _result: MutableList<DocumentTopic> = mutableListOf<DocumentTopic>()
          while (_stmt.step()) {
            val _tmpDocumentId: String
            _tmpDocumentId = _stmt.getText(_cursorIndexOfDocumentId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
            val _tmpHeader: String
            _tmpHeader = _stmt.getText(_cursorIndexOfHeader)
            val _tmpNumber: Int
            // number is read as an integer, and SQLite converts text by its leading digits: '12'
            // gives 12, '12b' gives 12, and a value without leading digits gives 0.
            _tmpNumber = _stmt.getLong(_cursorIndexOfNumber).toInt()
            val _tmpImageRenditions: String?
            if (_stmt.isNull(_cursorIndexOfImageRenditions)) {
              _tmpImageRenditions = null
            } else {
              _tmpImageRenditions = _stmt.getText(_cursorIndexOfImageRenditions)
            }
            val _tmpImageRenditions_1: ImageRenditions? =
                ImageRenditionsConverters.fromStringToImageRenditions(_tmpImageRenditions)
            val _tmpImageAssetId: String?
            if (_stmt.isNull(_cursorIndexOfImageAssetId)) {
              _tmpImageAssetId = null
            } else {
              _tmpImageAssetId = _stmt.getText(_cursorIndexOfImageAssetId)
            }
            val _tmpImageAsset: ImageAsset? = ImageAssetConverters.fromStringToImageAsset(_tmpImageAssetId)
            _result.add(element = DocumentTopic(
              documentId = DocumentId(_tmpDocumentId),
              title = Title(_tmpTitle),
              header = _tmpHeader,
              number = _tmpNumber,
              imageRenditions = _tmpImageRenditions_1,
              imageAssetId = _tmpImageAsset,
            ))
          }
          return _result
        } finally {
          _stmt.close()
        }
    }
}
