package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.domain.DestinationUri
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.domain.DocumentTitle
import org.valnoria.ldsmusic.domain.LegacyLocaleCode
import org.valnoria.ldsmusic.domain.PublicationId
import org.valnoria.ldsmusic.domain.PublicationName
import org.valnoria.ldsmusic.domain.UNKNOWN_ASSET_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_SOURCE_URI
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.topic.Topic
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.mobile.image.ImageAsset
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.mobile.image.ImageRenditions
import java.time.OffsetDateTime

/**
 * A single downloaded song as a list shows it; fileSize is a Float here, while DocumentMedia takes
 * an Int.
 */
data class DownloadItem(
    val locale: LegacyLocaleCode,
    val documentId: DocumentId,
    val documentMediaType: DocumentMediaType,
    val documentTitle: DocumentTitle,
    val destinationUri: DestinationUri,
    val publicationName: PublicationName,
    val publicationId: PublicationId,
    val imageRenditions: ImageRenditions?,
    val imageAsset: ImageAsset?,
    val position: Int,
    val fileSize: Float,
    val topics: List<Topic>?,
    val isItemInCatalog: Boolean
) {
    /**
     * The same document downloaded in two media types or two locales gets two distinct keys, since
     * all three parts are joined with hyphens.
     */
    val key = "${documentId.value}-$documentMediaType-${locale.value}"

    /**
     * isRestricted is always false and duration is null; fileSize.toInt() drops the fraction, so
     * 3.9 becomes 3.
     */
    fun toDocumentMedia() = DocumentMedia(
        documentId = documentId,
        documentMediaType = documentMediaType,
        isRestricted = false,
        assetId = UNKNOWN_ASSET_ID,
        sourceUri = UNKNOWN_SOURCE_URI,
        lastModifiedDate = OffsetDateTime.MIN,
        fileSize = fileSize.toInt(),
        duration = null,
        imageAsset = imageAsset,
        imageRenditions = imageRenditions
    )
}

/**
 * A downloaded song as the song screens' download sheets count it: its size is the catalog's for
 * its type, it is taken to be in the catalog, and it carries no topics.
 */
suspend fun DownloadedAudio.toDownloadItem(appDataRepository: AppDataRepository) = DownloadItem(
    locale, documentId, documentMediaType, documentTitle, destinationUri, publicationName, publicationId,
    imageRenditions, imageAsset, position, fileSize = appDataRepository.getDocumentMediaItemSize(locale.value, documentId, documentMediaType), topics = null, isItemInCatalog = true,
)
