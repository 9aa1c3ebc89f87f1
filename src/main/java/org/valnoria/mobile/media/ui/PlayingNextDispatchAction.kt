/*
 * Packages a queue index into a no-argument callback that calls the player state's onNextTrack.
 */
package org.valnoria.mobile.media.ui

class PlayingNextDispatchAction(
    private val playerState: PlayerState,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        playerState.onNextTrack(index)
    }
}
