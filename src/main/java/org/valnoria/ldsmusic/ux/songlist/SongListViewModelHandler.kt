/*
 * Wraps one song-list view model handler as a single-argument callback, picked by the id given at
 * construction, and casts the untyped parameter to whatever that handler expects. A parameter of
 * the wrong type for the chosen id throws a ClassCastException when the callback runs.
 */
package org.valnoria.ldsmusic.ux.songlist

import org.valnoria.ldsmusic.model.db.catalog.document.DocumentView
import org.valnoria.ldsmusic.ui.widget.chip.ChipItem
import org.valnoria.ldsmusic.ux.topics.TopicScreenLambda
import org.valnoria.mobile.navigation.NavigationRoute
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

class SongListViewModelHandler(
    private val viewModel: SongListViewModel,
    private val id: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Ids 2, 7, 8, 10 to 12, 14, 15 and any unknown id all store the parameter as the dialog
        // state; only id 2 casts to the non-null type, so a null there throws.
        when (id) {
            0 -> {
                viewModel.onAudioTypesLocaleChipSelectionChange(param as ChipItem.Selectable)
            }

            1 -> {
                viewModel.onAudioOrVideoSelected(param as DocumentView)
            }

            2 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState
            }

            3 -> {
                viewModel.onTopicsLocaleChipSelectionChange(param as ChipItem.Selectable)
            }

            4 -> {
                viewModel.onFeatureLocaleChipSelectionChange(param as ChipItem.Selectable)
            }

            5 -> {
                viewModel.onColumnSelected(param as String)
            }

            6 -> {
                viewModel.onDocumentHeaderClicked(param as DocumentView)
            }

            7 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            8 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            9 -> {
                viewModel.dialogUiStateFlow.dismissDialog()
                // The dialog is dismissed before navigating to the given route, which may be null,
                // along with a TopicScreenLambda built with 19.
                viewModel.navigate(
                    param as NavigationRoute?,
                    TopicScreenLambda(19)
                )
            }

            10 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            11 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            12 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            13 -> {
                // Id 13 sets the preparing-songs flag, and a null parameter throws here.
                viewModel.isPreparingSongsToPlayFlow.value = (param as Boolean)
            }

            14 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            15 -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }

            else -> {
                viewModel.dialogUiStateFlow.value = param as DialogUiState?
            }
        }
    }
}
