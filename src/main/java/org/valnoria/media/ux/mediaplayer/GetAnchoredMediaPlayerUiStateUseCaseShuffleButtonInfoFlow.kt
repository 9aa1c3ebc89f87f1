/*
 * Builds the shuffle toggle button for the current media item, returning null for AUDIO-style
 * items. The icon, content description and checked state all follow isShuffleOn, and a tap hands
 * off to the shared player state's shuffle handler.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.ShuffleOn
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.common.MediaItem
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.playerStyleType

class GetAnchoredMediaPlayerUiStateUseCaseShuffleButtonInfoFlow(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    suspend operator fun invoke(
        isShuffleEnabled: Boolean,
        isShuffleOn: Boolean,
        currentMediaItem: MediaItem,
        currentMediaItems: List<MediaItem>,
    ): MediaButtonUiModel? {
        // The style comes from the current item alone, so the queue size has no effect on whether
        // the button exists.
        val playerStyleType = currentMediaItem.playerStyleType

        // The description names what a tap would do: shuffle_off while shuffle is on, shuffle_on
        // while it is off. The button is enabled only when shuffle is allowed and the queue holds
        // at least two items, so a single-item queue shows the button disabled.
        return when {
            playerStyleType == MediaLibraryPlayerStyleType.AUDIO -> null
            else -> MediaButtonUiModel.MediaIconToggleButtonInfo(
                buttonIcon = if (isShuffleOn) Icons.Filled.ShuffleOn else Icons.Filled.Shuffle,
                action = {
                    mediaPlayerState.onShuffleClicked()
                },
                contentDescription = useCase.application.getString(
                    if (isShuffleOn) R.string.shuffle_off else R.string.shuffle_on
                ),
                enabled = isShuffleEnabled && currentMediaItems.size > 1,
                checked = isShuffleOn,
            )
        }
    }
}
