/*
 * Zero-argument click handler chosen by classId. 0 closes the player; 1 and 2 both run the
 * playback speed handling; any other value goes to launchOnSleepButtonClicked, which is given the
 * scope directly. Cases 0 to 2 launch a coroutine in the given scope, so the click returns before
 * that work finishes.
 */
package org.valnoria.media.ux.mediaplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SleepButtonLambda(
    private val useCase: GetAnchoredMediaPlayerUiStateUseCase,
    private val scope: CoroutineScope,
    private val state: MediaPlayerState,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                scope.launch { useCase.onCloseClicked(state) }
                return Unit
            }

            1 -> {
                scope.launch {
                    useCase.onPlaybackSpeedButtonClicked(
                        scope,
                        state
                    )
                }
                return Unit
            }

            2 -> {
                scope.launch {
                    useCase.onPlaybackSpeedButtonClicked(
                        scope,
                        state
                    )
                }
                return Unit
            }

            else -> {
                useCase.launchOnSleepButtonClicked(scope, state)
                return Unit
            }
        }
    }
}
