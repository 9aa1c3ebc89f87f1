/*
 * Routes the no-argument callbacks of the playlist songs screen through one class, with the
 * integer given at construction choosing the branch. Branches that call the repository or start
 * playback run in a coroutine in the view model's scope, so they finish after the call returns and
 * are cancelled with the view model. The other branches act synchronously. Most branches dismiss
 * the current dialog.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

/**
 * No-argument callbacks of [PlaylistSongsViewModel], selected by [classId].
 */
class PlaylistSongsViewModelLambda1(
    private val viewModel: PlaylistSongsViewModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            0 -> viewModel.viewModelScope.launch {
                // Playlists shared with the user are deleted; the user's own playlists are moved to the trash
                if (viewModel.isSharedWithMeFlow.value) {
                    viewModel.playlistRepository.deletePlaylist(viewModel.playlistId)
                } else {
                    viewModel.playlistRepository.updatePlaylistStatusToTrashed(viewModel.playlistId)
                }
                // Dismissal and the back-stack pop run later in the same coroutine, so they wait
                // until the repository call returns. If that call throws, both are skipped.
                viewModel.dialogUiStateFlow.dismissDialog()
                viewModel.popBackStack()
            }
            1 -> viewModel.viewModelScope.launch { viewModel.onPlayAllSongs(false) }
            2 -> {
                // The removal is only launched here, so edit mode is switched off and the dialog
                // is dismissed before the removal finishes.
                viewModel.viewModelScope.launch { viewModel.onRemoveSelectedPlaylistItemsConfirmed() }
                viewModel.setEditModeEnabled(false)
                viewModel.dialogUiStateFlow.dismissDialog()
            }
            // Launches the same removal as branch 2 but leaves edit mode unchanged.
            3 -> {
                viewModel.viewModelScope.launch { viewModel.onRemoveSelectedPlaylistItemsConfirmed() }
                viewModel.dialogUiStateFlow.dismissDialog()
            }
            4 -> viewModel.viewModelScope.launch { viewModel.onPlayAllSongs(true) }
            5 -> {
                viewModel.setEditModeEnabled(false)
                viewModel.dialogUiStateFlow.dismissDialog()
            }
            6 -> viewModel.dialogUiStateFlow.dismissDialog()
            7 -> viewModel.dialogUiStateFlow.dismissDialog()
            8 -> viewModel.dialogUiStateFlow.dismissDialog()
            9 -> viewModel.dialogUiStateFlow.dismissDialog()
            10 -> viewModel.dialogUiStateFlow.dismissDialog()
            11 -> viewModel.dialogUiStateFlow.dismissDialog()
            12 -> viewModel.dialogUiStateFlow.dismissDialog()
            13 -> viewModel.dialogUiStateFlow.dismissDialog()
            else -> viewModel.dialogUiStateFlow.dismissDialog()
        }
    }
}
