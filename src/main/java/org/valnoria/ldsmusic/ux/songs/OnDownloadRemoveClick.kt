/*
 * Builds the download media choices for the first selected download item. It picks which media
 * types of that document to offer, looks up the document for each type, and stores the ones found
 * in downloadMediaTypes.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

@Suppress("INAPPLICABLE_JVM_NAME")
@JvmName("SongsPagerViewModelkonDownloadRemoveClick")
internal suspend fun SongsPagerViewModel.loadDownloadMediaTypes() {
    val types = catalogRepository.getDocumentMediaTypes(
        lang = localeFlow.value.value,
        documentId = selectedDownloadItems.value.first()
    ).orEmpty().let { types ->
        // Prefer the audio types; otherwise fall back to the type with the lowest sort.
        val audioTypes = types.filter { it in DocumentMediaType.audioMediaTypes }
        if (audioTypes.isNotEmpty()) {
            audioTypes
        } else if (types.count() > 1) {
            // With no audio types and several others, only the one with the lowest sort remains.
            // Zero or one type passes through as is.
            listOf(types.sortedBy { it.sort }.firstOrNull())
        } else {
            types
        }
    }

    // filterNotNull drops the null that firstOrNull yields for an empty sort.
    downloadMediaTypes.value = types
        .filterNotNull()
        .mapNotNull { mediaType ->
            catalogRepository.findDocument(
                lang = localeFlow.value.value,
                documentId = selectedDownloadItems.value.first(),
                mediaType = mediaType
            )
        }
}
