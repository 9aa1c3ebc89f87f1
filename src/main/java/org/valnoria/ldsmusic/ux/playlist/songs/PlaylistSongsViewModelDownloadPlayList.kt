/*
 * Downloads the current playlist items, letting the use case post dialog states to the view model
 * and dismiss them.
 */
package org.valnoria.ldsmusic.ux.playlist.songs

import org.valnoria.mobile.ui.compose.material3.dialog.dismissDialog

internal suspend fun PlaylistSongsViewModel.downloadPlaylistSongs() {
    downloadPlaylistUseCase(
        playListItemsFlow.value,
        { dialogUiStateFlow.value = it },
        { dialogUiStateFlow.dismissDialog() }
    )
}
