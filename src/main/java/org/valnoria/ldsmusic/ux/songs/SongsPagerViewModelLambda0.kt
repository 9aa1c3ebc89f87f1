/*
 * Holds several one-argument view model callbacks in one callable object and chooses the behavior
 * by classId. Most ids write the argument into dialogUiStateFlow. Id 5 sets the preparing flag, id
 * 1 hands a path to onPathReady, and id 2 maps a document id and language.
 */
package org.valnoria.ldsmusic.ux.songs

import okio.Path
import org.valnoria.ldsmusic.model.db.catalog.document.DocumentIdAndLang
import org.valnoria.mobile.ui.compose.material3.dialog.DialogUiState

class SongsPagerViewModelLambda0 : Function1<Any?, Any?> {
    val viewModel: SongsPagerViewModel

    // Selects which view model callback this instance runs
    val classId: Int

    constructor(viewModel: SongsPagerViewModel, classId: Int) {
        this.classId = classId
        this.viewModel = viewModel
    }

    /**
     * The argument is cast to the type the chosen branch needs, so passing a different type
     * throws. Any id that is not listed falls back to the dialog-state branch.
     */
    public override operator fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                invoke(p1 as DialogUiState<Unit>?)
            }

            1 -> {
                SongsPagerViewModel.onPathReady(viewModel, p1 as Path)
                Unit
            }

            // Unlike the other branches, this one returns the helper's result instead of Unit.
            2 -> {
                SongsPagerViewModel.mapDocumentIdAndLang(viewModel, p1 as DocumentIdAndLang)
            }

            3, 4, 6, 7 -> {
                invoke(p1 as DialogUiState<Unit>?)
            }

            5 -> {
                invoke(p1 as Boolean)
            }

            else -> {
                invoke(p1 as DialogUiState<Unit>?)
            }
        }
    }

    private fun invoke(isPreparing: Boolean) {
        viewModel.isPreparingSongsToPlayFlow.value = isPreparing
    }

    /**
     * A null state is stored unchanged.
     */
    private fun invoke(dialogUiState: DialogUiState<Unit>?) {
        viewModel.dialogUiStateFlow.value = dialogUiState
    }
}
