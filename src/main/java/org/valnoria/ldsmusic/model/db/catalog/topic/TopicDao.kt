/*
 * Reads topics and their DocumentTopic links through Room suspend queries: topics sorted by
 * abcPosition for one document, for many documents or by name pattern, plus counting and filtering
 * of document–topic links.
 */
package org.valnoria.ldsmusic.model.db.catalog.topic

import androidx.room.Dao
import androidx.room.Query
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.TopicId

@Dao
interface TopicDao {
    /**
     * Filtering on dt.documentId drops topics with no link, so this LEFT JOIN acts as an inner
     * join; DISTINCT keeps a topic shared by several documents only once.
     */
    @Query(
        """
        SELECT DISTINCT t.* FROM Topic t
        LEFT JOIN DocumentTopic dt ON t.id == dt.topicId
        WHERE dt.documentId IN (:documentIds)
        ORDER BY t.abcPosition
    """,
    )
    suspend fun findAllTopicsForDocuments(documentIds: List<DocumentId>): List<Topic>

    @Query("SELECT * FROM Topic ORDER BY abcPosition")
    suspend fun findAllTopics(): List<Topic>

    @Query("SELECT * FROM Topic WHERE Topic.name LIKE :query ORDER BY abcPosition")
    suspend fun findAllTopics(query: String): List<Topic>

    @Query("SELECT t.* FROM Topic t INNER JOIN DocumentTopic dt ON t.id == dt.topicId WHERE dt.documentId == :documentId ORDER BY t.abcPosition")
    suspend fun findAllTopicsForDocument(documentId: DocumentId): List<Topic>

    /**
     * A count equal to topicIds.size shows that the document has every listed topic, provided the
     * list has no duplicates.
     */
    @Query("SELECT COUNT() FROM DocumentTopic WHERE documentId = :documentId AND topicId IN (:topicIds)")
    suspend fun documentTopicCount(documentId: DocumentId, topicIds: List<TopicId>): Int

    @Query("SELECT DISTINCT documentId from DocumentTopic WHERE documentId IN (:documentIds) AND topicId IN (:topicIds)")
    suspend fun filterDocumentIdsByTopicIds(
        documentIds: List<DocumentId>,
        topicIds: List<TopicId>,
    ): List<DocumentId>

    @Query("SELECT * FROM Topic WHERE id = :topicId LIMIT 1")
    suspend fun findTopicById(topicId: TopicId): Topic?

    @Query("SELECT documentId FROM DocumentTopic WHERE topicId = :topicId")
    suspend fun findDocumentIdsByTopicId(topicId: TopicId): List<DocumentId>
}
