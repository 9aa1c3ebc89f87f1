/*
 * Transport button handler chosen by classId, where several ids lead to the same action. 0 starts
 * a seek; 1 and 8 go to the previous text segment and 4 and 11 to the next; 2 and 7 replay ten
 * seconds and 5 and 10 go forward ten; 3 and 9 skip back and 6 and 12 skip ahead; 13 and 14 toggle
 * play/pause; 15 changes the repeat mode, and any other id toggles shuffle. State calls return
 * their own results; the other branches return Unit.
 */
package org.valnoria.media.ux.mediaplayer

import org.valnoria.media.common.MediaLibraryMediaProgress

class TransportActionLambda(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val state: MediaPlayerState,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> return state.onSeekStarted()
            1 -> {
                // The progress cast runs before the segment call, so a progress value of another
                // type throws before any segment change.
                val mediaProgress =
                    state.mediaProgressFlow.value as MediaLibraryMediaProgress

                return state.onPreviousTextSegmentClicked()
            }

            2 -> {
                useCase.onReplayTenClicked(state)
                return Unit
            }

            3 -> {
                // The playing flag is read before the skip. When the player was paused,
                // onPlayPauseClicked follows, so skipping while paused also starts playback.
                val booleanValue = state.isPlayingFlow.value as Boolean

                state.onSkipPreviousClicked()
                if (!booleanValue) {
                    state.onPlayPauseClicked()
                }
                return Unit
            }

            4 -> {
                val mediaProgress3 =
                    state.mediaProgressFlow.value as MediaLibraryMediaProgress

                return state.onNextTextSegmentClicked()
            }

            5 -> {
                useCase.onForwardTenClicked(state)
                return Unit
            }

            6 -> {
                // Same pattern for skip next: read the playing flag first, and start playback
                // afterwards if it was paused.
                val booleanValue2 = state.isPlayingFlow.value as Boolean

                state.onSkipNextClicked()
                if (!booleanValue2) {
                    state.onPlayPauseClicked()
                }
                return Unit
            }

            7 -> {
                useCase.onReplayTenClicked(state)
                return Unit
            }

            8 -> {
                val mediaProgress6 =
                    state.mediaProgressFlow.value as MediaLibraryMediaProgress

                return state.onPreviousTextSegmentClicked()
            }

            9 -> {
                // Same as id 3: skip back, then play if it was paused.
                val booleanValue3 = state.isPlayingFlow.value as Boolean

                state.onSkipPreviousClicked()
                if (!booleanValue3) {
                    state.onPlayPauseClicked()
                }
                return Unit
            }

            10 -> {
                useCase.onForwardTenClicked(state)
                return Unit
            }

            11 -> {
                val mediaProgress8 =
                    state.mediaProgressFlow.value as MediaLibraryMediaProgress

                return state.onNextTextSegmentClicked()
            }

            12 -> {
                // Same as id 6: skip ahead, then play if it was paused.
                val booleanValue4 = state.isPlayingFlow.value as Boolean

                state.onSkipNextClicked()
                if (!booleanValue4) {
                    state.onPlayPauseClicked()
                }
                return Unit
            }

            13 -> return state.onPlayPauseClicked()
            14 -> return state.onPlayPauseClicked()
            15 -> return state.onRepeatModeClicked()
            else -> return state.onShuffleClicked()
        }
    }
}
