package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

internal suspend fun GetAnchoredMediaPlayerUiStateUseCase.onPlaybackSpeedButtonClicked(scope: CoroutineScope, state: MediaPlayerState) {
    val data = MediaLibraryBottomSheetUiData(
        R.string.playback_speed,
        { PlaybackSpeedSheetContent(state, scope, this) }
    )
    // Setting the flow shows the sheet; the content lambda keeps state and scope for later
    // selections.
    bottomSheetDataFlow.value = data
}

/**
 * Every speed type, the current one marked: choosing a preset sets it and closes the sheet; the custom row's stepper
 * changes the custom speed (0.5 to 4.0) and keeps the sheet open.
 */
@Composable
private fun PlaybackSpeedSheetContent(state: MediaPlayerState, scope: CoroutineScope, useCase: GetAnchoredMediaPlayerUiStateUseCase) {
    PlaybackSpeedBottomSheetContent(
        playbackSpeedTypeFlow = state.audioPlaybackSpeedTypeFlow,
        speedTypes = MediaLibraryAudioPlaybackSpeedType.entries,
        customSpeedFlow = state.audioPlaybackSpeedCustomFlow,
        onAudioPlaybackSpeedCustomChanged = { scope.launch { GetAnchoredMediaPlayerUiStateUseCaseOnAudioPlaybackSpeedCustomChanged(state)(it) } },
        onPlaybackSpeedTypeSelected = { type ->
            scope.launch { onPlaybackSpeedTypeSelected(state, type) }
            if (type != MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM) useCase.bottomSheetDataFlow.value = null
        },
    )
}
