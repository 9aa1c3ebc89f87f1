/*
 * Builds an AudioItem for playback in one of two ways: from catalog lookups keyed by language tag
 * and document id, or from a DownloadItem that already carries the title, publication and media
 * type. Both ways look up a downloaded-audio record for the locale, document and media type. If a
 * record exists, its destination URI becomes an okio Path passed as downloadPath; otherwise
 * downloadPath is null. Artist and album text come from getArtist and getAlbum, which read the
 * catalog and fill in app string resources.
 */
package org.valnoria.ldsmusic.domain

import android.app.Application
import co.touchlab.kermit.Logger
import okio.Path.Companion.toPath
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.media.AudioItem
import org.valnoria.ldsmusic.model.db.catalog.documentmedia.DocumentMedia
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.model.repository.AppDataRepository
import org.valnoria.ldsmusic.model.repository.CatalogRepository
import org.valnoria.ldsmusic.ux.downloads.DownloadItem

class GetAudioItemUseCase(
    private val appDataRepository: AppDataRepository,
    private val application: Application,
    private val catalogRepository: CatalogRepository,
) {
    /**
     * Read once at construction and reused both between source names and between the subtitle and
     * those names.
     */
    private val separator = application.getString(R.string.audio_player_source_separator)

    // Picks the media of an allowed type with the lowest sort order
    suspend fun getDocumentMedia(languageTag: String, documentId: DocumentId, types: List<DocumentMediaType>): DocumentMedia? {
        // An empty list skips the repository query, since no media could pass the filter.
        if (types.isEmpty()) return null
        // When several allowed media share the lowest sort value, minByOrNull keeps the first in
        // repository order.
        return catalogRepository.getDocumentMedia(languageTag, documentId)
            .filter { it.documentMediaType in types }
            .minByOrNull { it.documentMediaType.sort }
    }

    // Subtitle and source names, joined by the separator when both are present
    suspend fun getArtist(languageTag: String, documentId: DocumentId): String? =
        catalogRepository.getDocument(languageTag, documentId)?.subtitle.let { subtitle ->
            catalogRepository.documentDao(languageTag)?.getSourcesNameList(documentId)?.joinToString(separator) { it.value }?.takeIf { it.isNotEmpty() }?.let { sourceNames ->
                if (subtitle != null) "$subtitle$separator$sourceNames" else sourceNames
            } ?: subtitle
        }

    suspend fun getAlbum(languageTag: String, documentId: DocumentId, publicationName: PublicationName, type: DocumentMediaType): String {
        val number = catalogRepository.getPublicationDocumentNumber(languageTag, documentId)
        // A nameId of 0 means there is no string resource, so the type's name property is shown
        // instead.
        val typeName = if (type.nameId == 0) type.name else application.getString(type.nameId)

        // A missing document number selects the two-argument format; otherwise the number is
        // passed as the third argument.
        return if (number == null) {
            application.getString(R.string.song_subtitle_player2, typeName, publicationName.value)
        } else {
            application.getString(R.string.song_subtitle_player3, typeName, publicationName.value, number)
        }
    }

    suspend operator fun invoke(
        languageTag: String,
        documentId: DocumentId,
        preferredTypes: List<DocumentMediaType>,
        initialTrackPosition: Int,
    ): AudioItem? {
        val mediaTypes = preferredTypes
        // Only a missing media logs an error; a missing publication or document below returns null
        // silently.
        val documentMedia = getDocumentMedia(languageTag, documentId, mediaTypes) ?: run {
            Logger.e("Unable to play $documentId with, no playable content for $mediaTypes")
            return null
        }
        val publication = catalogRepository.catalogDatabase(languageTag)?.publicationDao()?.getPublication(documentId) ?: return null
        val document = catalogRepository.getDocument(languageTag, documentId) ?: return null
        // The media type actually chosen, not the first preferred one, keys both the download
        // lookup and the album text.
        val actualDocumentMediaType = documentMedia.documentMediaType

        val downloadedAudio = appDataRepository.downloadedAudioDao().findDownloadedAudio(LegacyLocaleCode(languageTag), documentId, actualDocumentMediaType)
        val destinationPath = downloadedAudio?.destinationUri?.value?.toPath()

        val artist = getArtist(languageTag, documentId)
        val album = getAlbum(languageTag, documentId, publication.publicationName, actualDocumentMediaType)

        return AudioItem(
            itemAudioMetaData = documentMedia,
            locale = LegacyLocaleCode(languageTag),
            documentTitle = document.documentTitle,
            artist = artist,
            album = album,
            publicationId = publication.id,
            position = initialTrackPosition,
            downloadPath = destinationPath,
        )
    }

    suspend operator fun invoke(downloadItem: DownloadItem): AudioItem {
        val publicationId = downloadItem.publicationId
        val languageTag = downloadItem.locale.value

        // The download record is still queried, so downloadPath is null when the item has no
        // stored file record.
        val downloadedAudio = appDataRepository.downloadedAudioDao().findDownloadedAudio(downloadItem.locale, downloadItem.documentId, downloadItem.documentMediaType)
        val destinationPath = downloadedAudio?.destinationUri?.value?.toPath()

        val artist = getArtist(languageTag, downloadItem.documentId)
        val album = getAlbum(languageTag, downloadItem.documentId, downloadItem.publicationName, downloadItem.documentMediaType)

        return AudioItem(
            itemAudioMetaData = downloadItem.toDocumentMedia(),
            locale = downloadItem.locale,
            documentTitle = downloadItem.documentTitle,
            artist = artist,
            album = album,
            publicationId = publicationId,
            position = downloadItem.position,
            downloadPath = destinationPath,
        )
    }
}
