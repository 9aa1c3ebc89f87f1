package org.valnoria.ldsmusic.model.db.catalog.document

import androidx.room.Dao
import androidx.room.Query
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.Title
import org.valnoria.ldsmusic.domain.TopicId

@Dao
interface DocumentDao {
    /**
     * Picks the document's lowest-position publication and joins its short title and number, e.g.
     * "Short, 12". A NULL in either column makes the result NULL.
     */
    @Query(
        """
            SELECT p.titleShort || ', ' || pd.number as subtitle FROM PublicationDocument pd
            JOIN Publication p ON p.id = pd.publicationId
            WHERE pd.documentId = :documentId
            ORDER BY pd.position
            LIMIT 1
    """
    )
    suspend fun findPublicationName(documentId: DocumentId): PublicationName?

    @Query("SELECT Topic.name FROM Topic WHERE Topic.id = :topicId LIMIT 1")
    suspend fun findTopicTitle(topicId: TopicId): Title?
}
