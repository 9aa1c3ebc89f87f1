/*
 * Supplies the remove-selected floating button for the downloads screen. It is shown only while
 * edit mode is on and is wired to the UI state's removal action.
 */
package org.valnoria.ldsmusic.ux.downloads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.valnoria.ldsmusic.ui.widget.RemoveSelectedFab

internal class DownloadsRemoveSelectedFabContent(
    private val uiState: DownloadsUiState,
    private val isFirstItemVisible: Boolean,
    private val isEditModeEnabled: State<Boolean>,
    private val selectedDownloadsIds: State<List<String>>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        if (isEditModeEnabled.value) {
            // The button stays disabled until at least one download id is selected.
            RemoveSelectedFab(
                onRemoveClick = uiState.onRemoveSelectedDownloads,
                enabled = selectedDownloadsIds.value.isNotEmpty(),
                isFirstItemVisible = isFirstItemVisible,
            )
        }
    }
}
