/*
 * Builds an icon-button model for a media item from its player style type. SCRIPTURE_TEXT items
 * get a button that steps back one text segment through MediaPlayerState. SCRIPTURE items get no
 * button. Every other style gets a replay-ten button handled by the use case. Labels are read from
 * string resources through the use case's application.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.outlined.Replay10
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.playerStyleType

class FullLeftInnerButtonInfo(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    operator fun invoke(mediaItem: MediaItem?): MediaButtonUiModel.MediaIconButtonInfo? {
        // A null mediaItem gives a null style, which reaches the else branch, so the replay-ten
        // button is still built.
        val playerStyleType = mediaItem?.playerStyleType
        return when (playerStyleType) {
            MediaLibraryPlayerStyleType.SCRIPTURE_TEXT -> MediaButtonUiModel.MediaIconButtonInfo(
                buttonIcon = Icons.Default.Replay,
                action = {
                    mediaPlayerState.onPreviousTextSegmentClicked()
                },
                contentDescription = useCase.application.getString(R.string.previous_paragraph),
            )

            // Returning null means no button model is produced for SCRIPTURE items.
            MediaLibraryPlayerStyleType.SCRIPTURE -> null

            else -> MediaButtonUiModel.MediaIconButtonInfo(
                buttonIcon = Icons.Outlined.Replay10,
                action = {
                    useCase.onReplayTenClicked(mediaPlayerState)
                },
                contentDescription = useCase.application.getString(R.string.skip_back_10),
            )
        }
    }
}
