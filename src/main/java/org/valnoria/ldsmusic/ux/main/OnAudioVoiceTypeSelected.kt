/*
 * Applies the user's chosen audio type to the current player item. The player is reloaded only
 * when the choice differs from the item's present type, and every path that reaches the end logs
 * the event.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.DocumentId
import org.valnoria.media.documentId

import org.valnoria.ldsmusic.model.db.catalog.type.DocumentMediaType

class OnAudioVoiceTypeSelected(private val model: MainViewModel, private val audioType: DocumentMediaType) {

    suspend operator fun invoke() {
        // Runs first, so the bottom sheet is cleared even when a return below ends the call early.
        model.resetBottomSheetData()

        val currentMediaItem = model.playerApi.currentMediaItem ?: return
        val currentDocumentId = currentMediaItem.documentId
        // Returns without logging when there is no audioType extra, and an unrecognised name makes
        // valueOf throw.
        val currentAudioType = currentMediaItem.mediaMetadata.extras?.getString("audioType")?.let { DocumentMediaType.valueOf(it) } ?: return

        if (currentAudioType != audioType) {
            model.setRequestMinimizePlayer()
            if (model.currentMediaItemFlow.value == null) return

            model.settingsRepository.setAudioType(audioType)
            model.viewModelScope.launch { model.reloadPlayerItems(currentDocumentId?.let(::DocumentId)) }
        }

        // Logs the previous type, including when the type did not change.
        model.analytics.logEvent("Audio Type Changed", mapOf("Content Type" to currentAudioType.name))
    }
}
