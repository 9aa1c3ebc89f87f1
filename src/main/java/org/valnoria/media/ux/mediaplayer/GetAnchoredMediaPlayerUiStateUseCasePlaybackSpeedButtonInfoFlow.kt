/*
 * Builds the playback-speed text button for the current media item, or no button when the item's
 * player style is AUDIO. The label uses the stored custom speed when the speed type is custom, and
 * otherwise the type's own speed string. Both button branches share the same action and content
 * description.
 */
package org.valnoria.media.ux.mediaplayer

import kotlinx.coroutines.CoroutineScope
import androidx.media3.common.MediaItem
import org.valnoria.ldsmusic.R
import org.valnoria.media.data.MediaLibraryPlayerStyleType
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType
import org.valnoria.media.playerStyleType

class GetAnchoredMediaPlayerUiStateUseCasePlaybackSpeedButtonInfoFlow(
    private val scope: CoroutineScope,
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState
) {
    suspend operator fun invoke(
        audioPlaybackSpeedType: MediaLibraryAudioPlaybackSpeedType,
        audioPlaybackSpeedCustom: Float,
        currentMediaItem: MediaItem
    ): MediaButtonUiModel? {
        val playerStyleType = currentMediaItem.playerStyleType

        // The AUDIO check comes first, so an audio item hides the button even when a custom speed
        // is set.
        return when {
            playerStyleType == MediaLibraryPlayerStyleType.AUDIO -> null
            // Float's own string form is used here, so 1.25f shows as 1.25x and 2f shows as 2.0x.
            audioPlaybackSpeedType == MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM ->
                MediaButtonUiModel.MediaTextButtonInfo(
                    text = { "${audioPlaybackSpeedCustom}x" },
                    action = SleepButtonLambda(useCase, scope, mediaPlayerState, 1),
                    contentDescription = useCase.application.getString(R.string.playback_speed),
                )

            else -> MediaButtonUiModel.MediaTextButtonInfo(
                text = { "${audioPlaybackSpeedType.speedString}x" },
                action = SleepButtonLambda(useCase, scope, mediaPlayerState, 1),
                contentDescription = useCase.application.getString(R.string.playback_speed),
            )
        }
    }
}
