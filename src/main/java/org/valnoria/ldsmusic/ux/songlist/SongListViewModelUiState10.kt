/*
 * Launches onAddPublicationToPlaylist in viewModelScope; a null playlist id ends the coroutine
 * before that call, so nothing is added.
 */
package org.valnoria.ldsmusic.ux.songlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.valnoria.ldsmusic.domain.PlaylistId

fun SongListViewModel.uiState10(
    p1: PlaylistId?,
): Unit {
    this.viewModelScope.launch {
                onAddPublicationToPlaylist(
                
            playlistId = p1 ?: return@launch
        )
            }
}
