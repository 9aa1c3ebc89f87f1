/*
 * Room join entity pairing documents with topics, where the two-column key stops the same pair
 * from being stored twice.
 */
package org.valnoria.ldsmusic.model.db.catalog.documenttopic

import androidx.room.Entity
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.TopicId

@Entity(
    primaryKeys = ["documentId", "topicId"],
)
data class DocumentTopic(
    val documentId: DocumentId,
    val topicId: TopicId,
)
