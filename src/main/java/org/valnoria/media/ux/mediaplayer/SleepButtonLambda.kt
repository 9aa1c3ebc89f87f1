package org.valnoria.media.ux.mediaplayer

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.launch

class SleepButtonLambda(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val scope: CloseableCoroutineScope,
    private val state: MediaPlayerState,
    private val classId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Ids 1 and 2 both open playback speed. Every id other than 0, 1 and 2 goes to the sleep
        // button.
        when (classId) {
            0 -> {
                // Work launched in scope is dropped if the scope is closed first.
                scope.launch { onCloseClicked(useCase, state) }
                return Unit
            }

            1 -> {
                scope.launch {
                    onPlaybackSpeedButtonClicked(
                        scope,
                        useCase,
                        state
                    )
                }
                return Unit
            }

            2 -> {
                scope.launch {
                    onPlaybackSpeedButtonClicked(
                        scope,
                        useCase,
                        state
                    )
                }
                return Unit
            }

            else -> {
                // Not wrapped in launch, because onSleepButtonClicked launches into scope itself.
                useCase.onSleepButtonClicked(scope, state)
                return Unit
            }
        }
    }
}
