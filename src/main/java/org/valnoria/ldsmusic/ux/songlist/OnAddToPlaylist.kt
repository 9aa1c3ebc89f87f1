/*
 * Opens the playlist picker for one document with a media type. With no audio chip selected, a
 * media-type sheet asks for the type first; otherwise a type is picked from the selected chips.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute

suspend fun SongListViewModel.onAddToPlaylist(documentView: DocumentView) {
    val mediaTypes = audioTypesFilterChipsUseCase.selectedMediaChipOptions

    if (mediaTypes.isEmpty()) {
        // Only onPlaylistChosen navigates, using the type picked in the sheet; dismissing or
        // choosing a download just closes the sheet.
        selectItemMediaTypeUseCase(
            localeTag = localeFlow.value,
            documentId = documentView.id,
            onDismiss = {
                closeSheet()
            },
            onDownloadItemType = {
                closeSheet()
            },
            onPlaylistChosen = {
                closeSheet()
                navigate(PlaylistsRoute(documentView.id, localeFlow.value, it.mediaType), false)
            },
        )
    } else {
        // A null result counts as no types, giving UNKNOWN below. Each chip contributes only its
        // first type: with chips A then B, where the document lacks A's type but has B's, B's is
        // used.
        val availableDocumentMediaTypes = catalogRepository.getDocumentMediaAudioTypes(localeFlow.value, documentView.id) ?: emptyList()
        // First selected media type that this document actually offers
        val mediaType = mediaTypes.map { it.toDocumentMediaTypes().firstOrNull() }
            .firstOrNull { it != null && it in availableDocumentMediaTypes }
            ?: DocumentMediaType.UNKNOWN

        navigate(PlaylistsRoute(documentView.id, localeFlow.value, mediaType), false)
    }
}
