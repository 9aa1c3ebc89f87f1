/*
 * A no-argument callback for one playing-next item: classId 0 sends the stored MediaItem to the
 * item-clicked handler, and any other value sends it to the delete handler.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.media3.common.MediaItem

class PlayingNextListItemAction(
    private val anchoredMediaPlayerUiState: AnchoredMediaPlayerUiState,
    private val mediaItem: MediaItem,
    private val classId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (classId) {
            0 -> anchoredMediaPlayerUiState.onPlayingNextListItemClicked(mediaItem)
            else -> anchoredMediaPlayerUiState.onPlayingNextListItemDeleteClicked(mediaItem)
        }
    }
}
