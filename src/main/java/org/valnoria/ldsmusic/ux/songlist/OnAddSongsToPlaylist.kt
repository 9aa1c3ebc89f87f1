/*
 * Starts the playlist confirmation in viewModelScope only when the route carries a playlist id.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SongListViewModel.onAddSongsToPlaylist() {
    val playlistId = songListRoute.playlistId ?: return
    viewModelScope.launch {
        onConfirmAddSongsToPlaylist()
    }
}
