/*
 * Opens a delete confirmation by writing a message dialog into the view model's dialog state flow;
 * confirming runs PlaylistSongsViewModelLambda1(viewModel, 0).
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog

@Suppress("PrivatePropertyName")
internal class DeletePlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() {
        // The texts are passed as lambdas, so each is read from the view model when the dialog
        // shows it, not when this action runs.
        viewModel.dialogUiStateFlow.showMessageDialog(
            title = { viewModel.deleteDialogTitle },
            text = { viewModel.deleteDialogMessage },
            confirmButtonText = { viewModel.deleteDialogAcceptButtonText },
            onConfirm = PlaylistSongsViewModelLambda1(viewModel, 0),
            dismissButtonText = { viewModel.deleteDialogDismissButtonText },
        )
    }
}
