/*
 * Defines Room queries that read catalog documents, mostly through PublicationDocumentIndex, which
 * links a document to a publication with a number, title, position and syncStatus. Methods that
 * return Flow emit again when Room sees their tables change, while suspend methods run once per
 * call. Most DocumentView listings drop index rows whose syncStatus is 'Delete' unless the
 * document id is in a list the caller passes. The relevance search inserts FTS_DOCUMENTS_QUERY
 * into its SQL, so a single :filterText drives two full-text MATCH passes and a LIKE fallback.
 */
package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationDocumentNumber
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.TopicId
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationIndexType

@Dao
interface DocumentDao {

    /**
     * Returns plain Document rows in no fixed order and keeps index rows marked 'Delete'. A
     * document indexed twice in one publication appears twice.
     */
    @Query(
        """
        SELECT d.*
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        WHERE di.publicationId = :publicationId
    """,
    )
    fun getDocumentViewsFlowList(
        publicationId: PublicationId,
    ): Flow<List<Document>>

    @Query(
        """
            SELECT i.number
            FROM PublicationDocumentIndex AS i
            WHERE i.documentId = :documentId
        """,
    )
    /**
     * Searches across all publications. If the document has index rows in several, Room returns
     * the first row SQLite yields, and null when there is none.
     */
    suspend fun findPublicationDocumentNumber(
        documentId: DocumentId,
    ): PublicationDocumentNumber?

    @Query(
        """
            SELECT d.id
            FROM Document AS d
            WHERE d.id IN (:documentIds)
        """,
    )
    suspend fun findAllDocumentIds(documentIds: List<DocumentId>): List<DocumentId>

    @Query(
        """
            SELECT d.id
            FROM Document AS d
            JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
            WHERE di.publicationId = :publicationId
        """,
    )
    suspend fun findAllDocuments(publicationId: PublicationId): List<DocumentId>

    @Query(
        """
            SELECT d.id
            FROM Document AS d
            WHERE d.title = :title
        """,
    )
    /**
     * Tests exact equality on the title column, whereas findDocumentByTitle matches a substring.
     * Kotlin chooses this overload by the argument type.
     */
    suspend fun findAllDocuments(title: DocumentTitle): List<DocumentId>

    @Query(
        """
            SELECT d.id
            FROM Document AS d
            WHERE d.title like '%'||:title||'%'
        """,
    )
    /**
     * Wraps :title in % on both sides, so 'Lord' matches 'Praise to the Lord', and any % or _
     * inside the title act as wildcards. When several rows match, only the first one returned is
     * used.
     */
    suspend fun findDocumentByTitle(title: DocumentTitle): DocumentId?

    @Query(
        """
            SELECT d.*
            FROM Document AS d
            WHERE d.id = :documentId
        """,
    )
    suspend fun getDocument(documentId: DocumentId): Document?

    @Query(
        """
            SELECT d.title FROM Document AS d WHERE d.id = :documentId
        """,
    )
    suspend fun findDocumentTitle(
        documentId: DocumentId,
    ): DocumentTitle?

    @Query(
        """
        SELECT d.*, di.number, diFts.title, 0 AS numMatches, 0 AS exactMatch
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        JOIN DocumentIndexFts AS diFts ON diFts.rowId = di.rowId
        WHERE di.publicationId = :publicationId
        AND di.syncStatus != 'Delete'
        ORDER BY di.position
        """,
    )
    /**
     * Takes the title from DocumentIndexFts, joined to the index row by rowid, and always drops
     * rows marked 'Delete'. numMatches and exactMatch are fixed at 0 because no search runs here.
     */
    suspend fun findAllDocumentViews(
        publicationId: PublicationId
    ): List<DocumentView>

    /**
     * An empty filterText turns the title test into the constant 1, so every row passes. ids keeps
     * the listed documents even when their index row is marked 'Delete'. Sorting on number IS NULL
     * puts numbered rows first, so numbers 2, null, 1 come out as 1, 2, null.
     */
    @Query(
        """
        SELECT d.*, di.number, di.title, 0 AS numMatches, 0 AS exactMatch
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        WHERE di.publicationId = :publicationId
        AND (CASE WHEN :filterText != '' THEN di.title LIKE '%'||:filterText||'%' ELSE 1 END)
        AND (CASE WHEN d.id IN (:ids) THEN 1 ELSE di.syncStatus != 'Delete' END)
        ORDER BY di.number IS NULL, di.number, di.position
        """,
    )
    suspend fun findAllDocumentViewsFilteredByNumber(
        publicationId: PublicationId,
        filterText: String,
        ids: List<DocumentId>,
    ): List<DocumentView>

    /**
     * The inner join to DocumentIndexFts supplies the sort title, and it also drops any index row
     * that has no FTS row with the same rowid.
     */
    @Query(
        // language=RoomSql
        """
        SELECT d.*, di.number, di.title, 0 AS numMatches, 0 AS exactMatch
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        JOIN DocumentIndexFts AS diFts ON di.rowid = diFts.rowid
        WHERE di.publicationId = :publicationId
        AND (CASE WHEN d.id IN (:inDocumentIds) THEN 1 ELSE di.syncStatus != 'Delete' END)
        ORDER BY diFts.title ASC
        """,
    )
    suspend fun findAllDocumentViewsOrderByTitle(publicationId: PublicationId, inDocumentIds: List<DocumentId>): List<DocumentView>

    @Query(
        // language=RoomSql
        """
        SELECT d.*, di.number, di.title, 0 AS numMatches, 0 AS exactMatch
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        JOIN DocumentIndexFts AS diFts ON di.rowid = diFts.rowid
        WHERE di.publicationId = :publicationId
        AND (CASE WHEN d.id IN (:inDocumentIds) THEN 1 ELSE di.syncStatus != 'Delete' END)
        ORDER BY di.position ASC
        """,
    )
    suspend fun findAllDocumentViewsOrderByPosition(publicationId: PublicationId, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * The inserted constant adds the dfts join and opens the WHERE clause, so the publication and
     * 'Delete' filters follow as AND terms. Rows that pass only through the title LIKE fallback
     * have null scores, and SQLite sorts those last under DESC.
     */
    @Query(
        // language=RoomSql
        """
        SELECT d.*, di.number, di.title, dfts.numKeywordMatches, dfts.numExactMatches, dfts.exactTitleRelevance
        FROM Document AS d
        JOIN PublicationDocumentIndex AS di ON di.documentId = d.id
        JOIN DocumentIndexFts AS diFts ON di.rowid = diFts.rowid
        $FTS_DOCUMENTS_QUERY
        AND di.publicationId = :publicationId
        AND (CASE WHEN d.id IN (:inDocumentIds) THEN 1 ELSE di.syncStatus != 'Delete' END)
        ORDER BY dfts.exactTitleRelevance DESC, dfts.numExactMatches DESC, dfts.numKeywordMatches DESC, diFts.title ASC
        """,
    )
    suspend fun findAllDocumentViewsSortByRelevance(publicationId: PublicationId, filterText: String, inDocumentIds: List<DocumentId>): List<DocumentView>

    /**
     * Tags ids from three tables with a type string. ORDER BY type DESC lists Topic, then
     * CategorySubcategory, then Category, each by ascending id. Because the tags differ, an id
     * found in two tables survives the UNION twice.
     */
    @Query("""
        SELECT DISTINCT dc.catalogId AS id, 'Category' AS type
        FROM DocumentCategory AS dc
        WHERE dc.publicationId = :publicationId
        UNION
        SELECT DISTINCT dc.categoryId AS id, 'CategorySubcategory' AS type
        FROM DocumentCategorySubcategory AS dc
        WHERE dc.publicationId = :publicationId
        UNION
        SELECT DISTINCT dt.catalogId AS id, 'Topic' AS type
        FROM DocumentTopic AS dt
        JOIN PublicationTopic AS pt ON dt.catalogId = pt.catalogId
        WHERE dt.publicationId = :publicationId
        ORDER BY type DESC, id ASC
    """)
    suspend fun findAllTopics(publicationId: PublicationId): List<TopicId>

    @Query("""
        SELECT DISTINCT dt.catalogId FROM DocumentTopic AS dt
    """)
    suspend fun findAllTopics(): List<TopicId>

    /**
     * Reads five columns, taking the image from its stored name imageAssetId. Rows come back in
     * SQLite's order rather than the order of inDocumentIds, and unknown ids are simply absent.
     */
    @Query(
        // language=RoomSql
        """
        SELECT d.id, d.title, d.contentHtml, d.imageAssetId, d.documentType
        FROM Document AS d
        WHERE d.id IN (:inDocumentIds)
        """,
    )
    suspend fun getDocumentsWithLyrics(inDocumentIds: List<DocumentId>): List<DocumentWithLyricsData>

    /**
     * Only publications whose source is 'LDS' pass, so the source key in ORDER BY is constant and
     * the names come out by orderOfContents.
     */
    @Query(
        """
            SELECT s.name
            FROM SourceDocument AS sd
            JOIN Publication AS s ON s.id = sd.publicationId
            WHERE sd.documentId = :documentId
            AND s.source = 'LDS'
            ORDER BY s.source ASC, s.orderOfContents ASC
        """,
    )
    suspend fun getSourcesNameList(documentId: DocumentId): List<String>

    @Query(
        """
            SELECT s.name
            FROM Publication AS s
            WHERE s.id = :publicationId
        """,
    )
    suspend fun findPublicationName(publicationId: PublicationId): String?

    @Query(
        """
        SELECT t.title
        FROM PublicationTopic AS t
        WHERE t.id = :topicId
        AND (t.syncStatus == 'Upsert' OR t.syncStatus == 'Created')
        """,
    )
    /**
     * Emits again whenever PublicationTopic changes. Topics whose syncStatus is neither 'Upsert'
     * nor 'Created' are not found.
     */
    fun findTopicTitle(topicId: TopicId): Flow<String>

    /**
     * GROUP BY keeps one row per distinct mxlDocument even when several of the given URIs point to
     * it, and a null mxlDocument forms its own group.
     */
    @Query(
        """
        SELECT m.mxlDocument
        FROM DocumentMedia AS d
        JOIN MxlDocumentMedia AS m ON d.syncId = m.documentMediaSyncId
        WHERE m.localUri IN (:uris)
        GROUP BY m.mxlDocument
        """,
    )
    suspend fun findAllMxlDocumentMediaByUris(uris: List<String>): List<MxlDocument?>

    @Query(
        """
            SELECT s.id
            FROM SourceDocument AS sd
            JOIN Publication AS s ON s.id = sd.publicationId
            WHERE sd.documentId = :documentId
        """,
    )
    /**
     * If the document has several source publications, Room emits only the first row SQLite
     * returns, and null when there is none.
     */
    fun findPublicationIdFlow(documentId: DocumentId): Flow<PublicationId?>

    @Query(
        """
            SELECT s.indexType
            FROM SourceDocument AS sd
            JOIN Publication AS s ON s.id = sd.publicationId
            WHERE sd.documentId = :documentId
        """,
    )
    fun findPublicationIndexTypeFlow(documentId: DocumentId): Flow<PublicationIndexType?>

    companion object {
        // The first branch matches :filterText as a quoted prefix phrase, and the second matches
        // it as prefix keywords. GROUP BY rowId with MAX then merges the two results per document.
        // offsets() gives four integers per hit, so (spaces + 1) / 4 counts the hits: '0 0 0 5 1 0
        // 8 5' has 7 spaces, which gives 2. exactTitleRelevance adds 1 when the offsets start with
        // '0 0' and 1 more for '0 0 0', so phrase hits score from 1 to 3.
        private const val FTS_DOCUMENTS_QUERY =
            """
            LEFT JOIN (
              SELECT rowId, title, snippet, MAX(numKeywordMatches) AS numKeywordMatches, MAX(numExactMatches) AS numExactMatches, MAX(exactTitleRelevance) AS exactTitleRelevance FROM (
                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),
                  0 AS numKeywordMatches,
                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numExactMatches,
                  CASE WHEN SUBSTR(offsets(DocumentFts), 1, 5) = '0 0 0' THEN 1 ELSE 0 END + CASE WHEN SUBSTR(offsets(DocumentFts), 1, 3) = '0 0' THEN 1 ELSE 0 END + 1 AS exactTitleRelevance
                FROM DocumentFts
                WHERE DocumentFts MATCH '"'||:filterText||'*"'
                UNION ALL
                SELECT rowId, DocumentFts.title, snippet(DocumentFts, '<b>', '</b>', '…', 3, 20) AS snippet, offsets(DocumentFts),
                  (LENGTH(offsets(DocumentFts)) - LENGTH(REPLACE(offsets(DocumentFts), ' ', '')) + 1) / 4 AS numKeywordMatches,
                  0 AS numExactMatches,
                  0 AS exactTitleRelevance
                FROM DocumentFts
                WHERE DocumentFts MATCH :filterText||'*'
              ) GROUP BY rowId
            ) AS dfts ON d.rowid = dfts.rowid
            WHERE (dfts.rowid IS NOT NULL OR d.title LIKE '%'||:filterText||'%')
        """
    }
}
