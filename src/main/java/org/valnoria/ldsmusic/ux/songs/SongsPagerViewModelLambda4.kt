/*
 * Maps classId to one view model action that takes no argument, such as changing the font size,
 * queueing songs, adding to a playlist, running dialog or sheet actions, sharing or printing. Each
 * call runs exactly one branch and returns Unit.
 */
package org.valnoria.ldsmusic.ux.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

class SongsPagerViewModelLambda4 : Function0<Any?> {
    val viewModel: SongsPagerViewModel

    // Selects which view model callback this instance runs
    val classId: Int

    constructor(viewModel: SongsPagerViewModel, classId: Int) {
        this.classId = classId
        this.viewModel = viewModel
    }

    public override operator fun invoke(): Any? {
        // Ids 0 and 1 call the same font size action, with increase set to true and false.
        when (classId) {
            0 -> {
                viewModel.onFontSizedClicked(increase = true)
            }

            1 -> {
                viewModel.onFontSizedClicked(increase = false)
            }

            2 -> {
                viewModel.onPlayItemNext()
            }

            3 -> {
                viewModel.onPlayItemLast()
            }

            // Some ids share an action: 4 and 5 add to a playlist, 10 through 14 dismiss the
            // dialog, and 16 and 18 share.
            4, 5 -> {
                viewModel.onAddToPlaylist()
            }

            6 -> {
                SongsPagerViewModel.onToolbarAction(viewModel)
            }

            7 -> {
                SongsPagerViewModel.onMenuAction(viewModel)
            }

            8 -> {
                SongsPagerViewModel.onDialogConfirm(viewModel)
            }

            9 -> {
                SongsPagerViewModel.onBottomSheetAction(viewModel)
            }

            10, 11, 12, 13, 14 -> {
                dismissDialog(viewModel.dialogUiStateFlow)
            }

            // This only opens the drawer. Nothing in this class sets it back to false.
            15 -> {
                viewModel.showModalBottomDrawerFlow.value = true
            }

            16, 18 -> {
                SongsPagerViewModel.onShare(viewModel)
            }

            17 -> {
                SongsPagerViewModel.onPrint(viewModel)
            }

            else -> {
                SongsPagerViewModel.onPrint(viewModel)
            }
        }
        return Unit
    }
}
