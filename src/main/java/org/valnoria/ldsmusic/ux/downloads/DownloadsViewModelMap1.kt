/*
 * Each upstream value is cast unchecked to a list of DownloadedAudio, and one list of DownloadItem
 * is emitted per value. Each item copies the audio's fields and adds three lookups through the
 * view model's repositories: file size, topics and whether the catalog holds the document.
 */
package org.valnoria.ldsmusic.ux.downloads

import java.io.File
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.ldsmusic.model.db.app.downloadedaudio.DownloadedAudio

// Maps the downloaded audio list to download items, updating the empty and preparing states along the way
internal class DownloadsViewModelMap1<T, R>(private val flow: Flow<T>, private val viewModel: DownloadsViewModel): Flow<R> by flow({
    flow.collect { value ->
        val audios = value as List<DownloadedAudio>

        // This is set before any lookups, so an empty list still shows the empty state and emits
        // an empty result.
        viewModel.showEmptyState.value = audios.isEmpty()
        // Stays true while every item's lookups run, and clears just before the emit.
        viewModel.isPreparingSongList.value = true

        // Lookups run one audio at a time, three repository calls per item.
        val downloadAudios = audios.map { audio ->
            val size = viewModel.appDataRepository
                .getDocumentMediaItemSize(audio.locale.value, audio.documentId, audio.documentMediaType)
                .toFloat()
            val topics = viewModel.catalogRepository.getAllTopicsForDocuments(audio.locale.value, listOf(audio.documentId))

            // A missing catalog document marks the item as not in the catalog.
            val catalogDocumentExists = viewModel.catalogRepository.getDocument(audio.locale.value, audio.documentId) != null

            DownloadItem(
                locale = audio.locale,
                documentId = audio.documentId,
                documentMediaType = audio.documentMediaType,
                documentTitle = audio.documentTitle,
                destinationUri = audio.destinationUri,
                publicationName = audio.publicationName,
                publicationId = audio.publicationId,
                imageRenditions = audio.imageRenditions,
                imageAsset = audio.imageAsset,
                position = audio.position,
                fileSize = size,
                topics = topics,
                isItemInCatalog = catalogDocumentExists
            )
        }

        viewModel.isPreparingSongList.value = false

        // Unchecked cast, so R must be a list of DownloadItem.
        emit(downloadAudios as R)
    }
})
