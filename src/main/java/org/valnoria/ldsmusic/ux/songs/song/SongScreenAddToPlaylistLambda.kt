/*
 * Calls onDismiss, then asks the use case to show its playlist-updated message for playlistId,
 * passing on the message, dismiss and navigate callbacks.
 */
package org.valnoria.ldsmusic.ux.songs.song

import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase
import org.valnoria.ldsmusic.domain.PlaylistId
import org.valnoria.mobile.ui.compose.material3.dialog.MessageDialogUiState

internal fun onPlaylistUpdated(onDismiss: () -> Unit, useCase: AddSongsToPlaylistUseCase, playlistId: PlaylistId, onNavigate: (PlaylistId) -> Unit, onShowMessage: (MessageDialogUiState) -> Unit) {
// onDismiss runs here and is also handed to the use case below.
onDismiss()
useCase.onShowPlaylistUpdatedDialog(playlistId, onShowMessage, onDismiss, onNavigate)
}
