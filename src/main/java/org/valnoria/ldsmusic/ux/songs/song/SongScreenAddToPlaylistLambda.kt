package org.valnoria.ldsmusic.ux.songs.song

import org.valnoria.ldsmusic.domain.AddSongsToPlaylistUseCase

internal fun onPlaylistUpdated(onDismiss: () -> Unit, useCase: AddSongsToPlaylistUseCase, playlistId: String, onNavigate: (String) -> Unit, onShowMessage: (String) -> Unit) {
// The current dialog is dismissed first, then the use case is asked to show the playlist-updated
// dialog. The same onDismiss is handed on for that dialog.
onDismiss()
useCase.onShowPlaylistUpdatedDialog(playlistId, onNavigate, onDismiss, onShowMessage)
}
