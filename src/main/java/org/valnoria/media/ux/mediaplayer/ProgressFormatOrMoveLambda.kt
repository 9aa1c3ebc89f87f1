/*
 * When classId is 0, formats a position in ms into text through the state. For any other classId,
 * moves a queue item from the first index to the second, then calls updateAudioPlayback and
 * returns Unit.
 */
package org.valnoria.media.ux.mediaplayer

class ProgressFormatOrMoveLambda(
    private val state: MediaPlayerState,
    private val classId: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> return state.formatProgress(p1 as Long) as String
            else -> {
                state.moveMediaItem(p1 as Int, p2 as Int)
                state.updateAudioPlayback()
                return Unit
            }
        }
    }
}
