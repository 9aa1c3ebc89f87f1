package org.valnoria.mobile.media.ui

// classId selects which player action this callback runs
internal class PlayerStateAction(private val state: PlayerState, private val classId: Int) : () -> Unit {
    override fun invoke() = perform()

    /**
     * Ids 0 and 1 both open; any id outside 0–2 expands.
     */
    private fun perform() = when(classId) {
        0 -> { state.open() }
        1 -> { state.open() }
        2 -> { state.sheetMusicState.onExitEditMode() }
        else -> { state.expand() }
    }
}
