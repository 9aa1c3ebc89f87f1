/*
 * Picks the left-hand button for the current media item from its player style: scripture gets a
 * skip-back-10 rewind, text scripture gets previous-paragraph, AUDIO gets no button, and every
 * other style falls back to previous-track. A null media item has a null style, so it matches no
 * listed case and also gets the previous-track button.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Replay10
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.ux.mediaplayer.MediaButtonUiModel.MediaIconButtonInfo
import org.valnoria.media.playerStyleType

/**
 * Returns null when no button should be drawn. Labels are read from application each time this
 * runs.
 */
fun GetAnchoredMediaPlayerUiStateUseCase.miniLeftButtonInfo(mediaItem: MediaItem?, state: MediaPlayerState): MediaIconButtonInfo? =
    when (mediaItem?.playerStyleType) {
        // Scripture rewinds through onReplayTenClicked instead of stepping tracks. Like the else
        // branch, it leaves enabled at the MediaIconButtonInfo default.
        MediaLibraryPlayerStyleType.SCRIPTURE -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.Replay10,
            action = { state.onReplayTenClicked() },
            contentDescription = application.getString(R.string.skip_back_10)
        )

        // Text scripture steps back by paragraph rather than by track, and this button is always
        // enabled.
        MediaLibraryPlayerStyleType.SCRIPTURE_TEXT -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.Replay,
            action = { state.onPreviousTextSegmentClicked() },
            contentDescription = application.getString(R.string.previous_paragraph),
            enabled = true
        )

        // AUDIO gets no button; any other unlisted style falls through to previous-track.
        MediaLibraryPlayerStyleType.AUDIO -> null

        else -> MediaIconButtonInfo(
            buttonIcon = Icons.Filled.SkipPrevious,
            action = { state.onSkipPreviousClicked() },
            contentDescription = application.getString(R.string.previous_track)
        )
    }
