/*
 * Replays the player's current queue through the filtered-play use case, using the stored
 * preferred audio type and the current shuffle mode, and starts at the given document.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.media.documentId
import kotlinx.coroutines.flow.first
import org.valnoria.ldsmusic.domain.DocumentId

internal suspend fun MainViewModel.playAudio(currentlyPlayingDocumentId: DocumentId?) {
    val allDocumentIds = playerApi.currentMediaItems.mapNotNull { it?.documentId?.let(::DocumentId) }
    // This is -1 when the id is null or not found.
    val startPosition = allDocumentIds.indexOfFirst { it == currentlyPlayingDocumentId }
    playFilteredAudioUseCase(
        mediaItems = playerApi.currentMediaItems,
        preferredDocumentMediaType = settingsRepository.getAudioTypeFlow().first(),
        shuffle = playerApi.shuffleModeEnabledFlow.value,
        startIndex = startPosition,
    )
}
