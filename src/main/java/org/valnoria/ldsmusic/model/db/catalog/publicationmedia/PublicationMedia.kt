package org.valnoria.ldsmusic.model.db.catalog.publicationmedia

import androidx.room.Entity
import androidx.room.ForeignKey
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.publication.Publication
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationMediaType

/**
 * Key (publicationId, mediaType) allows at most one url per media type per publication. Rows go
 * with their publication.
 */
@Entity(
    tableName = "PublicationMedia",
    foreignKeys = [
        ForeignKey(
            entity = Publication::class,
            parentColumns = ["id"],
            childColumns = ["publicationId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    primaryKeys = [
        "publicationId",
        "mediaType",
    ],
)
data class PublicationMedia(
    val publicationId: PublicationId,
    val mediaType: PublicationMediaType,
    val url: String,
    val fileSize: Int,
)
