package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.MediaIconButtonInfo
import org.valnoria.media.playerStyleType

/**
 * A null result means this layout gets no outer next button.
 */
fun GetAnchoredMediaPlayerUiStateUseCase.fullRightOuterButtonInfo(enabled: Boolean, mediaItem: MediaItem?, state: MediaPlayerState): MediaIconButtonInfo? = when (mediaItem?.playerStyleType) {
    // Plain scripture gets no outer next button; other styles go to the next track, enabled only
    // while a next item is available.
    MediaLibraryPlayerStyleType.SCRIPTURE -> null

    else -> MediaIconButtonInfo(
        buttonIcon = Icons.Filled.SkipNext,
        action = { state.onSkipNextClicked() },
        contentDescription = application.getString(R.string.next_track),
        enabled = state.isNextAvaliable()
    )
}
