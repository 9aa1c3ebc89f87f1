/*
 * Runs one of several one-argument view model callbacks, chosen by the id given at construction.
 * Ids 0 to 2 pass a song or a chip to view model handlers, 5 sets the preparing-to-play flag, and
 * every other id stores a dialog state.
 */
package org.valnoria.ldsmusic.ux.topics.songs

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

class SongsByTopicViewModelExternalSyntheticLambda0(
    @JvmField val `f$0`: SongsByTopicViewModel,
    i: Int,
) : Function1<Any?, Any?> {
    // Selects which of the shared one-argument callbacks this instance runs
    @JvmField val `$r8$classId`: Int = i

    /**
     * The argument is cast to the type the chosen branch expects, so a mismatched value throws a
     * ClassCastException instead of being ignored.
     */
    override fun invoke(obj: Any?): Any? {
        when (`$r8$classId`) {
            0 -> SongsByTopicViewModel.`$r8$lambda$QOssoVSRvics_su9DueF4OWsAcI`(`f$0`, obj as DocumentView)
            1 -> SongsByTopicViewModel.`$r8$lambda$dp768tD5Tz9v4NcjPXiWO5Q0qYA`(`f$0`, obj as ChipItem.Selectable)
            2 -> SongsByTopicViewModel.`$r8$lambda$nAu8iuAyYJ2ZIXyVVql0g4Yn2O4`(`f$0`, obj as ChipItem.Selectable)
            3 -> `f$0`.dialogUiStateFlow.value = obj as DialogUiState
            4 -> `f$0`.dialogUiStateFlow.value = obj as DialogUiState
            5 -> `f$0`.isPreparingSongsToPlayFlow.value = obj as Boolean
            6 -> `f$0`.dialogUiStateFlow.value = obj as DialogUiState
            7 -> `f$0`.dialogUiStateFlow.value = obj as DialogUiState
            else -> `f$0`.dialogUiStateFlow.value = obj as DialogUiState
        }
        // Every branch ends here, so callers always get Unit.
        return Unit
    }
}
