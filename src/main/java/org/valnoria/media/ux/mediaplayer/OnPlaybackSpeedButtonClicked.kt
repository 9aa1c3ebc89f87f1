package org.valnoria.media.ux.mediaplayer

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import org.valnoria.ldsmusic.R

internal suspend fun GetAnchoredMediaPlayerUiStateUseCase.onPlaybackSpeedButtonClicked(scope: CloseableCoroutineScope, state: MediaPlayerState) {
    val data = MediaLibraryBottomSheetUiData(
        sheetTitleResId = R.string.playback_speed,
        sheetContent = { PlaybackSpeedSheetContent(state, scope, this) }
    )
    // Setting the flow shows the sheet; the content lambda keeps state and scope for later
    // selections.
    bottomSheetDataFlow.value = data
}
