/*
 * Room entity row that places one document inside one publication, with its position and optional
 * section title, index title, number and published date.
 */
package org.valnoria.ldsmusic.model.db.catalog.publicationdocument

import androidx.room.Entity
import java.time.LocalDate
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationDocumentNumber
import org.valnoria.ldsmusic.domain.PublicationId

/**
 * Key is (publicationId, documentId), so a document appears once per publication, at its position.
 */
@Entity(
    tableName = "PublicationDocument",
    primaryKeys = [
        "publicationId",
        "documentId",
    ],
)
/**
 * Only the key and position are required; the other fields may be null.
 */
data class PublicationDocument(
    val publicationId: PublicationId,
    val documentId: DocumentId,
    val position: Int,
    val sectionTitle: String?,
    val indexTitle: String?,
    val number: PublicationDocumentNumber?,
    val publishedDate: LocalDate?,
)
