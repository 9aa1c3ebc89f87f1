/*
 * Turns no-argument dialog callbacks into a single function object chosen by classId, and every
 * branch closes the dialog.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

// classId selects which of the view model's callbacks this instance represents
internal class DownloadsViewModelLambda5(
    private val model: DownloadsViewModel,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // The removal runs as a separate coroutine in the view model scope, so edit mode
                // and the dialog close without waiting for it.
                model.viewModelScope.launch { onRemoveSelectedDownloadsConfirmed(model) }
                model.editModeEnabled = false
                model.dialogUiStateFlow.dismissDialog()
            }

            1 -> {
                model.editModeEnabled = false
                model.dialogUiStateFlow.dismissDialog()
            }

            else -> model.dialogUiStateFlow.dismissDialog()
        }
    }
}
