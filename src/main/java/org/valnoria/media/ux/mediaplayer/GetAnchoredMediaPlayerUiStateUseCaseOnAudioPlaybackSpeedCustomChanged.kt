/*
 * Stores a custom playback speed in the shared player state, switches the speed mode to custom,
 * then refreshes playback so both settings apply together.
 */
package org.valnoria.media.ux.mediaplayer

import kotlin.ranges.coerceIn
import org.valnoria.media.model.datastore.prefs.type.MediaLibraryAudioPlaybackSpeedType

class GetAnchoredMediaPlayerUiStateUseCaseOnAudioPlaybackSpeedCustomChanged(
    private val mediaPlayerState: MediaPlayerState,
) {
    suspend operator fun invoke(value: Float) {
        with(mediaPlayerState) {
            // The value is clamped to 0.5–4, so 6f is stored as 4f and 0.2f as 0.5f.
            setAudioPlaybackSpeedCustom(value.coerceIn(0.5f, 4f))
            setAudioPlaybackSpeedType(MediaLibraryAudioPlaybackSpeedType.SPEED_CUSTOM)
            updateAudioPlayback()
        }
    }
}
