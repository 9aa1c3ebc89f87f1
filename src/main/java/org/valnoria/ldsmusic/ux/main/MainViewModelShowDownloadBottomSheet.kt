/*
 * Builds and shows the download bottom sheet for the item now playing. It reads the player's
 * current item, looks up that document's media types and media in the catalog for its locale, and
 * turns the download queue and the audio downloads into state flows held in viewModelScope. It
 * then publishes sheet data whose content lambda wraps these in PlayerDownloadViewData and hands
 * it, with the looked-up documents, to downloadSheetContent.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.lifecycle.viewModelScope
import org.valnoria.media.documentId
import org.valnoria.media.locale
import org.valnoria.mobile.ext.stateInDefault
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.domain.UNKNOWN_DOCUMENT_ID
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.media.ux.mediaplayer.MediaLibraryBottomSheetUiData

internal fun MainViewModel.showDownloadBottomSheet() {
    viewModelScope.launch {
        // With no current item the coroutine ends and no sheet is shown.
        val mediaItem = playerApi.currentMediaItem ?: return@launch
        val compactDownloadsFlow = appDataRepository.allDownloadQueueFlow()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
        // A missing id or locale falls back to the unknown constants, so the catalog lookups still
        // run.
        val documentId = mediaItem.documentId ?: UNKNOWN_DOCUMENT_ID
        val locale = currentMediaItemFlow.value?.locale ?: UNKNOWN_LEGACY_CODE
        val mediaTypes = catalogRepository.getDocumentMediaTypes(locale, documentId) ?: emptyList()
        val audioMediaTypes = mediaTypes.filter { it in DocumentMediaType.audioMediaTypes }
        val audioDownloadsFlow = appDataRepository.audioDownloadsByQueryFlow("")
            .stateInDefault(viewModelScope, emptyList())
        val documentMedia = catalogRepository.getDocumentMedia(locale, documentId)
        val audioDocumentMedia = documentMedia.filter { it.documentMediaType in DocumentMediaType.audioMediaTypes }
        // Each audio download is mapped to its compact form using the catalog and the current
        // locale.
        val downloadsFlow = audioDownloadsFlow
            .map { downloads -> downloads.map { it.toCompactDownload(catalogRepository, locale) } }
            .stateInDefault(viewModelScope, emptyList())

        // Without any audio type, fall back to the media type with the lowest sort value
        val activeMediaTypes = audioMediaTypes.ifEmpty {
            // For example, types with sorts 3 and 1 and no audio type give a list holding only the
            // sort-1 type.
            if (mediaTypes.isNotEmpty()) listOf(mediaTypes.minByOrNull { it.sort }) else emptyList()
        }

        // filterNotNull drops the null that minByOrNull could give, and each remaining type gets
        // one findDocument lookup.
        val downloads = activeMediaTypes
            .filterNotNull()
            .map { catalogRepository.findDocument(locale, documentId, it) }

        // Assigning the flow replaces any sheet data set before.
        bottomSheetUiDataFlow.value = MediaLibraryBottomSheetUiData(R.string.empty_string) {
            val viewData = PlayerDownloadViewData(
                compactDownloads = compactDownloadsFlow,
                documentMedia = audioDocumentMedia,
                activeDocumentId = documentId,
                activeDocumentLocale = locale,
                downloads = downloadsFlow,
            )
            downloadSheetContent(viewData, downloads)
        }
    }
}
