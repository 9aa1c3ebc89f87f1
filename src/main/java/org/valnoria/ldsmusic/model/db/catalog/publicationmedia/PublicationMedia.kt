package org.valnoria.ldsmusic.model.db.catalog.publicationmedia

import androidx.room.Entity
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.model.db.catalog.type.PublicationMediaType

/**
 * Key (publicationId, mediaType) allows at most one url per media type per publication.
 */
@Entity(
    tableName = "PublicationMedia",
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
