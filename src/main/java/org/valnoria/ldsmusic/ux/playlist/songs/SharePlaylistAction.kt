/*
 * Shares the playlist from a coroutine in the view model's scope. Without a network connection it
 * shows the no-internet dialog and stops. Otherwise it asks for a share key. When a key comes
 * back, it opens the share sheet with a link built from that key, logs the event and marks the
 * playlist as shared with others. A null key shows a one-button failure dialog instead.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.ExternalIntents
import org.valnoria.ldsmusic.MimeTypes
import org.valnoria.ldsmusic.R
import org.valnoria.ldsmusic.model.db.types.ShareStatusType
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState
import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

@Suppress("PrivatePropertyName")
internal class SharePlaylistAction(val viewModel: PlaylistSongsViewModel) : () -> Unit {
    override fun invoke() {
        // viewModelScope cancels this work when the view model is cleared, so a share in progress
        // stops with the screen.
        viewModel.viewModelScope.launch {
            if (!viewModel.networkUtil.isConnected()) {
                viewModel.showNoInternetPlaylistShareDialog()
                return@launch
            }

            val shareCode = viewModel.playlistShare.getShareKey(viewModel.playlistId.value)
            if (shareCode != null) {
                // The message is the resource title, one space, then the playlist's current title.
                val shareMessage = viewModel.application.getString(R.string.playlist_share_message_title) + " " + viewModel.playlistFlow.value?.title?.value
                val shareUri = viewModel.assetsUtil.getPlaylistShareUrl(shareCode).toUri()
                viewModel.navigate(
                    ExternalIntents.getShareIntentAudio(shareUri, MimeTypes.PLAIN, shareMessage)
                )
                viewModel.analytics.logEvent("Playlist Shared")
                // The playlist is marked as shared only once a share key came back
                viewModel.playlistRepository.playlistDao()
                    .updateSharedStatus(viewModel.playlistId, ShareStatusType.SHARED_WITH_OTHERS)
            } else {
                // Confirming only dismisses the dialog; nothing is sent and the share status stays
                // unchanged.
                viewModel.dialogUiStateFlow.value = MessageDialogUiState(
                    title = SharePlaylistFailedTitle,
                    text = SharePlaylistFailedDescription,
                    confirmButtonText = SharePlaylistFailedOk,
                    onConfirm = { viewModel.dialogUiStateFlow.dismissDialog() },
                )
            }
        }
    }
}
