/*
 * Returns a previous-track button model whose action calls MediaPlayerState.onSkipPreviousClicked,
 * or null when the item's style type is SCRIPTURE.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.playerStyleType

class FullLeftOuterButtonInfo(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    operator fun invoke(mediaItem: MediaItem?): MediaButtonUiModel.MediaIconButtonInfo? {
        val playerStyleType = mediaItem?.playerStyleType
        // Only SCRIPTURE suppresses the button, so SCRIPTURE_TEXT items and a null item (null
        // style) both get it.
        return if (playerStyleType == MediaLibraryPlayerStyleType.SCRIPTURE) {
            null
        } else {
            // The label is read from resources on every call through the use case's application.
            MediaButtonUiModel.MediaIconButtonInfo(
                buttonIcon = Icons.Default.SkipPrevious,
                action = {
                    mediaPlayerState.onSkipPreviousClicked()
                },
                contentDescription = useCase.application.getString(R.string.previous_track),
            )
        }
    }
}
