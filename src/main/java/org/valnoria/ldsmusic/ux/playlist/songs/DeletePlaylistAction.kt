package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.mobile.ui.compose.material3.dialog.showMessageDialog

/**
 * This only shows a confirmation; nothing is deleted until the confirm callback runs, and
 * dismissing calls dismissDialog instead.
 */
@Suppress("PrivatePropertyName")
internal class DeletePlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dialogUiStateFlow.showMessageDialog(
            title = DeletePlaylistTitle,
            message = DeletePlaylistMessage,
            confirmAction = DeletePlaylistConfirm,
            confirmActionCallback = viewModel::deletePlaylist,
            dismissAction = DeletePlaylistDismiss,
            dismissActionCallback = viewModel::dismissDialog,
        )
    }
}
