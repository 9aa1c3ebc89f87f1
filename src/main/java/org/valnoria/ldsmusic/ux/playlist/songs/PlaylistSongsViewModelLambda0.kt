/*
 * Routes the one-argument callbacks of the playlist songs screen through one class, and the
 * integer given at construction picks which branch of the when runs on each call. Depending on the
 * branch, a call dismisses the current dialog, dismisses it and returns to the playlists route, or
 * forwards a chip or search-text event to the view model. The remaining branches store the
 * argument as the new dialog state or the preparing-to-play flag.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ux.playlist.PlaylistsRoute
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

/**
 * Single-argument callbacks of [PlaylistSongsViewModel], selected by [classId].
 */
class PlaylistSongsViewModelLambda0(
    private val viewModel: PlaylistSongsViewModel,
    private val classId: Int,
) : Function1<Any?, Unit> {
    /**
     * The dismiss and navigate branches ignore the argument. The others cast it, so a value of the
     * wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (classId) {
            0 -> viewModel.dialogUiStateFlow.dismissDialog()
            1 -> viewModel.dialogUiStateFlow.dismissDialog()
            2 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
                viewModel.navigate(PlaylistsRoute(), false)
            }
            3 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
                viewModel.navigate(PlaylistsRoute(), false)
            }
            4 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
                viewModel.navigate(PlaylistsRoute(), false)
            }
            5 -> viewModel.onSortChipSelected(p1 as ChipItem.Selectable)
            6 -> viewModel.onFilterChipSelected(p1 as ChipItem.Selectable)
            7 -> viewModel.onChipSelected(p1 as ChipItem.Selectable)
            8 -> viewModel.onSearchTextChanged(p1 as String)
            9 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            10 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            11 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            12 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            // Only this branch expects a Boolean. Every other branch from 9 on, including the
            // fallback, expects a DialogUiState.
            13 -> viewModel.isPreparingSongsToPlayFlow.value = p1 as Boolean
            14 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            15 -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
            else -> viewModel.dialogUiStateFlow.value = p1 as DialogUiState<*>
        }
    }
}
