package org.valnoria.ldsmusic.model.db.catalog.publicationdocument

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import java.time.LocalDate
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.PublicationDocumentNumber
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.document.Document
import org.valnoria.ldsmusic.model.db.catalog.publication.Publication

/**
 * Key is (publicationId, position), so the same document may fill several positions in one
 * publication. Deleting either parent deletes these rows.
 */
@Entity(
    tableName = "PublicationDocument",
    foreignKeys = [
        ForeignKey(
            entity = Publication::class,
            parentColumns = ["id"],
            childColumns = ["publicationId"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = Document::class,
            parentColumns = ["id"],
            childColumns = ["documentId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("publicationId"),
        Index("documentId"),
    ],
    primaryKeys = [
        "publicationId",
        "position",
    ],
)
/**
 * Both foreign key columns are indexed, so cascade deletes and joins do not scan the table.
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
