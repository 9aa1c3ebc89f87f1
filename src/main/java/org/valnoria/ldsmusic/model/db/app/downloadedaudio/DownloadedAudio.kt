/*
 * Defines one row of the DownloadedAudio table: a document downloaded for a locale, with its
 * source and saved location, its publication, optional image data and its place in the list.
 */
package org.valnoria.ldsmusic.model.db.app.downloadedaudio

import androidx.room.ColumnInfo
import androidx.room.Entity
import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.SourceUri
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.mobile.image.ImageRenditions

/**
 * The composite key allows one row per document for each locale and media type. The
 * documentMediaType field is stored in the itemMediaType column, which is the name SQL queries
 * must use.
 */
@Entity(
    tableName = "DownloadedAudio",
    primaryKeys = [
        "locale",
        "documentId",
        "itemMediaType",
    ],
)
/**
 * The image renditions and asset are stored as text through their converters.
 */
data class DownloadedAudio(
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    @ColumnInfo(name = "itemMediaType")
    val documentMediaType: DocumentMediaType,
    val documentTitle: DocumentTitle,
    val sourceUri: SourceUri,
    val destinationUri: DestinationUri,
    val publicationName: PublicationName,
    val publicationId: PublicationId,
    val imageRenditions: ImageRenditions?,
    val imageAsset: ImageAsset?,
    val position: Int,
)
