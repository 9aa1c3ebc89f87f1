package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import org.valnoria.ldsmusic.R
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.MediaIconButtonInfo

/**
 * The button shows the action a tap will perform: pause while playing, play otherwise. Unlike the
 * side buttons, it is never null.
 */
fun GetAnchoredMediaPlayerUiStateUseCase.playPauseButtonInfo(playing: Boolean, state: MediaPlayerState): MediaIconButtonInfo =
    when {
        playing -> MediaIconButtonInfo(
            icon = Icons.Filled.Pause,
            onClick = { state.pause() },
            contentDescription = application.getString(R.string.pause)
        )

        else -> MediaIconButtonInfo(
            icon = Icons.Filled.PlayArrow,
            onClick = { state.play() },
            contentDescription = application.getString(R.string.play)
        )
    }
