/*
 * Turns one-argument view model callbacks into a single function object and casts the argument to
 * the type each handler expects.
 */
package org.valnoria.ldsmusic.ux.downloads

import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

// classId selects which of the view model's callbacks this instance represents
internal class DownloadsViewModelLambda0(
    private val model: DownloadsViewModel,
    private val classId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Ids 0 to 2 expect a selectable chip, 3 a string and 5 a boolean; 4 ignores the argument,
        // and any other id stores it as the dialog state.
        when (classId) {
            0 -> model.onLocaleChipSelected(selectedChip = p1 as ChipItem.Selectable)
            1 -> model.onFeatureChipSelected(selectedChip = p1 as ChipItem.Selectable)
            2 -> model.onDownloadTypeChipSelected(selectedChip = p1 as ChipItem.Selectable)
            3 -> model.onLocaleChanged(locale = p1 as String)
            4 -> model.dialogUiStateFlow.dismissDialog()
            5 -> model.onEditModeChanged(editMode = p1 as Boolean)
            else -> model.dialogUiStateFlow.value = p1 as DialogUiState<*>
        }
    }
}
