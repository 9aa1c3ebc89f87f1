/*
 * Wraps one parameterless PlayerState action as a Kotlin function reference bound to a state
 * object. The private constructor derives the method name from classId, so the reference's name
 * and "()V" signature describe the action that invoke runs.
 */
package org.valnoria.mobile.media.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to a no-argument [PlayerState] action; [classId] selects the action.
 */
class PlayerMiniShuffleRef private constructor(
    private val classId: Int,
    state: Any?,
    name: String,
) : FunctionReferenceImpl(0, state, PlayerState::class.java, name, name + "()V", 0), Function0<Unit> {

    /**
     * For ids 0 to 8, methodName returns the same action that invokeAction calls. For example, 5
     * gives "onRepeatAlbumToggle" with signature "onRepeatAlbumToggle()V".
     */
    constructor(classId: Int, state: Any?) : this(classId, state, methodName(classId))

    override fun invoke() {
        invokeAction()
    }

    fun invokeAction() {
        // The receiver is the bound state passed at construction; a receiver that is not a
        // PlayerState makes this cast throw.
        val state = receiver as PlayerState
        when (classId) {
            0 -> state.onStop()
            1 -> state.onShuffleToggle()
            // Ids 2 to 4 and 6 to 8 reach the same three actions: previous track, play/pause and
            // next track.
            2 -> state.onPreviousTrack()
            3 -> state.onPlayPause()
            4 -> state.onNextTrack()
            5 -> state.onRepeatAlbumToggle()
            6 -> state.onPreviousTrack()
            7 -> state.onPlayPause()
            else -> state.onNextTrack()
        }
    }

    private companion object {
        fun methodName(classId: Int): String = when (classId) {
            1 -> "onShuffleToggle"
            2 -> "onPreviousTrack"
            3 -> "onPlayPause"
            4 -> "onNextTrack"
            5 -> "onRepeatAlbumToggle"
            6 -> "onPreviousTrack"
            7 -> "onPlayPause"
            8 -> "onNextTrack"
            else -> "onStop"
        }
    }
}
