/*
 * Mirrors the left-button logic in the forward direction: the player style picks forward-10,
 * next-paragraph, no button for AUDIO, or next-track for anything else. A null media item also
 * lands on the next-track fallback, which is enabled only while state reports a next item.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forward10
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.SkipNext
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.MediaIconButtonInfo
import org.valnoria.media.playerStyleType

fun GetAnchoredMediaPlayerUiStateUseCase.miniRightButtonInfo(mediaItem: MediaItem?, state: MediaPlayerState): MediaIconButtonInfo? =
    when (mediaItem?.playerStyleType) {
        // Skips forward through onForwardTenClicked and keeps the default enabled flag, so it does
        // not depend on isNextAvaliable.
        MediaLibraryPlayerStyleType.SCRIPTURE -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.Forward10,
            action = { state.onForwardTenClicked() },
            contentDescription = application.getString(R.string.skip_forward_10)
        )

        // Steps by text segment and is forced enabled whether or not a next track exists.
        MediaLibraryPlayerStyleType.SCRIPTURE_TEXT -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.FastForward,
            action = { state.onNextTextSegmentClicked() },
            contentDescription = application.getString(R.string.next_paragraph),
            enabled = true
        )

        // AUDIO gets no button; any other unlisted style falls through to next-track.
        MediaLibraryPlayerStyleType.AUDIO -> null

        else -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.SkipNext,
            action = { state.onSkipNextClicked() },
            contentDescription = application.getString(R.string.next_track),
            enabled = state.isNextAvaliable()
        )
    }
