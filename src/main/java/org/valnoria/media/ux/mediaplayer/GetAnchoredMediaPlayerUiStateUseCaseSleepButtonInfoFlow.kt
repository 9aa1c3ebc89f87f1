/*
 * Builds the sleep-timer button and, as a side effect, clears an end-of-track timer once the track
 * has ended. The repository reset runs before the model is chosen, but the label and type
 * arguments keep the values passed in, so this call still renders the old timer state. Every
 * branch shows the bedtime icon and uses the same action and description. The branches differ only
 * in whether the button carries text and what that text is.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bedtime
import kotlinx.coroutines.CoroutineScope
import org.valnoria.ldsmusic.R
import org.valnoria.media.common.MediaLibraryMediaProgress
import org.valnoria.media.data.MediaLibraryMediaPlaybackState
import org.valnoria.media.model.datastore.prefs.type.MediaLibrarySleepTimerType

class GetAnchoredMediaPlayerUiStateUseCaseSleepButtonInfoFlow(
    private val scope: CoroutineScope,
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val mediaPlayerState: MediaPlayerState,
) {
    suspend operator fun invoke(
        sleepTimerTimeLabel: String?,
        sleepTimerType: MediaLibrarySleepTimerType,
        sleepTimerMs: Long,
        playbackState: MediaLibraryMediaPlaybackState,
        progress: MediaLibraryMediaProgress,
    ): MediaButtonUiModel? {
        val mediaLibraryPlayerRepository = useCase.mediaLibraryPlayerRepository
        // A track counts as ended only when it is paused with its position exactly at its
        // duration, for example 180000 of 180000 ms. A position of 179999 leaves the timer alone.
        when {
            sleepTimerType == MediaLibrarySleepTimerType.END_OF_TRACK
                    && playbackState == MediaLibraryMediaPlaybackState.PAUSED
                    && progress.position == progress.duration -> {
                // Track finished while an end-of-track timer was set: turn the timer off
                mediaLibraryPlayerRepository.setSleepTimerType(MediaLibrarySleepTimerType.OFF)
                // The stored milliseconds are zeroed along with the type, so no leftover duration
                // remains with the OFF type.
                mediaLibraryPlayerRepository.setSleepTimerMs(0L)
            }
        }

        // The branches are checked in order. No label and a type other than end-of-track gives a
        // plain icon button. End-of-track gives an icon-text button with no text. Any other case
        // reaches else with a non-null label, which is shown as the text.
        return when {
            sleepTimerTimeLabel == null && sleepTimerType != MediaLibrarySleepTimerType.END_OF_TRACK -> {
                MediaButtonUiModel.MediaIconButtonInfo(
                    buttonIcon = Icons.Outlined.Bedtime,
                    action = SleepButtonLambda(useCase, scope, mediaPlayerState, 3),
                    contentDescription = useCase.application.getString(R.string.sleep_timer),
                )
            }

            // End-of-track wins even when a label is present, because the first branch excludes
            // this type.
            sleepTimerType == MediaLibrarySleepTimerType.END_OF_TRACK -> {
                MediaButtonUiModel.MediaIconTextButtonInfo(
                    buttonIcon = Icons.Outlined.Bedtime,
                    text = null,
                    action = SleepButtonLambda(useCase, scope, mediaPlayerState, 3),
                    contentDescription = useCase.application.getString(R.string.sleep_timer),
                )
            }

            else -> MediaButtonUiModel.MediaIconTextButtonInfo(
                buttonIcon = Icons.Outlined.Bedtime,
                text = sleepTimerTimeLabel,
                action = SleepButtonLambda(useCase, scope, mediaPlayerState, 3),
                contentDescription = useCase.application.getString(R.string.sleep_timer),
            )
        }
    }
}
