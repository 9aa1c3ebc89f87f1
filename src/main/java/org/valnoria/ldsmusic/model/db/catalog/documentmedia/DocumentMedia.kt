package org.valnoria.ldsmusic.model.db.catalog.documentmedia

import androidx.room.Entity
import androidx.room.ColumnInfo
import java.time.OffsetDateTime
import org.valnoria.ldsmusic.domain.AssetId
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * documentId and mediaType form the primary key, so each document holds at most one media row of
 * each type.
 */
@Entity(primaryKeys = ["documentId", "mediaType"])
data class DocumentMedia(
    val documentId: DocumentId,
    @ColumnInfo(name = "mediaType") val documentMediaType: DocumentMediaType,
    val isRestricted: Boolean,
    val assetId: AssetId,
    @ColumnInfo(name = "url") val sourceUri: SourceUri,
    val lastModifiedDate: OffsetDateTime,
    val fileSize: Int,
    val duration: Int?,
    @ColumnInfo(name = "imageAssetId") val imageAsset: ImageAsset?,
    val imageRenditions: ImageRenditions?,
)
