/*
 * Room join entity that links documents to sources and tags each link with a relationship type, so
 * one document can link to many sources and one source to many documents.
 */
package org.valnoria.ldsmusic.model.db.catalog.documentsource

import androidx.room.Entity
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.SourceId
import org.valnoria.ldsmusic.model.db.catalog.type.RelationshipType

/**
 * A document links to a source once per relationshipType.
 */
@Entity(
    primaryKeys = ["documentId", "sourceId", "relationshipType"],
)
data class DocumentSource(
    val documentId: DocumentId,
    val sourceId: SourceId,
    val relationshipType: RelationshipType,
)
