/*
 * Chooses the forward-side counterpart to the replay button from the item's style type.
 * SCRIPTURE_TEXT items advance one text segment via MediaPlayerState. SCRIPTURE items get null.
 * Every other style, or a null item, gets the forward-ten button handled by the use case.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forward10
import androidx.compose.material.icons.filled.FastForward
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.playerStyleType

class FullRightInnerButtonInfo(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    operator fun invoke(mediaItem: MediaItem?): MediaButtonUiModel.MediaIconButtonInfo? {
        val playerStyleType = mediaItem?.playerStyleType
        // The branches are checked in order, and a null item's null style matches neither
        // comparison, so it falls through to the forward-ten else branch.
        return if (playerStyleType == MediaLibraryPlayerStyleType.SCRIPTURE_TEXT) {
            MediaButtonUiModel.MediaIconButtonInfo(
                buttonIcon = Icons.Default.FastForward,
                action = {
                    mediaPlayerState.onNextTextSegmentClicked()
                },
                contentDescription = useCase.application.getString(R.string.next_paragraph),
            )
        } else if (playerStyleType == MediaLibraryPlayerStyleType.SCRIPTURE) {
            // No button model is produced for SCRIPTURE items.
            null
        } else {
            MediaButtonUiModel.MediaIconButtonInfo(
                buttonIcon = Icons.Outlined.Forward10,
                action = {
                    useCase.onForwardTenClicked(mediaPlayerState)
                },
                contentDescription = useCase.application.getString(R.string.skip_forward_10),
            )
        }
    }
}
