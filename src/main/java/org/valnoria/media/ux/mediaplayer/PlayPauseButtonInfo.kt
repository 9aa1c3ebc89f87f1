/*
 * Builds the play/pause button. The playing flag swaps only the icon and label, and both variants
 * call the same onPlayPauseClicked.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import org.valnoria.ldsmusic.R
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.MediaIconButtonInfo

/**
 * Never returns null, so a play/pause button is always produced. Enabled stays at its default in
 * both branches.
 */
fun GetAnchoredMediaPlayerUiStateUseCase.playPauseButtonInfo(playing: Boolean, state: MediaPlayerState): MediaIconButtonInfo =
    when {
        playing -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.Pause,
            action = { state.onPlayPauseClicked() },
            contentDescription = application.getString(R.string.pause)
        )

        else -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.PlayArrow,
            action = { state.onPlayPauseClicked() },
            contentDescription = application.getString(R.string.play)
        )
    }
