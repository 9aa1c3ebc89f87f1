/*
 * Stops the player, then rebuilds and restarts its queue through playAudio.
 */
package org.valnoria.ldsmusic.ux.main

import org.valnoria.ldsmusic.domain.DocumentId

internal suspend fun MainViewModel.reloadPlayerItems(currentlyPlayingDocumentId: DocumentId?) {
    playerApi.onStop()
    playAudio(currentlyPlayingDocumentId)
}
