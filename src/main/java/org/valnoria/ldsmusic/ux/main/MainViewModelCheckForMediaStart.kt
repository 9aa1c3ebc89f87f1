/*
 * Restores a saved playback queue: the stored JSON state is decoded and replayed through
 * playAllUseCase in the view model's scope, and the stored value is then cleared.
 */
package org.valnoria.ldsmusic.ux.main

import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.valnoria.ldsmusic.domain.UNKNOWN_LEGACY_CODE
import org.valnoria.ldsmusic.media.SavedPlayerState

internal fun MainViewModel.checkForMediaStart() {
    viewModelScope.launch {
        // An empty preference means nothing was saved, so the chain stops at takeIf and nothing is
        // played or cleared.
        settingsRepository.getSavedPlayerStatePref()
            .takeIf { it.isNotEmpty() }
            ?.let { Json.decodeFromString<SavedPlayerState>(it) }
            ?.apply {
                playAllUseCase.invoke(
                    locale = (locale ?: UNKNOWN_LEGACY_CODE).value,
                    documentIds = documentIds,
                    emptyList(),
                    shuffle = shuffleMode ?: false,
                    playbackPosition = playbackPosition ?: 0L,
                    duration = duration ?: 0L,
                    currentMediaItemIndex = currentMediaItemIndex ?: 0,
                    repeatMode = repeatMode ?: Player.REPEAT_MODE_OFF,
                    // The saved queue comes back paused
                    playWhenReady = false,
                )
                // This runs only after invoke returns, so a later call finds an empty preference
                // and skips the restore.
                settingsRepository.setSavedPlayerStatePref("")
            }
    }
}
