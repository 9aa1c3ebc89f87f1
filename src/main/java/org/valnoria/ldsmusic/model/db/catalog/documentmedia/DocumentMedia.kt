package org.valnoria.ldsmusic.model.db.catalog.documentmedia

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * documentId alone is the primary key, so each document holds at most one media row, and a second
 * row for the same document collides with the first.
 */
@Entity
data class DocumentMedia(
    @PrimaryKey val documentId: DocumentId,
    val documentMediaType: DocumentMediaType,
    val isRestricted: Boolean,
    val assetId: AssetId,
    val sourceUri: SourceUri,
    val lastModifiedDate: OffsetDateTime,
    val fileSize: Int,
    val duration: Int?,
    val imageAsset: ImageAsset?,
    val imageRenditions: ImageRenditions?,
)
