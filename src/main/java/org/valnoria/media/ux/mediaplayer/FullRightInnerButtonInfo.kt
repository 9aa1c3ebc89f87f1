package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forward10
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.playerStyleType

/**
 * Picks the inner right control of the full player, mirroring FullLeftInnerButtonInfo for the same
 * player styles.
 */
class FullRightInnerButtonInfo(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    operator fun invoke(mediaItem: MediaItem?): MediaButtonUiModel.MediaIconButtonInfo? {
        val playerStyleType = mediaItem.playerStyleType
        return if (playerStyleType == MediaLibraryPlayerStyleType.SCRIPTURE_TEXT) {
            // Text scripture advances a paragraph rather than a time span.
            MediaButtonUiModel.MediaIconButtonInfo(
                icon = Icons.Default.TextToSpeechForward,
                onClick = {
                    useCase.onFastForwardParagraph(mediaPlayerState)
                },
                contentDescription = useCase.application.getString(R.string.next_paragraph),
                backwards = true,
            )
        } else if (playerStyleType == MediaLibraryPlayerStyleType.SCRIPTURE) {
            // Plain scripture shows no button here; all other styles, even unrecognized ones, get
            // skip forward.
            null
        } else {
            MediaButtonUiModel.MediaIconButtonInfo(
                icon = Icons.Outlined.Forward10,
                onClick = {
                    useCase.onSkipForward(mediaPlayerState)
                },
                contentDescription = useCase.application.getString(R.string.skip_forward_10),
            )
        }
    }
}
