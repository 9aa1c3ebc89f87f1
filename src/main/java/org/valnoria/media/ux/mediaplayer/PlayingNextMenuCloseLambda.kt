/*
 * Two callbacks that each run an action and set the shared menu expanded flag to false, differing
 * only in order.
 */
package org.valnoria.media.ux.mediaplayer

import androidx.compose.runtime.MutableState

internal class PlayingNextMenuCloseLambda(
    private val action: Function0<Unit>,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * The action runs first, so if it throws the menu stays expanded.
     */
    override operator fun invoke() {
        action.invoke()
        expanded.value = false
    }
}

internal class PlayingNextMenuOnClickedLambda(
    private val action: Function0<Unit>,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * The menu collapses before the action, so it closes even if the action throws.
     */
    override operator fun invoke() {
        expanded.value = false
        action.invoke()
    }
}
