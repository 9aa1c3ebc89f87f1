/*
 * Saves a new playlist order by keeping only each entry's playlist, in list order, copied into an
 * ArrayList for the repository.
 */
package org.valnoria.ldsmusic.ux.playlist

import org.valnoria.ldsmusic.model.db.userdata.playlistitem.PlaylistWithPlaylistItems

internal suspend fun PlaylistsViewModel.updateListOrder(playlistItems: List<PlaylistWithPlaylistItems>) {
  playlistRepository.savePlaylistOrder(ArrayList(playlistItems.map { it.playlist }))
}
